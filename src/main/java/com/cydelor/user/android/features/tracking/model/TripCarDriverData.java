/*
 * Serializable pair of driver and vehicle details with read-only getters; nothing here assigns the
 * fields, so they stay null unless a deserializer fills them.
 */
package com.cydelor.user.android.features.tracking.model;

import com.cydelor.user.android.features.main.tripsession.models.DriverInfo;
import com.cydelor.user.android.features.main.tripsession.models.VehicleInfo;

import java.io.Serializable;

public class TripCarDriverData implements Serializable {
    private DriverInfo driverInfo;
    private VehicleInfo vehicleInfo;

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }
}
