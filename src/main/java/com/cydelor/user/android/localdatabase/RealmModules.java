/*
 * Declares a Realm module that limits a database schema to the listed model classes.
 */
package com.cydelor.user.android.localdatabase;

import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingProblemsSessions;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BaseBusinessCars;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.CurrentTrip;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.FareModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.TripPathDB;

import io.realm.annotations.RealmModule;

/**
 * Nine classes are listed: login content, fare, car, current trip, business cars, three chat
 * session tables and the trip path. A configuration built with this module stores only these
 * types.
 */
@RealmModule(classes = {
        LoginContent.class, FareModelService.class, CarModelService.class, CurrentTrip.class, BaseBusinessCars.class,
        DBKeepingSessions.class, DBNotificationSessions.class, DBKeepingProblemsSessions.class, TripPathDB.class
})

public class RealmModules {
}
