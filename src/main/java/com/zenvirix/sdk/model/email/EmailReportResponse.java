/*
 * The email report reply, typed on itself; it adds no fields.
 */
package com.zenvirix.sdk.model.email;

import com.zenvirix.sdk.model.ResponseModel;

public class EmailReportResponse extends ResponseModel<EmailReportResponse> {
}
