package com.valbetra.api.server.model;

import java.util.Map;

/**
 * Holds the GET/POST parameters of an HTTP request, as the servlet request's parameter map gives them: each
 * parameter name with its values.
 */
public class HttpServletRequestParametersHolder {

    /** The values of each request parameter, by parameter name */
    private final Map<String, String[]> parameters;

    /**
     * @param parameters the values of each request parameter, by parameter name
     */
    public HttpServletRequestParametersHolder(final Map<String, String[]> parameters) {
        this.parameters = parameters;
    }

    /**
     * @param parameterName the name of the parameter
     *
     * @return the first value of the parameter, or {@code null} if the request does not have it
     */
    public String getParameter(final String parameterName) {
        final String[] values = parameters.get(parameterName);
        return values == null || values.length == 0 ? null : values[0];
    }
}
