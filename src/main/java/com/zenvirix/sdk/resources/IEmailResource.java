/*
 * Defines the email operations: sending a message and fetching a report. Each operation accepts
 * either a raw form map or a typed request object.
 */
package com.zenvirix.sdk.resources;

import com.zenvirix.sdk.model.email.EmailReportRequest;
import com.zenvirix.sdk.model.email.EmailReportResponse;
import com.zenvirix.sdk.model.email.EmailRequest;
import com.zenvirix.sdk.model.email.EmailResponse;

import java.io.IOException;
import java.util.Map;

public interface IEmailResource extends IResource{

	EmailResponse send(Map<String, String> form) throws IOException;
	EmailResponse send(EmailRequest emailRequest) throws IOException;

	/**
	 * This overload takes no filters at all, unlike the map and request forms below it.
	 */
	EmailReportResponse getEmailsReport() throws IOException;
	EmailReportResponse getEmailsReport(Map<String, String> form) throws IOException;
	EmailReportResponse getEmailsReport(EmailReportRequest emailRequest) throws IOException;
}
