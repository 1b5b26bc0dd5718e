/*
 * Call status strings, which CallsDetailsRequest inherits as plain constant names.
 */
package com.zenvirix.sdk.constant;

public interface CallStatusConstant {
    String STATUS_QUEUED = "Queued";
    String STATUS_TERMINATED = "Terminated";
    String STATUS_COMPLETED = "Completed";
}
