package com.zenvirix.sdk.resources.url;

/**
 * The interface that holds all the Message API interfaces.
 *
 */
public interface IMessageUrl {
    /**
     * Implicitly final prefix. It is plural "Messages/", unlike the singular prefixes of the other
     * groups, and keeps the trailing slash.
     */
    public static String PATH_MESSAGE = "Messages/";

    /**
     * @return Message URL to send messages.
     */
    String urlSend();

    /**
     * @return Message URL to send Bulk messages.
     */
    String urlSendBulk();

    /**
     * @return Message URL to get the status report of a specified Message ID(s).
     */
    String urlGetMessageIDStatus();

    /**
     * @return Message URL to get the details report of a specified Message ID(s).
     */
    String urlGetMessageDetails();

    /**
     * @return Message URL to get a delivery report of a specified message ID(s).
     */
    String urlGetMessageReport();
}
