package com.zenvirix.sdk.resources.url;

/**
 * The interface that holds all the Account API interfaces.
 *
 */
public interface IAccountUrl {
    /**
     * Interface fields are implicitly public, static and final, so this prefix is a constant
     * shared by every implementation. It ends with a slash so an endpoint name can follow.
     */
    public static String PATH_ACCOUNT = "Account/";

    /**
     * @return Account URL to get the account user balance.
     */
    String urlGetBalance();

    /**
     * @return Account URL to get the account sender ID(s).
     */
    String urlGetSenderIDs();

    /**
     * @return Account URL to get the status of a specified sender ID.
     */
    String urlGetSenderIDStatus();

    /**
     * @return Account URL to get the default Sender ID for the Application.
     */
    String urlGetAppDefaultSenderID();

    /**
     * @return Account URL to add a Approved Sender ID.
     */
    String urlAddSenderID();

    /**
     * @return Account URL to delete a Sender ID.
     */
    String urlDeleteSenderID();

    /**
     * @return Account URL to change the Default Sender ID of the SDK.
     */
    String urlChangeDefaultSenderID();
}
