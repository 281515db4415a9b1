package com.valbetra.api.server.helper.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Gson deserializer reading a {@link Date} from a JSON string with the first of its date patterns that parses it.
 */
public class DateTimeJsonDeserializer implements JsonDeserializer<Date> {

    /** The date patterns, tried in their order */
    private final String[] datePatterns;

    /**
     * @param datePatterns the {@link SimpleDateFormat} patterns to try, in order
     */
    public DateTimeJsonDeserializer(final String... datePatterns) {
        this.datePatterns = datePatterns;
    }

    @Override
    public Date deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context)
            throws JsonParseException {
        final String dateString = json.getAsString();
        for (String datePattern : datePatterns) {
            try {
                return new SimpleDateFormat(datePattern).parse(dateString);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new JsonParseException("Unparseable date: " + dateString);
    }
}
