/*
 * Carries the filters for an email report as string entries in the key-value store inherited from
 * ARequest, read and written through get and put. Date filters are turned into text on write and
 * back into Date on read by one SimpleDateFormat built from dateFormat. setDateFormat rebuilds
 * that formatter, so dates already stored keep their old text and are later parsed with the new
 * pattern.
 */
package com.zenvirix.sdk.model.email;

import com.zenvirix.sdk.constant.EmailStatusConstant;
import com.zenvirix.sdk.model.ARequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EmailReportRequest extends ARequest implements EmailStatusConstant {

	/**
	 * The default pattern writes a four-digit year, a two-digit month and a two-digit day, joined
	 * by hyphens.
	 */
	private String dateFormat = "yyyy-MM-dd";
	private SimpleDateFormat simpleDateFormat =
			new SimpleDateFormat(dateFormat);

	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * The formatter is rebuilt here so that the pattern and the formatter used by the date
	 * accessors always match.
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
		this.simpleDateFormat = new SimpleDateFormat(dateFormat);
	}

	public String getEmailStatus(){
		return get("EmailStatus");
	}

	public void setEmailStatus(String emailStatus){
		put("EmailStatus", emailStatus);
	}

	public String getSubject(){
		return get("Subject");
	}

	public void setSubject(String subject){
		put("Subject", subject);
	}

	/**
	 * Returns null when no DateCreated entry is set; throws ParseException if the stored text does
	 * not fit the current pattern.
	 */
	public Date getDateCreated() throws ParseException {
		String value = get("DateCreated");
		if(value !=null) {
			return simpleDateFormat.parse(value);
		}
		return null;
	}

	public void setDateCreated(Date date){
		put("DateCreated", simpleDateFormat.format(date));
	}

	public String getFrom(){
		return get("From");
	}

	public void setFrom(String from){
		put("From", from);
	}

	/**
	 * Works like getDateCreated, but reads the DateFrom entry.
	 */
	public Date getDateFrom() throws ParseException {
		String value = get("DateFrom");
		if(value !=null) {
			return simpleDateFormat.parse(value);
		}
		return null;
	}

	public void setDateFrom(Date date) {
		put("DateFrom", simpleDateFormat.format(date));
	}

	public Date getDateTo() throws ParseException {
		String value = get("DateTo");
		if(value !=null) {
			return simpleDateFormat.parse(value);
		}
		return null;
	}

	public void setDateTo(Date date){
		put("DateTo", simpleDateFormat.format(date));
	}
}
