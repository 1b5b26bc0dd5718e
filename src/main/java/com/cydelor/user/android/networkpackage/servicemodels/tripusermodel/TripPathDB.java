/*
 * Realm-stored record holding only a driver id, which as the primary key must be unique among
 * stored rows of this type.
 */
package com.cydelor.user.android.networkpackage.servicemodels.tripusermodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TripPathDB extends RealmObject {
    @PrimaryKey
    private String driverId;

    public String getDriverId() {
        return driverId;
    }


    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
