/*
 * Message status strings: the same set as email, plus Rejected.
 */
package com.zenvirix.sdk.constant;

public interface MessageStatusConstant {
    String STATUS_QUEUED = "Queued";
    String STATUS_SENT = "Sent";
    String STATUS_FAILED = "Failed";
    String STATUS_REJECTED = "Rejected";
}
