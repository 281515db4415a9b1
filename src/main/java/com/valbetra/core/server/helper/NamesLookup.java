package com.valbetra.core.server.helper;

import com.valbetra.accounting.shared.model.GLAccount;
import com.valbetra.accounting.shared.model.GLAccountsClosure;
import com.valbetra.accounts.shared.model.PredefinedFee;
import com.valbetra.accounts.shared.model.TransactionChannel;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.Group;
import com.valbetra.core.shared.formatter.NamesFormatter;
import com.valbetra.core.shared.helper.KeyType;
import com.valbetra.core.shared.model.ClientRole;
import com.valbetra.core.shared.model.CustomField;
import com.valbetra.core.shared.model.IndexRateSource;
import com.valbetra.core.shared.model.Role;
import com.valbetra.core.shared.model.User;
import com.valbetra.core.shared.rpc.MappedResult;
import com.valbetra.linesofcredit.shared.model.LineOfCredit;
import com.valbetra.loans.shared.model.LoanAccount;
import com.valbetra.loans.shared.model.LoanGroup;
import com.valbetra.loans.shared.model.LoanProduct;
import com.valbetra.organization.shared.model.Branch;
import com.valbetra.organization.shared.model.Centre;
import com.valbetra.savings.shared.model.SavingsAccount;
import com.valbetra.savings.shared.model.SavingsProduct;
import com.valbetra.tasks.shared.model.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;

/**
 * Given a key, identifies the object to which it belongs and returns its name,
 * basically finds the appropriate Object and returns its getName() component.
 * 
 */
public class NamesLookup {

  /**
   * Given the type of the key and the key, finds the appropriate object and
   * puts its name or title into the keys to names map of the result object.
   * Null or empty keys are ignored.
   * 
   * @param type
   *          the type of the encoded key, must be correct
   * @param key
   *          the key of the object
   * @param resultObject
   *          the result whose keys to names map is filled
   * @param pm
   *          the persistance manager to be used
   */
  public static void getNamesForKey(KeyType type, String key,
      MappedResult resultObject, PersistenceManager pm) {
    // A single key goes through the same path as a list of one.
    if ((key == null) || key.isEmpty()) {
      return;
    }
    List<String> keys = new ArrayList<String>();
    keys.add(key);
    getNamesForKeys(type, keys, resultObject, pm);
  }

  /**
   * Given the type of the keys and their values, finds the appropriate objects
   * and puts their names or titles into the keys to names map of the result
   * object. Keys already in the map, null or empty keys are skipped.
   * 
   * @param type
   *          the type of the encoded keys, must be correct
   * @param keys
   *          the keys of the objects
   * @param resultObject
   *          the result whose keys to names map is filled
   * @param pm
   *          the persistance manager to be used
   */
  public static void getNamesForKeys(KeyType type, Collection<String> keys,
      MappedResult resultObject, PersistenceManager pm) {
    // A null or empty collection leaves the result untouched.
    if ((keys == null) || keys.isEmpty()) {
      return;
    }

    for (String key : keys) {
      // A key already in the map is neither looked up again nor overwritten. A key whose lookup
      // gave null is never stored, so it is queried again on later calls.
      if ((key != null) && (!key.isEmpty())
          && (!resultObject.getKeysToNamesMap().containsKey(key))) {
        // A missing object throws JDOObjectNotFoundException from the persistence manager. That
        // ends the loop but keeps the names already added.
        String name = getNameForKey(type, key, pm);
        // Null means the key type is not handled. Such keys are left out of the map rather than
        // mapped to null.
        if (name != null) {
          resultObject.getKeysToNamesMap().put(key, name);
        }
      }
    }
  }

  /**
   * given the type of the encoded key and the key, finds the appropriate
   * object and returns its name or title, it returns null if the key type
   * is not handled
   * 
   * @param type
   *          the key type
   * @param key
   *          the encoded key for the object
   * @param pm
   *          the persistence manager
   * @return the name of the object, or null if the key type is not handled
   */
  public static String getNameForKey(KeyType type, String key,
      PersistenceManager pm) {
    String name = null;
    // A null type throws NullPointerException from the switch.
    switch (type) {
    case GROUP:
      name = getGroupName(pm, key);
      break;
    case GROUP_WITH_ID:
      name = ((Group) pm.getObjectById(Group.class, key)).getGroupNameWithId();
      break;
    case BRANCH:
      name = ((Branch) pm.getObjectById(Branch.class, key)).getName();
      break;
    case CENTRE:
      name = ((Centre) pm.getObjectById(Centre.class, key)).getName();
      break;
    case CLIENT:
      name = getClientFullName(pm, key);
      break;
    case CLIENT_WITH_ID_IN_BRACKETS:
      name =
          ((Client) pm.getObjectById(Client.class, key))
              .getFullNameWithId();
      break;
    case GROUP_WITH_ID_IN_BRACKETS:
      name =
          ((Group) pm.getObjectById(Group.class, key))
              .getGroupNameWithIdBetweenBrackets();
      break;
    case CLIENT_OR_GROUP:
      // Client is tried first. Only a not-found falls back to Group, so group keys cost two
      // lookups, and a key that is neither still throws.
      try {
        name = getClientFullName(pm, key);
      }
      catch (JDOObjectNotFoundException e) {
        // object was not found so it must not be a Client, so it may be Group
        name = getGroupName(pm, key);
      }
      break;
    case USER:
      name = ((User) pm.getObjectById(User.class, key)).getFullName();
      break;
    case LINE_OF_CREDIT:
      // Lines of credit are named by their id.
      name = ((LineOfCredit) pm.getObjectById(LineOfCredit.class, key)).getId();
      break;
    case LOAN_ACCOUNT:{
      LoanAccount acct =
          (LoanAccount) pm.getObjectById(LoanAccount.class, key);
      name = acct.getSearchName();
      break;
    }
    case LOAN_PRODUCT:{
      LoanProduct product =
          (LoanProduct) pm.getObjectById(LoanProduct.class, key);
      name = product.getName();
      break;      
    }
    case SAVINGS_PRODUCT:{
      SavingsProduct savingsProduct =
          (SavingsProduct) pm.getObjectById(SavingsProduct.class, key);
      name = savingsProduct.getName();
      break;
    }
    case SAVINGS_ACCOUNT:{
      SavingsAccount savingsAccount = (SavingsAccount) pm.getObjectById(SavingsAccount.class, key);
      name = savingsAccount.getSearchName();
      break;
    }
    case TASK:{
      Task task = (Task) pm.getObjectById(Task.class, key);
      name = task.getTitle();
      break;
    }
    case GL_ACCOUNT:{
      GLAccount glAccount = (GLAccount) pm.getObjectById(GLAccount.class, key);
      name = glAccount.getLongName();
      break;
    }
    case ID_WITH_CLIENT:{
      Client client = (Client) pm.getObjectById(Client.class, key);
      name = NamesFormatter.getIdAndNameString(client.getId(), client.getFullName());
      break;
    }
    case ID_WITH_GROUP:{
      Group group = (Group) pm.getObjectById(Group.class, key);
      name = NamesFormatter.getIdAndNameString(group.getId(), group.getGroupName());
      break;
    }
    case LOAN_GROUP :{
      LoanGroup loanGroup = (LoanGroup) pm.getObjectById(LoanGroup.class, key);
      name = loanGroup.getName();
      break;
    }
    case GL_ACCOUNTS_CLOSURE:{
      GLAccountsClosure closure = (GLAccountsClosure) pm.getObjectById(GLAccountsClosure.class, key);
      // A closure has no name of its own, so its closure date is shown as yyyy-MM-dd.
      name = DateUtils.formatDate(closure.getClosureDate(), "yyyy-MM-dd");
      break;
    }
    case INDEX_SOURCE:{
      IndexRateSource source =
          (IndexRateSource) pm.getObjectById(IndexRateSource.class, key);
      name = source.getName();
      break;
    }
    case CUSTOM_FIELD:{
      CustomField customField =
          (CustomField) pm.getObjectById(CustomField.class, key);
      name = customField.getName();
      break;
    }
    case TRANSACTION_CHANNEL:{
      TransactionChannel transactionChannel =
          (TransactionChannel) pm.getObjectById(TransactionChannel.class, key);
      name = transactionChannel.getName();
      break;
    }
    case PREDEFINED_FEE:{
      PredefinedFee predefinedFee =
          (PredefinedFee) pm.getObjectById(PredefinedFee.class, key);
      name = predefinedFee.getName();
      break;
    }
    case ROLE:{
      Role role = (Role) pm.getObjectById(Role.class, key);
      name = role.getName();
      break;
    }
    case CLIENT_ROLE: {
      ClientRole clientRole = (ClientRole) pm.getObjectById(ClientRole.class, key);
      name = clientRole.getName();
      break;
    }
    // Unlisted key types fall through and return null.
    default:
      break;
    }
    return name;
  }

  private static String getClientFullName(PersistenceManager pm, String clientKey) {
    return ((Client) pm.getObjectById(Client.class, clientKey))
      .getFullName();
  }
  
  private static String getGroupName(PersistenceManager pm, String groupKey) {
    return ((Group) pm.getObjectById(Group.class, groupKey))
        .getGroupName();
  }

}
