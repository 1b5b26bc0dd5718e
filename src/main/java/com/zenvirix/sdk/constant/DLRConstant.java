/*
 * The two delivery-report outcome strings, available to implementing classes without
 * qualification.
 */
package com.zenvirix.sdk.constant;

public interface DLRConstant {
    String DLR_DELIVERED = "Delivered";
    String DLR_UNDELIVERABLE = "Undeliverable";
}
