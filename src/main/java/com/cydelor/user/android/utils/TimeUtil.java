package com.cydelor.user.android.utils;

import com.cydelor.user.android.base.DateConverterFromServer;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {
    /** How far the device's clock may stand from the server's. */
    private static final long ALLOWED_CLOCK_DIFFERENCE_MS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Minutes and seconds left, as 01:59.
     */
    public static String getTimerFormattedTime(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A server date in its "/Date(ms)/" form, shown as day, month, year and time.
     */
    public static String getTimeFormat(String serverDate) {
        return DateConverterFromServer.getSpecificDateFormatPastTrip(DateConverterFromServer.getTimeFromServer(serverDate));
    }

    public static Date getDateFormat(String serverTime) {
        return new Date(DateConverterFromServer.getTimeFromServer(serverTime));
    }

    /**
     * True when the device's clock agrees with the server's time.
     */
    public static boolean checkDatePeriod(Date serverDate) {
        return Math.abs(System.currentTimeMillis() - serverDate.getTime()) <= ALLOWED_CLOCK_DIFFERENCE_MS;
    }
}
