/*
 * Gson deserializer that chooses a date pattern from the separators in the JSON string and parses
 * it into a Date, giving null when no pattern fits or parsing fails.
 */
package com.zenvirix.sdk.serialize;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("UnusedDeclaration")
public class DateConverter implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            String date = jsonElement.getAsString();
            String format;
            // A dash plus a colon means date with time, a dash alone means date only, and a colon
            // alone means time only; with neither, null is returned without parsing.
            if (date.contains("-") && date.contains(":")) {
                format = "yyyy-MM-dd HH:mm:ss";
            } else if (date.contains("-")) {
                format = "yyyy-MM-dd";
            } else if (date.contains(":")) {
                format = "HH:mm:ss";
            } else
                return null;
            // A new SimpleDateFormat is made on each call, since that class is not thread-safe
            // when shared.
            DateFormat df = new SimpleDateFormat(format);

            return df.parse(date);
        }
        catch(ParseException e) {
            System.out.print("Failed to parse Date:" + jsonElement.getAsString() + e);

            return null;
        }
    }
}
