package com.zenvirix.sdk.resources.url;

/**
 * The interface that holds all the Email API interfaces.
 *
 */
public interface IEmailUrl {
    /**
     * Implicitly final prefix for the email endpoints; keep the trailing slash.
     */
    public static String PATH_EMAIL = "Email/";

    /**
     * @return Email URL to send a Email(s).
     */
    String urlSend();

    /**
     * @return Email URL to get the status report of a specified Email(s).
     */
    String urlGetEmailReport();
}
