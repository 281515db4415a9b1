package com.valbetra.api.server.helper.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson deserializer reading an enum constant from a JSON string holding its name.
 *
 * @param <E> the enum type
 */
public class EnumJsonDeserializer<E extends Enum<E>> implements JsonDeserializer<E> {

    /** The enum type to read */
    private final Class<E> enumClass;

    /**
     * @param enumClass the enum type to read
     */
    public EnumJsonDeserializer(final Class<E> enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public E deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context)
            throws JsonParseException {
        try {
            return Enum.valueOf(enumClass, json.getAsString());
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("Unknown " + enumClass.getSimpleName() + ": " + json.getAsString(), e);
        }
    }
}
