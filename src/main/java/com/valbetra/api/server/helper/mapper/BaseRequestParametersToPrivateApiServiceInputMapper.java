package com.valbetra.api.server.helper.mapper;

import com.valbetra.admin.server.helper.CommaStringSplitter;
import com.valbetra.admin.server.helper.CommaStringSplitterTrimmer;
import com.valbetra.api.server.helper.PrivateApiRequestParameterReader;
import com.valbetra.api.server.helper.liquibase.IsPrivateApiRequestParameterReader;
import com.valbetra.api.server.model.HttpServletRequestParametersHolder;
import com.valbetra.core.shared.helper.StringUtils;

import java.util.List;

/**
 * Base class for methods that reads HTTP request parameters.
 */
public abstract class BaseRequestParametersToPrivateApiServiceInputMapper {

    /**
     * Subclasses may also call the reader directly; the helpers below cover the common string,
     * integer, boolean and list reads.
     */
    protected final IsPrivateApiRequestParameterReader<HttpServletRequestParametersHolder> privateApiRequestParameterReader;
    private final CommaStringSplitter commaStringSplitter;

    /**
     * @param commaStringSplitter for splitting a comma separated string to a list of substrings
     * @param privateApiRequestParameterReader extracts the parameters from the request
     */
    BaseRequestParametersToPrivateApiServiceInputMapper(
            final PrivateApiRequestParameterReader privateApiRequestParameterReader,
            final CommaStringSplitterTrimmer commaStringSplitter) {
        // The constructor is package-private, so only subclasses in this package can extend this
        // base class.
        this.privateApiRequestParameterReader = privateApiRequestParameterReader;
        this.commaStringSplitter = commaStringSplitter;
    }

    /**
     * Reads comma separated value from the specified parameter, splits them and returns them in a trimmed list.
     *
     * @param parametersHolder holds GET/POST parameters
     * @param paramName the input parameter name
     *
     * @return a reference to the resultant {@code List<String>} list object that holds the result, or {@code null}
     *         if the parameter value is empty
     */
    List<String> getTrimmedCommaSeparatedValues(final HttpServletRequestParametersHolder parametersHolder,
            final String paramName) {
        final String commaSeparatedValues = privateApiRequestParameterReader.getParameterValue(parametersHolder,
                paramName);

        // An empty value gives null rather than an empty list, so a parameter that was not given
        // reaches the builders as null.
        if (StringUtils.isEmpty(commaSeparatedValues)) {
            return null;
        }

        return commaStringSplitter.splitString(commaSeparatedValues);
    }

    /**
     * Reads a String parameter's value from an HTTP request.
     *
     * @param parametersHolder a holder for HTTP request GET/POST parameters
     * @param parameterName the name of the parameter to read
     * @param defaultValue the value to return in case the input parameter value was not provided
     *
     * @return a reference to the string parameter value
     */
    String getStringValueOrDefault(final HttpServletRequestParametersHolder parametersHolder,
            final String parameterName, final String defaultValue) {
        return privateApiRequestParameterReader.getParameterValueOrDefault(parametersHolder, parameterName,
                defaultValue);
    }

    /**
     * Reads a Integer parameter's value from an HTTP request.
     *
     * @param parametersHolder a holder for HTTP request GET/POST parameters
     * @param paramName the name of the parameter to read
     * @param defaultValue the value to return in case the input parameter value was not provided
     *
     * @return a reference to the integer parameter value
     */
    Integer getIntegerValueOrDefault(final HttpServletRequestParametersHolder parametersHolder, final String paramName,
            final String defaultValue) {

        // The default is a string parsed the same way as a supplied value, so "1" becomes 1. A
        // non-numeric value, whether supplied or default, makes Integer.valueOf throw
        // NumberFormatException.
        final String integerParameter = getStringValueOrDefault(parametersHolder, paramName, defaultValue);
        return Integer.valueOf(integerParameter);
    }

    /**
     * Reads the String value of a parameter in the {@link HttpServletRequestParametersHolder parameters holder}.
     *
     * @param parametersHolder a holder for HTTP request GET/POST parameters
     * @param parameterName the name of the parameter to read
     * @return the String value of a parameter, or {@code null} if it wasn't present in the parameters holder
     */
    protected String getStringValue(final HttpServletRequestParametersHolder parametersHolder,
            final String parameterName) {
        return privateApiRequestParameterReader.getParameterValue(parametersHolder, parameterName);
    }

    /**
     * @param parametersHolder a holder for HTTP request GET/POST parameters
     * @param parameterName the name of the parameter to read
     * @return the value of the boolean parameter, or {@code false} if it wasn't present in the parameters holder
     */
    protected Boolean getBooleanValue(final HttpServletRequestParametersHolder parametersHolder,
            final String parameterName) {

        // Boolean.valueOf returns true only for "true" in any letter case. An absent value, "yes"
        // or "1" all give false, and the result is never null.
        final String booleanParameter = getStringValue(parametersHolder, parameterName);
        return Boolean.valueOf(booleanParameter);
    }

    /**
     * Reads an Integer parameter value from an HTTP request.
     *
     * @param parametersHolder a holder for HTTP request GET/POST parameters
     * @param parameterName the name of the parameter to read
     *
     * @return the {@code Integer} value of the parameter or null if parameter was not present in the parameters holder
     */
    Integer getIntegerValueOrNull(final HttpServletRequestParametersHolder parametersHolder,
            final String parameterName) {

        String parameterValue = getStringValue(parametersHolder, parameterName);
        // Only an absent parameter yields null. A value that is present but not numeric, including
        // an empty string, throws NumberFormatException.
        return parameterValue != null ? Integer.valueOf(parameterValue) : null;
    }
}
