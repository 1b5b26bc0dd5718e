package com.zenvirix.sdk.resources.url;

/**
 * The interface that holds all the Voice API interfaces.
 *
 */
public interface IVoiceUrl {
    /**
     * Implicitly final prefix for the voice endpoints. The trailing slash lets an endpoint name be
     * appended without a separator.
     */
    public static String PATH_VOICE = "Voice/";

    /**
     * @return Voice URL to make a call to a number.
     */
    String urlCall();

    /**
     * @return Voice URL to make a text to speech call to a number.
     */
    String urlTTSCall();

    /**
     * @return Voice URL to get the call details.
     */
    String urlGetCallsDetails();

    /**
     * @return Voice URL to get the status report of a specified Call ID(s).
     */
    String urlGetCallIDStatus();
}
