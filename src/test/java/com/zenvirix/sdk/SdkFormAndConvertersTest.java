/*
 * Checks two SDK pieces without Android. GetCodeRequest is itself a Map<String,String> of form
 * fields. DateConverter and BooleanConverter are Gson adapters registered for Date and Boolean and
 * driven through the small Parsed holder.
 */
package com.zenvirix.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvirix.sdk.model.verify.GetCodeRequest;
import com.zenvirix.sdk.serialize.BooleanConverter;
import com.zenvirix.sdk.serialize.DateConverter;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SdkFormAndConvertersTest {

    static class Parsed {
        Date date;
        Boolean flag;
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateConverter())
            .registerTypeAdapter(Boolean.class, new BooleanConverter())
            .create();

    private Parsed parse(String json) {
        return gson.fromJson(json, Parsed.class);
    }

    @Test
    public void requestIsTheFormItsConstructorAndSettersFill() {
        GetCodeRequest request = new GetCodeRequest("201000000000", "Your code is 1234");
        request.setSenderID("Cydelor");

        // This assignment compiles only because GetCodeRequest is a Map; after the constructor and
        // one setter it holds exactly 3 entries.
        Map<String, String> form = request;
        assertEquals(3, form.size());
        assertEquals("201000000000", form.get("Recipient"));
        assertEquals("Your code is 1234", form.get("Body"));
        assertEquals("Cydelor", request.getSenderID());
        assertNull(request.getExpiry());
    }

    @Test
    public void dateConverterPicksItsFormatBySeparators() throws Exception {
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2018-03-04 05:06:07"),
                parse("{\"date\":\"2018-03-04 05:06:07\"}").date);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2018-03-04"),
                parse("{\"date\":\"2018-03-04\"}").date);
        assertEquals(new SimpleDateFormat("HH:mm:ss").parse("05:06:07"),
                parse("{\"date\":\"05:06:07\"}").date);
        assertNull(parse("{\"date\":\"20180304\"}").date);
        assertNull(parse("{\"date\":\"yesterday-at:noon\"}").date);
    }

    @Test
    public void booleanConverterTakesOnlyTrueAndOne() {
        assertTrue(parse("{\"flag\":\"true\"}").flag);
        assertTrue(parse("{\"flag\":1}").flag);
        assertFalse(parse("{\"flag\":\"TRUE\"}").flag);
        assertFalse(parse("{\"flag\":\"0\"}").flag);
        assertFalse(parse("{\"flag\":\"yes\"}").flag);
    }
}
