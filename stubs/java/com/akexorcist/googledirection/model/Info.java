// Stand-in for the Google Direction library (com.akexorcist.googledirection), whose directions come from a server:
// a distance or a duration, as a number and as text.
package com.akexorcist.googledirection.model;

public class Info {
    private final String value;
    private final String text;

    public Info(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
