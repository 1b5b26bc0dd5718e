/*
 * Gson deserializer that reads any JSON value as a string and returns true only for "true" or "1",
 * else false.
 */
package com.zenvirix.sdk.serialize;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@SuppressWarnings("UnusedDeclaration")
public class BooleanConverter implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        String data = jsonElement.getAsString();
        // The match is exact and case-sensitive, so "TRUE", "yes" or "0" all give false.
        if("true".equals(data)) {
            return true;
        }
        else if("1".equals(data)) {
            return true;
        }
        return false;
    }
}
