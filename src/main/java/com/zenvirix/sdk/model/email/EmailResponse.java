/*
 * The reply to sending an email, typed on itself; it adds no fields.
 */
package com.zenvirix.sdk.model.email;

import com.zenvirix.sdk.model.ResponseModel;

public class EmailResponse extends ResponseModel<EmailResponse> {
}
