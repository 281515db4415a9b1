package com.valbetra.api.server.helper.liquibase;

/**
 * Reads the values of the parameters sent to a private API service.
 *
 * @param <T> the type of the holder of the request parameters
 */
public interface IsPrivateApiRequestParameterReader<T> {

    /**
     * @param parametersHolder holds the request parameters
     * @param parameterName the name of the parameter to read
     *
     * @return the value of the parameter, or {@code null} if it was not sent
     */
    String getParameterValue(T parametersHolder, String parameterName);

    /**
     * @param parametersHolder holds the request parameters
     * @param parameterName the name of the parameter to read
     * @param defaultValue the value to return when the parameter value was not provided
     *
     * @return the value of the parameter, or the default value if it was not provided
     */
    String getParameterValueOrDefault(T parametersHolder, String parameterName, String defaultValue);
}
