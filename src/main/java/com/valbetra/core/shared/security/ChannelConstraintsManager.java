package com.valbetra.core.shared.security;

import com.valbetra.accounts.shared.model.TransactionChannel;
import com.valbetra.admin.shared.model.TransactionChannelConstraintsUsage;
import com.valbetra.clients.shared.helper.ChannelConstraintsWrapper;
import com.valbetra.clients.shared.model.ConstraintsEvaluationInput;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.helper.CollectionUtils;
import com.valbetra.core.shared.helper.eval.ConstraintsEvaluationInputDataProvider;
import com.valbetra.core.shared.helper.eval.ConstraintsParser;
import com.valbetra.core.shared.helper.eval.ConstraintsParserUtils;
import com.valbetra.core.shared.helper.eval.EvaluationContext;
import com.valbetra.core.shared.helper.eval.FilterNode;
import com.valbetra.core.shared.helper.eval.ValueHolder;
import com.valbetra.core.shared.model.CustomFilter;
import com.valbetra.core.shared.model.CustomFilterConstraint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton class to check the custom constraints set on transaction channels
 */
public class ChannelConstraintsManager {

  /**
   * Created once at class load. It holds no state, so all callers share it.
   */
  private static final ChannelConstraintsManager instance = new ChannelConstraintsManager();

  /**
   * singleton accessor
   * 
   * @return the intance of this class
   */
  public static ChannelConstraintsManager get() {
    return instance;
  }

  /**
   * @param inputList a list of evaluation inputs
   * @return a list of all active matching transaction channels.
   */
  public List<TransactionChannel> getActiveMatchingTransactionChannels(final List<ConstraintsEvaluationInput> inputList) {

    // Channels come from the current session's list and keep its order. Only activated channels
    // that match are returned.
    List<TransactionChannel> activeChannels = new ArrayList<>();
    List<TransactionChannel> transactionChannels = SessionInfo.get().getTransactionChannels();
    for (TransactionChannel channel : transactionChannels) {
      // remove non-activated transaction channels
      if (channel.isActivated() && isMatching(channel, inputList)) {
        activeChannels.add(channel);
      }
    }
    return activeChannels;
  }

  /**
   * check if channel is matching the predefined constraints.
   */
  private boolean isMatching(TransactionChannel channel, final List<ConstraintsEvaluationInput> inputList) {
    // A null or empty input list skips the loop, so every activated channel matches. A failing
    // input does not end the loop, so an unconstrained input listed after it still matches.
    boolean passing = true;
    for (ConstraintsEvaluationInput input : CollectionUtils.emptyIfNull(inputList)) {
      ChannelConstraintsWrapper channelConstraints = new ChannelConstraintsWrapper(channel, input.getTransactionType());

      // if this one is unconstrained, that is an OR, so it's not necessary to check the rest
      if (channelConstraints.getConstraintsUsage() == TransactionChannelConstraintsUsage.UNCONSTRAINED_USAGE) {
        return true;
      }

      // the channel is passing for this input of the list, so continue the evaluation
      if (passing && !evaluateConstraints(channelConstraints, input)) {
        passing = false;
      }
    }
    return passing;
  }

  /**
   * Evaluates constraints for current transaction channel
   */
  private boolean evaluateConstraints(final ChannelConstraintsWrapper channelConstraints, ConstraintsEvaluationInput constraintsEvaluationInput) {
    CustomFilter newCustomFilter = getRelaxedFilter(channelConstraints, constraintsEvaluationInput);
    return doEvalConstraints(newCustomFilter, channelConstraints, constraintsEvaluationInput);
  }

  /**
   * Creates a new CustomFilter object that is functionally a relaxation of the one set on the transaction channel.
   * 
   * The relaxed filter removes any custom field constraints when <br>
   * <li>the custom field does not have a place-holder value provided for it in the input constraints-evaluation
   * 
   * 
   * @return CustomFilter newRelaxedFilter
   */
  private CustomFilter getRelaxedFilter(final ChannelConstraintsWrapper channelConstraints, ConstraintsEvaluationInput constraintsEvaluationInput) {

    List<CustomFilterConstraint> newConstraintList = new ArrayList<>();
    CustomFilter constraints = channelConstraints.getConstraints();
    Iterator<CustomFilterConstraint> it = constraints.getFilterConstraints().iterator();

    ConstraintsEvaluationInputDataProvider dataProvider = new ConstraintsEvaluationInputDataProvider(constraintsEvaluationInput);

    // keep only existing custom fields in the new filter
    while (it.hasNext()) {
      CustomFilterConstraint filterConstraint = it.next();
      List<DataField> dataFields = channelConstraints.getDataFields();

      for (DataField dataField : dataFields) {
        // Two data fields with the same string form would add the same constraint twice.
        if (dataField.toString().equals(filterConstraint.getDataFieldValue()) && dataProvider.hasValue(dataField)) {
          newConstraintList.add(filterConstraint);
        }
      }
    }

    // set the newly generated constraint list to the new custom filter
    CustomFilter newCustomFilter = new CustomFilter();
    newCustomFilter.setFilterConstraints(newConstraintList);
    return newCustomFilter;
  }

  /**
   * does the actual constraint evaluation
   */
  private boolean doEvalConstraints(CustomFilter customFilter, final ChannelConstraintsWrapper channelConstraints, ConstraintsEvaluationInput constraintsEvaluationInput) {

    // if constraint filters are empty, it's ok.
    if (CollectionUtils.isEmpty(customFilter.getFilterConstraints())) {
      return true;
    }

    ConstraintsParser parser = ConstraintsParser.newInstance(customFilter);
    // Placeholder values from the input are registered on the parser before the constraints are
    // consumed into the tree.
    ConstraintsParserUtils.addPlaceholderValues(parser, channelConstraints.getDataFields(), constraintsEvaluationInput);
    FilterNode ast = parser.consumeConstraints();
    EvaluationContext context = new EvaluationContext();
    ValueHolder valueHolder = ast.getValue(context);
    Boolean evalOutput = valueHolder.getTypedValue(Boolean.class);
    return evalOutput;
  }
}
