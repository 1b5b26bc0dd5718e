/*
 * Builds a call-details query whose fields live as strings in the inherited ARequest store. The
 * two dates are written and read through one SimpleDateFormat, which is rebuilt whenever the
 * pattern changes. Status values can come from the inherited CallStatusConstant names.
 */
package com.zenvirix.sdk.model.call;

import com.zenvirix.sdk.constant.CallStatusConstant;
import com.zenvirix.sdk.model.ARequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CallsDetailsRequest extends ARequest implements CallStatusConstant {

    /**
     * Default pattern; every stored date is text in this form unless setDateFormat replaces it.
     */
    private String dateFormat = "yyyy-MM-dd";
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Dates already stored keep their old text, so change the pattern before setting dates, or
     * later getters may misparse them or throw ParseException.
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        this.simpleDateFormat = new SimpleDateFormat(dateFormat);
    }

    public Date getDateTo() throws ParseException {
        String val = get("DateTo");
        // An absent key returns null rather than being parsed.
        return val != null ? simpleDateFormat.parse(val) : null;
    }

    public void setDateTo(Date dateTo) {
        // Stores the formatted text, not the Date, so the time of day is lost under the default
        // pattern.
        put("DateTo", simpleDateFormat.format(dateTo));
    }

    public Date getDateFrom() throws ParseException {
        String val = get("DateFrom");
        return val != null ? simpleDateFormat.parse(val) : null;
    }

    public void setDateFrom(Date dateFrom) {
        put("DateFrom", simpleDateFormat.format(dateFrom));
    }

    public String getCallID() {
        return get("CallID");
    }

    public void setCallID(String callID) {
        put("CallID", callID);
    }

    public String getStatus() {
        return get("Status");
    }

    public void setStatus(String status) {
        put("Status", status);
    }

    public String getCountry() {
        return get("Country");
    }

    public void setCountry(String country) {
        put("Country", country);
    }
}
