package com.zenvirix.sdk.resources.url;

/**
 * The Interface that holds all the Communication API's Interfaces.
 *
 */
public interface IOTSUrl {

    /**
     * @return The Message URL Computation object.
     */
    IMessageUrl getMessageUrl();

    /**
     * @return The Voice URL Computation object.
     */
    IVoiceUrl getVoiceUrl();

    /**
     * @return The Email URL Computation object.
     */
    IEmailUrl getEmailUrl();

    /**
     * @return The Account URL Computation object.
     */
    IAccountUrl getAccountUrl();

    /**
     * @return The Verify URL Computation object.
     */
    IVerifyUrl getVerifyUrl();
}
