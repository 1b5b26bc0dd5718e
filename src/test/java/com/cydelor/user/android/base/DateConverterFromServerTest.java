/*
 * Checks that getTimeFromServer pulls the millisecond count out of the "/Date(n)/" wrapper. Checks
 * that getSpecificDateFormat prints that count in the default zone with the three-space pattern.
 * Checks that a non-numeric body throws NumberFormatException.
 */
package com.cydelor.user.android.base;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class DateConverterFromServerTest {

    @Test
    public void readsTheServersDateForm() {
        long millis = 1500000000000L;
        assertEquals(Long.valueOf(millis), DateConverterFromServer.getTimeFromServer("/Date(1500000000000)/"));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd   hh:mm:ss").format(new Date(millis)),
                DateConverterFromServer.getSpecificDateFormat(millis));
    }

    @Test(expected = NumberFormatException.class)
    public void textThatIsNotANumberIsRefused() {
        DateConverterFromServer.getTimeFromServer("/Date(soon)/");
    }
}
