/*
 * Builds a single-message request from Recipient, Body, Priority and SenderID entries in the
 * inherited ARequest store. Each constructor sets the same fields as the shorter one, plus one
 * more field.
 */
package com.zenvirix.sdk.model.messages;

import com.zenvirix.sdk.model.ARequest;

public class MessageRequest extends ARequest {

	public MessageRequest(String recipient, String body){
		setRecipient(recipient);
		setBody(body);
	}

	/**
	 * Adds Priority on top of the two-argument fields; Priority is stored as an unchecked string.
	 */
	public MessageRequest(String recipient, String body, String priority){
		setRecipient(recipient);
		setBody(body);
		setPriority(priority);
	}

	/**
	 * Sets all four entries; SenderID is set last.
	 */
	public MessageRequest(String recipient, String body, String priority, String senderID){
		setRecipient(recipient);
		setBody(body);
		setPriority(priority);
		setSenderID(senderID);
	}

	public String getRecipient(){
		return get("Recipient");
	}

	public void setRecipient(String recipient){
		put("Recipient", recipient);
	}

	public String getBody(){
		return get("Body");
	}

	public void setBody(String body){
		put("Body", body);
	}

	public String getSenderID(){
		return get("SenderID");
	}

	public void setSenderID(String senderID){
		put("SenderID", senderID);
	}

	public String getPriority(){
		return get("Priority");
	}

	public void setPriority(String priority){
		put("Priority", priority);
	}
}
