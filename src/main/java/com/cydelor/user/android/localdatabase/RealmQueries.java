/*
 * Static read, write and delete helpers over the default Realm, for the user, fare, car,
 * business-car, chat-session and trip-path tables. Realm must already be initialised and given a
 * default configuration before any call. Async writes run on a background Realm, report through
 * the caller's OnSuccess and OnError, and store their task in the shared transaction field, which
 * onStop cancels. Sync writes block the calling thread. Reads return live managed objects tied to
 * the calling thread.
 */
package com.cydelor.user.android.localdatabase;

import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingProblemsSessions;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BaseBusinessCars;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.FareModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.TripPathDB;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmQueries {
    /**
     * Holds only the most recent async task, because each async method overwrites it. Earlier
     * tasks still running cannot be cancelled through onStop.
     */
    private static RealmAsyncTask transaction;

    /**
     * Each call gets the default Realm for the current thread.
     */
    private static Realm getInstanceOfRealm() {
        return Realm.getDefaultInstance();
    }

    public static void saveUserData(LoginContent user, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        // copyToRealmOrUpdate inserts the user, or replaces the stored row with the same primary
        // key.
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> bgRealm.copyToRealmOrUpdate(user), onSuccess, onError);
    }

    /**
     * Returns null when no user is stored. The object is managed, so later writes show up in it.
     */
    public static LoginContent getCurrentUserData() {
        return getInstanceOfRealm().where(LoginContent.class).findFirst();
    }

    /**
     * Edits only the first stored user. If none exists, the transaction commits with no change and
     * onSuccess still fires.
     */
    public static void updateCurrentUserHome(String address, double lat, double lng, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            LoginContent user = bgRealm.where(LoginContent.class).findFirst();
            if (user != null) {
                user.setHomeLoN(lng);
                user.setHomeLat(lat);
                user.setHomeAddress(address);
            }
        }, onSuccess, onError);
    }

    /**
     * Same pattern as the home update: lng goes to the work longitude, and a missing user is a
     * silent no-op.
     */
    public static void updateCurrentUserWork(String address, double lat, double lng, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            LoginContent user = bgRealm.where(LoginContent.class).findFirst();
            if (user != null) {
                user.setWorkLon(lng);
                user.setWorkLat(lat);
                user.setWorkAddress(address);
            }
        }, onSuccess, onError);

    }

    /**
     * Sets only the photo field of the first stored user; all other fields keep their values.
     */
    public static void updateUserPidPhoto(String pidPhoto, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {

        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            LoginContent user = bgRealm.where(LoginContent.class).findFirst();
            if (user != null) {
                user.setPidPhoto(pidPhoto);
            }
        }, onSuccess, onError);
    }

    /**
     * Writes all three fields in one transaction, so they change together or not at all.
     */
    public static void updateUserNameNational(String firstName, String lastName, String nationalID, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            LoginContent user = bgRealm.where(LoginContent.class).findFirst();
            if (user != null) {
                user.setFirstName(firstName);
                user.setLastName(lastName);
                user.setNationalID(nationalID);
            }
        }, onSuccess, onError);
    }

    public static void updateProfileImage(String profileImage, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {

        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            LoginContent user = bgRealm.where(LoginContent.class).findFirst();
            if (user != null) {
                user.setProfileImage(profileImage);
            }
        }, onSuccess, onError);
    }

    /**
     * Removes the first stored user row only, and does nothing when no user is stored.
     */
    public static void deleteCurrentUserData(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            LoginContent user = bgRealm.where(LoginContent.class).findFirst();
            if (user != null) {
                user.deleteFromRealm();
            }
        }, onSuccess, onError);
    }

    public static void saveFareData(FareModelService fareModelService, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> bgRealm.copyToRealmOrUpdate(fareModelService), onSuccess, onError);
    }

    /**
     * Filters on the tripClassID field; for example, 2 returns the first fare stored with that id,
     * or null.
     */
    public static FareModelService getFareData(int tripClassID) {
        return getInstanceOfRealm().where(FareModelService.class).equalTo("tripClassID", tripClassID).findFirst();
    }

    /**
     * Synchronous: the calling thread blocks until the write commits, and this cannot run inside
     * another open transaction.
     */
    public static void saveCarData(CarModelService carModelService) {
        getInstanceOfRealm().executeTransaction(bgRealm -> bgRealm.copyToRealmOrUpdate(carModelService));
    }

    public static CarModelService getCarData() {
        return getInstanceOfRealm().where(CarModelService.class).findFirst();
    }

    /**
     * Changes only the km field of the first stored car, and is a no-op when no car exists.
     */
    public static void updateCarKm(int km,Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError){
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm ->{
           CarModelService car = bgRealm.where(CarModelService.class).findFirst();
            if (car!= null){
                car.setKm(km);
            }
        }, onSuccess, onError);
    }

    /**
     * Runs synchronously and deletes at most one car, the first one found.
     */
    public static void deleteCarData() {
        getInstanceOfRealm().executeTransaction(bgRealm -> {
            CarModelService carModelService = getInstanceOfRealm().where(CarModelService.class).findFirst();
            if (carModelService != null)
                carModelService.deleteFromRealm();
        });
    }

    public static void deleteFairCarDataLocal(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm ->{
            RealmResults<FareModelService> realmResult = getInstanceOfRealm().where(FareModelService.class).findAll();
            if ((realmResult != null) && (realmResult.size() > 0)) {
                // Deleting from the end keeps the lower indices valid while the results shrink;
                // with three fares it removes indices 2, 1 and 0 in turn.
                for (int i = realmResult.size() - 1; i >= 0; i--) {
                        realmResult.deleteFromRealm(i);
                }
            }
        },onSuccess,onError);
    }

    /**
     * Saves the cars in list order inside one transaction. An empty list commits nothing, and a
     * failure part way rolls back every car in the list.
     */
    public static void saveBusinessCars(List<BaseBusinessCars> baseCars, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            for (int i = 0; i < baseCars.size(); i++)
                bgRealm.copyToRealmOrUpdate(baseCars.get(i));
        }, onSuccess, onError);
    }

    /**
     * Copies the managed results into a plain ArrayList, which is empty when no cars are stored.
     * The elements are still live Realm objects bound to this thread.
     */
    public static List<BaseBusinessCars> getBusinessCars() {
        List<BaseBusinessCars> baseCars = new ArrayList<>();
        getInstanceOfRealm().executeTransaction(bgRealm -> {
            RealmResults<BaseBusinessCars> realmResults = getInstanceOfRealm().where(BaseBusinessCars.class).findAll();
            if ((realmResults != null) && (realmResults.size() > 0)) {
                for (int i = 0; i < realmResults.size(); i++) baseCars.add(realmResults.get(i));
            }
        });
        return baseCars;
    }

    public static void deleteBusinessCars(Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> {
            RealmResults<BaseBusinessCars> realmResults = getInstanceOfRealm().where(BaseBusinessCars.class).findAll();
            if ((realmResults != null) && (realmResults.size() > 0)) {
                // Same reverse-order deletion as the fare cleanup, so every stored business car is
                // removed.
                for (int i = realmResults.size() - 1; i >= 0; i--) realmResults.deleteFromRealm(i);
            }
        }, onSuccess, onError);
    }

    /**
     * Looks up a chat session by its sectionId and returns null when none matches.
     */
    public static DBKeepingSessions getKeepingSession(String sectionId) {
        return getInstanceOfRealm().where(DBKeepingSessions.class).equalTo("sectionId", sectionId).findFirst();
    }

    public static void saveKeepingSession(DBKeepingSessions dbKeepingSessions, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        // Replaces any stored session that has the same primary key.
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> bgRealm.copyToRealmOrUpdate(dbKeepingSessions), onSuccess, onError);
    }

    /**
     * Same copy-into-list pattern as getBusinessCars; an empty table gives an empty list.
     */
    public static List<DBKeepingSessions> getDBKeepingSessionsChat() {
        List<DBKeepingSessions> dbKeepingSessionsList = new ArrayList<>();
        getInstanceOfRealm().executeTransaction(bgRealm -> {
            RealmResults<DBKeepingSessions> realmResults = getInstanceOfRealm().where(DBKeepingSessions.class).findAll();
            if ((realmResults != null) && (realmResults.size() > 0)) {
                for (int i = 0; i < realmResults.size(); i++) {
                    dbKeepingSessionsList.add(realmResults.get(i));
                }
            }
        });
        return dbKeepingSessionsList;
    }

    /**
     * Synchronous delete by sectionId; an unknown id leaves the table unchanged.
     */
    public static void deleteKeepingSession(String sectionId) {
        getInstanceOfRealm().executeTransaction(bgRealm -> {
                    DBKeepingSessions dbKeepingSessions = getInstanceOfRealm().where(DBKeepingSessions.class).equalTo("sectionId", sectionId).findFirst();
                    if (dbKeepingSessions != null) {
                        dbKeepingSessions.deleteFromRealm();
                    }
                }
        );
    }

    /**
     * Collects every notification session into a new list, which is empty when there are none.
     */
    public static List<DBNotificationSessions> getNotificationsSessionsChat() {
        List<DBNotificationSessions> dbNotificationSessionsList = new ArrayList<>();
        getInstanceOfRealm().executeTransaction(bgRealm -> {
                    RealmResults<DBNotificationSessions> realmResults = getInstanceOfRealm().where(DBNotificationSessions.class).findAll();
                    if ((realmResults != null) && (realmResults.size() > 0)) {
                        for (int i = 0; i < realmResults.size(); i++) {
                            dbNotificationSessionsList.add(realmResults.get(i));
                        }
                    }
                }
        );
        return dbNotificationSessionsList;
    }

    /**
     * Synchronous delete by sectionId; an unknown id leaves the table unchanged.
     */
    public static void deleteNotificationSession(String sectionId) {
        getInstanceOfRealm().executeTransaction(bgRealm -> {
                    DBNotificationSessions dbNotificationSessions = getInstanceOfRealm().where(DBNotificationSessions.class).equalTo("sectionId", sectionId).findFirst();
                    if (dbNotificationSessions != null) {
                        dbNotificationSessions.deleteFromRealm();
                    }
                }
        );
    }

    /**
     * Synchronous upsert: the caller blocks until the problem session is committed.
     */
    public static void saveChatProblemsSessions(DBKeepingProblemsSessions dbKeepingProblemsSessions) {
        getInstanceOfRealm().executeTransaction(bgRealm -> bgRealm.copyToRealmOrUpdate(dbKeepingProblemsSessions));

    }

    /**
     * Returns the problem session for sectionId, or null when none is stored.
     */
    public static DBKeepingProblemsSessions getChatProblemSessions(String sectionId) {
        return getInstanceOfRealm().where(DBKeepingProblemsSessions.class).equalTo("sectionId", sectionId).findFirst();
    }

    public static void deleteChatProblemSessions(String sectionId) {
        getInstanceOfRealm().executeTransaction(bgRealm -> {
                    // Queries through the transaction's own bgRealm, then deletes the match if one
                    // exists.
                    DBKeepingProblemsSessions dbKeepingProblemsSessions = bgRealm.where(DBKeepingProblemsSessions.class).equalTo("sectionId", sectionId).findFirst();
                    if (dbKeepingProblemsSessions != null) {
                        dbKeepingProblemsSessions.deleteFromRealm();
                    }
                }
        );
    }

    /**
     * Async upsert of a notification session; the last async task is kept in transaction for
     * onStop.
     */
    public static void saveNotificationSession(DBNotificationSessions dbNotificationSessions, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        transaction = getInstanceOfRealm().executeTransactionAsync(bgRealm -> bgRealm.copyToRealmOrUpdate(dbNotificationSessions), onSuccess, onError);
    }

    /**
     * Synchronous upsert of the trip path row.
     */
    public static void saveTripPath(TripPathDB tripPathDB) {
        getInstanceOfRealm().executeTransaction(realm -> {
            realm.copyToRealmOrUpdate(tripPathDB);
        });
    }

    /**
     * Returns the first stored trip path or null, as a live managed object.
     */
    public static TripPathDB getTripPath() {
        return getInstanceOfRealm().where(TripPathDB.class).findFirst();
    }

    public static void deleteTripPath() {
        getInstanceOfRealm().executeTransaction(realm -> {
            RealmResults<TripPathDB> tripPathDBRealmResults = getInstanceOfRealm().where(TripPathDB.class).findAll();
            // Walks the results backwards so that each deletion leaves the remaining indices
            // valid, and removes every stored trip path.
            for (int i = tripPathDBRealmResults.size() - 1; i >= 0; i--) {
                if (tripPathDBRealmResults.get(i) != null) {
                    tripPathDBRealmResults.get(i).deleteFromRealm();
                }
            }
        });
    }


    /**
     * Cancels only the latest async write, and skips it when it is already cancelled.
     */
    public static void onStop() {
        if ((transaction != null) && (!transaction.isCancelled()))
            transaction.cancel();
    }
}
