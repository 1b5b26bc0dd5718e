/*
 * Tests RealmQueries on the stored current user. A LoginContent parsed by Gson is saved twice
 * under one sql id, a home address is added, and the user is read back with its name, address and
 * trip. After deleteCurrentUserData, no user is returned.
 */
package com.cydelor.user.android.localdatabase;

import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RealmQueriesTest {

    /**
     * Builds a LoginContent from its JSON field names, with a fixed current trip whose tripID is 7
     * and whose tripPath is "55".
     */
    private static LoginContent user(int sqlId, String firstName) {
        return new Gson().fromJson("{\"sqlClient\":" + sqlId + ",\"firstName\":\"" + firstName + "\","
                + "\"currentTrip\":{\"tripID\":7,\"tripPath\":\"55\"}}", LoginContent.class);
    }

    @Test
    public void storesTheUserWithItsTripAndReadsItBack() {
        assertNull(RealmQueries.getCurrentUserData());

        RealmQueries.saveUserData(user(1001, "Omar"), null, null);
        // The second save under 1001 is the one read back, so its first name replaces the first
        // save's.
        RealmQueries.saveUserData(user(1001, "Omar Updated"), null, null);
        RealmQueries.updateCurrentUserHome("Home street", 30.1, 31.2, null, null);

        LoginContent stored = RealmQueries.getCurrentUserData();
        assertEquals(Integer.valueOf(1001), stored.getSqlId());
        assertEquals("Omar Updated", stored.getFirstName());
        assertEquals("Home street", stored.getHomeAddress());
        // The trip given to saveUserData is stored and read back with the user.
        assertEquals(7, stored.getTrip().getTripId());

        RealmQueries.deleteCurrentUserData(null, null);
        assertNull(RealmQueries.getCurrentUserData());
    }
}
