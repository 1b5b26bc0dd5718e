/*
 * Builds a bulk message request with a Body, an optional SenderID and recipients. Recipients can
 * be given as a string, a list or an array, and each form is reduced to one comma-separated string
 * under the Recipient key. getRecipientList splits that string back into integer IDs.
 */
package com.zenvirix.sdk.model.messages;

import com.zenvirix.sdk.model.ARequest;

import java.util.ArrayList;
import java.util.List;

public class BulkRequest extends ARequest {

	public BulkRequest(String recipients, String body) {
		setRecipients(recipients);
		setBody(body);
	}

	public BulkRequest( String recipients, String body, String senderID){
		setRecipients(recipients);
		setBody(body);
		setSenderID(senderID);
	}

	public BulkRequest(List<String> recipients, String body){
		setRecipients(recipients);
		setBody(body);
	}

	public BulkRequest(List<String> recipients, String body, String senderID){
		setRecipients(recipients);
		setBody(body);
		setSenderID(senderID);
	}


	public BulkRequest(String[] recipients, String body){
		setRecipients(recipients);
		setBody(body);
	}

	public BulkRequest(String[] recipients, String body, String senderID){
		setRecipients(recipients);
		setBody(body);
		setSenderID(senderID);
	}

	public String getBody(){
		return get("Body");
	}

	public void setBody(String body){
		put("Body", body);
	}

	/**
	 * Appends each item followed by a comma, then drops the trailing comma. For example,
	 * ["12","34"] builds "12,34," and stores "12,34". An empty list stores "" because taking the
	 * substring would otherwise throw. A null item is appended as the text "null".
	 */
	public void setRecipients(List<String> recipients) {
		StringBuilder concatenatedList = new StringBuilder();

		for(String item: recipients){
			concatenatedList.append(item).append(',');
		}
		setRecipients(
				recipients.isEmpty()?"":
						concatenatedList.substring(0, concatenatedList.length()-1));
	}

	/**
	 * Uses the same joining as the List overload; an empty array stores "".
	 */
	public void setRecipients(String[] recipients) {
		StringBuilder concatenatedList = new StringBuilder();

		for(String item: recipients){
			concatenatedList.append(item).append(',');
		}

		setRecipients(
				recipients.length==0?"":
						concatenatedList.substring(0, concatenatedList.length()-1));
	}

	public void setRecipients(String recipients){
		put("Recipient", recipients);
	}

	/**
	 * Splits the stored string on commas and parses each piece with Integer.valueOf, so "12,34"
	 * gives [12, 34]. Returns null when no Recipient entry is set. An empty stored string or any
	 * non-numeric piece throws NumberFormatException.
	 */
	public List<Integer> getRecipientList(){
		String ids = this.getRecipients();
		if(ids!=null){
			String[] recipientIds = ids.split(",");
			List<Integer> recipientIdsList = new ArrayList<Integer>();
			for(String recipientId: recipientIds){
				recipientIdsList.add(Integer.valueOf(recipientId));
			}
			return recipientIdsList;
		}
		return  null;
	}

	public String getRecipients(){
		return get("Recipient");
	}

	public void setSenderID(String senderID){
		put("SenderID", senderID);
	}

	public String getSenderID(){
		return get("SenderID");
	}
}
