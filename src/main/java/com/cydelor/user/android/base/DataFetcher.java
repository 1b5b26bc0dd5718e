/*
 * Estimates a trip fare from a route leg as a start fare plus per-kilometre and per-minute
 * charges.
 */
package com.cydelor.user.android.base;

import com.akexorcist.googledirection.model.Leg;
import com.cydelor.user.android.model.data.NewFareRate;

public class DataFetcher {

    public static double getCalculatedFare(NewFareRate newFareRate, Leg leg) {

        int durationValue=(Integer.valueOf(leg.getDuration().getValue())/60);
        int distanceValue= Integer.valueOf(leg.getDistance().getValue());
        // For example, 5000 m and 630 s give 10 whole minutes, so the fare is 5×kmRate +
        // 10×minuteRate + startFare.
        double totalFare=newFareRate.getRateByKiloMetre()*distanceValue/1000f+newFareRate.getRateByMinute()*durationValue;
        totalFare = totalFare + newFareRate.getStartFare();
        return totalFare;

    }
}
