package com.valbetra.api.server.helper;

import com.valbetra.api.server.helper.liquibase.IsPrivateApiRequestParameterReader;
import com.valbetra.api.server.model.HttpServletRequestParametersHolder;
import com.valbetra.core.shared.helper.StringUtils;

/**
 * Reads the parameters of a private API request from its {@link HttpServletRequestParametersHolder}.
 */
public class PrivateApiRequestParameterReader
        implements IsPrivateApiRequestParameterReader<HttpServletRequestParametersHolder> {

    @Override
    public String getParameterValue(final HttpServletRequestParametersHolder parametersHolder,
            final String parameterName) {
        return parametersHolder.getParameter(parameterName);
    }

    /**
     * A parameter that is absent or has an empty value counts as not provided.
     */
    @Override
    public String getParameterValueOrDefault(final HttpServletRequestParametersHolder parametersHolder,
            final String parameterName, final String defaultValue) {
        final String parameterValue = getParameterValue(parametersHolder, parameterName);
        return StringUtils.isEmpty(parameterValue) ? defaultValue : parameterValue;
    }
}
