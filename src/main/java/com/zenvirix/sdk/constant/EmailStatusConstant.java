/*
 * Email status strings covering the queued, sent and failed states.
 */
package com.zenvirix.sdk.constant;

public interface EmailStatusConstant {
    String STATUS_QUEUED = "Queued";
    String STATUS_SENT = "Sent";
    String STATUS_FAILED = "Failed";
}
