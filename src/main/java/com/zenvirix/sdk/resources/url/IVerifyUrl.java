package com.zenvirix.sdk.resources.url;

/**
 * The interface for the Verify API.
 *
 */
public interface IVerifyUrl {
    /**
     * Implicitly final prefix for the verify endpoints; keep the trailing slash.
     */
    public static String PATH_VERIFY = "Verify/";

    /**
     * @return URL for Verify to send a verification code to a number(phone).
     */
    String urlGetCode();

    /**
     * @return URL for Verify to verify a code received from a number.
     */
    String urlVerifyNumber();
}
