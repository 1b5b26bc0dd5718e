/*
 * Builds a send-email request by writing From, Recipient, Body and, if given, Subject entries into
 * the inherited ARequest key-value store.
 */
package com.zenvirix.sdk.model.email;

import com.zenvirix.sdk.model.ARequest;

public class EmailRequest extends ARequest {

	/**
	 * Leaves every entry unset, so the fields can be filled later through the setters.
	 */
	public EmailRequest(){}

	public EmailRequest(String from, String recipient, String body){
		setFrom(from);
		setRecipient(recipient);
		setBody(body);
	}

	/**
	 * Same as the three-argument constructor, and also stores the Subject entry.
	 */
	public EmailRequest(String from, String recipient, String body, String subject){
		setFrom(from);
		setRecipient(recipient);
		setBody(body);
		setSubject(subject);
	}

	public String getRecipient() {
		return get("Recipient");
	}

	public void setRecipient(String recipient) {
		put("Recipient", recipient);
	}

	public String getFrom() {
		return get("From");
	}

	public void setFrom(String from) {
		put("From", from);
	}

	public String getBody() {
		return get("Body");
	}

	public void setBody(String body) {
		put("Body", body);
	}

	public String getSubject() {
		return get("Subject");
	}

	public void setSubject(String subject) {
		put("Subject", subject);
	}
}
