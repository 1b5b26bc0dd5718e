/*
 * Builds a verification-code request. The constructor sets Recipient and Body, while SecurityType,
 * Expiry and SenderID can be set only through their setters. All values are stored as plain
 * strings in the inherited ARequest store.
 */
package com.zenvirix.sdk.model.verify;

import com.zenvirix.sdk.model.ARequest;

public class GetCodeRequest extends ARequest {

	public GetCodeRequest(String recipient, String body){
		setRecipient(recipient);
		setBody(body);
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

	public String getSecurityType(){
		return get("SecurityType");
	}

	public void setSecurityType(String securityType){
		put("SecurityType", securityType);
	}

	/**
	 * Expiry is kept as raw text, with no parsing or range check here.
	 */
	public String getExpiry(){
		return get("Expiry");
	}

	public void setExpiry(String expiry){
		put("Expiry", expiry);
	}

	public String getSenderID(){
		return get("SenderID");
	}

	public void setSenderID(String senderID){
		put("SenderID", senderID);
	}


}
