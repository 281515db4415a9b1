package com.valbetra.api.orchestration.validation;

import com.valbetra.api.exception.BusinessException;

/**
 * Validates the input of an API request.
 */
public interface ApiValidator {

    /**
     * @throws BusinessException if the input is not valid
     */
    void validate() throws BusinessException;
}
