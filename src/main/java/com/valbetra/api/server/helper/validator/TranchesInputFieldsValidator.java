package com.valbetra.api.server.helper.validator;

import com.valbetra.api.exception.BusinessException;
import com.valbetra.api.orchestration.validation.ApiValidator;
import com.valbetra.api.server.model.ReturnCode;
import com.valbetra.core.server.helper.BeanUtils;
import com.valbetra.loans.shared.model.LoanTranche;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Validates if the request that creates a loan account contains any not allowed tranches fields.
 * 
 *
 */
public class TranchesInputFieldsValidator implements ApiValidator {

    static final List<String> ALLOWED_TRANCHE_FIELDS = Arrays.asList("amount",
            "expectedDisbursementDate");

    /**
     * This is the same list as ALLOWED_TRANCHE_FIELDS, so every default allowed field is also
     * required. Adding a field to the allowed list makes it mandatory too.
     */
    private static final List<String> MANDATORY_TRANCHE_FIELDS = ALLOWED_TRANCHE_FIELDS;

    /**
     * Any field whose name starts with "dn" is skipped, whatever the rest of its name is.
     */
    private static final String DATA_NUCLEUS_FIELD_PREFIX = "dn";
    private static final String SERIAL_VERSION_UID = "serialVersionUID";
    private static final String DEFAULT_INDEX_FIELD_NAME = "DEFAULT_INDEX";
    private static final String JACOCO_DATA_FIELD_NAME = "$jacocoData";


    /** tranches list */
    private List<LoanTranche> loanTranches;

    /** List of extra allowed tranche fields */
    private List<String> extraAllowedTrancheFields;

    /** Creates a new TranchesInputFieldsValidator */
    public TranchesInputFieldsValidator(final List<LoanTranche> loanTranches,
            final List<String> extraAllowedTrancheFields) {

        this.loanTranches = loanTranches;
        this.extraAllowedTrancheFields = extraAllowedTrancheFields;
    }

    /**
     * @see com.valbetra.api.orchestration.validation.ApiValidator#validate()
     */
    @Override
    public void validate() throws BusinessException {
        // A null tranche list passes with no checks. An empty list also passes.
        if (this.loanTranches != null) {
            for (LoanTranche loanTranche : this.loanTranches) {
                validateFields(loanTranche);
            }
        }
    }

    /**
     * Validates that there are no unknown tranche fields in the loan tranche input and that all
     * mandatory tranche fields are provided in the loan tranche input
     *
     * @param loanTranche contains the tranche fields input by the user
     * 
     * @throws BusinessException if there are unknown fields or mandatory fields missing
     */
    private void validateFields(LoanTranche loanTranche) throws BusinessException {

        List<String> inputTrancheFields = getInputFields(loanTranche);

        // check mandatory fields exists
        for (String mandatoryField : MANDATORY_TRANCHE_FIELDS) {
            // Missing fields are reported before unknown ones. A tranche lacking "amount" fails
            // with INVALID_PARAMETERS, even if it also has an extra field.
            if (!inputTrancheFields.contains(mandatoryField)) {
                throw new BusinessException(ReturnCode.INVALID_PARAMETERS,
                        "missing " + mandatoryField);
            }
        }

        // check that all fields input are allowed
        for (String inputField : inputTrancheFields) {

            // extraAllowedTrancheFields is read only for fields outside ALLOWED_TRANCHE_FIELDS. It
            // may be null only when no such field is set.
            if (!ALLOWED_TRANCHE_FIELDS.contains(inputField)
                    && !extraAllowedTrancheFields.contains(inputField)) {
                throw new BusinessException(ReturnCode.FIELD_NOT_ALLOWED, inputField);
            }

        }
    }

    /**
     * gets the fields that are set
     *
     * @param loanTranche tranche sent in the loan account
     * 
     * @return a list of {@link String} containing the names of the tranche fields that are set
     */
    private List<String> getInputFields(LoanTranche loanTranche) {
        List<String> inputTrancheFields = new LinkedList<>();

        // Only fields declared on the runtime class are seen, static ones included, which is why
        // the ignore list holds DEFAULT_INDEX. Superclass fields are never checked.
        Field[] declaredFields = loanTranche.getClass().getDeclaredFields();

        for (Field trancheField : declaredFields) {
            Object fieldValue = BeanUtils.getFieldValue(loanTranche, trancheField);
            // A field counts as sent only when its value is non-null.
            if (fieldValue != null) {
                String fieldName = trancheField.getName();

                if (!isIgnoredField(fieldName)) {
                    // An index equal to LoanTranche.DEFAULT_INDEX is treated as not sent, so only
                    // a non-default index is reported as an unknown field.
                    if (fieldName.equals("index")) {
                        if (!LoanTranche.DEFAULT_INDEX.equals(fieldValue)) {
                            inputTrancheFields.add(fieldName);
                        }
                    } else {
                        inputTrancheFields.add(fieldName);
                    }
                }
            }
        }
        return inputTrancheFields;
    }

    /**
     * checks whether the given field is treated as ignored for validation purposes. These are:
     * <ol>
     * <li>Fields with the prefix {@code DATA_NUCLEUS_FIELD_PREFIX}</li>
     * <li>serialVersionUID</li>
     * <li>DEFAULT_INDEX</li>
     * <li>$jacocoData</li>
     * </ol>
     */
    private boolean isIgnoredField(final String name) {
        return name.startsWith(DATA_NUCLEUS_FIELD_PREFIX) || name.equals(SERIAL_VERSION_UID)
                || name.equals(DEFAULT_INDEX_FIELD_NAME) || name.equals(JACOCO_DATA_FIELD_NAME);
    }

}
