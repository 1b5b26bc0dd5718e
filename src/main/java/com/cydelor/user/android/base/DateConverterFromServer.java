/*
 * Static helpers that extract a millisecond timestamp from a server date string and format
 * timestamps using the device's default time zone and locale.
 */
package com.cydelor.user.android.base;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public interface DateConverterFromServer {
    static Long getTimeFromServer(String dateComeFromServer) {
        String start = "(";
        String end = ")";
        // Takes the text between the first "(" and the first ")", so "/Date(1500)/" gives 1500. If
        // there is no "(", indexOf returns -1 and the start falls back to 0.
        int startPosition = dateComeFromServer.indexOf(start) + 1;
        int endPosition = dateComeFromServer.indexOf(end);
        String resultText = dateComeFromServer.substring(startPosition, endPosition);
        return Long.parseLong(resultText);
    }

    static String getSpecificDateFormat(Long timeMills) {
        return getDateFormat(timeMills);
    }


    static String getDateFormat(long timeMills) {
        // hh is the 12-hour clock with no AM/PM marker, unlike the past-trip format, which ends
        // with "a".
        SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd   hh:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        return simple.format(calendar.getTime());
    }

    static String getSpecificDateFormatPastTrip(Long timeMills) {
        return getDateFormat(timeMills, "dd/MM/yyyy hh:mm a");
    }


    static String getDateFormat(long timeMills, String dateFormat) {
        SimpleDateFormat simple = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        return simple.format(calendar.getTime());
    }
}
