/*
 * Static wrappers that connect the user app to Firebase Auth and the Realtime Database. Auth calls
 * and writes pass the caller's listeners straight onto the returned Task. Reads attach either a
 * one-shot or a persistent listener to a node obtained from FireHelper, decode the snapshot, and
 * hand the result to a ValueCallback. Persistent listeners fire again on every later change, and
 * none of them reports cancellation to the caller. The one piece of shared state is the static
 * valueEventListener: getTripPathValue sets it, and removeTripPathValueListener reads it, so
 * removal only makes sense after a registration for the same uid.
 */
package com.cydelor.user.android.communications;

import android.util.Log;
import android.webkit.ValueCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.cydelor.user.android.base.constants.FireConstants;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.About.model.About;
import com.cydelor.user.android.features.Help.Model.HelpBasic;
import com.cydelor.user.android.features.Help.Model.HelpContent;
import com.cydelor.user.android.features.bookingbusinesscar.Model.BookBusinessCarModel;
import com.cydelor.user.android.features.conditionsandterms.Model.ConditionsAndTermsModel;
import com.cydelor.user.android.features.main.tripsession.models.NewTripRequestModel;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.model.Track;
import com.cydelor.user.android.model.data.source.DataObserver;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FireRequests {

    static boolean isInTrip;

    String driverID;
    /**
     * Holds only the listener from the most recent getTripPathValue call. A second call overwrites
     * it, so removeTripPathValueListener can detach only the last one registered.
     */
    private static ValueEventListener valueEventListener;


    /**
     * On success, onSuccessListener receives the AuthResult; otherwise onFailureListener receives
     * the exception from the sign-in Task.
     */
    public static void signInWithEmailAndPassword(String email, String password, OnSuccessListener<AuthResult> onSuccessListener, OnFailureListener onFailureListener) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    /**
     * This is a one-shot read. Each child of the language's terms node becomes one model, kept in
     * the order the snapshot returns its children. When the node does not exist, subscribe is
     * never called, so callers must not wait on it for an empty result.
     */
    public static void getTermsAndCondition(ValueCallback<ArrayList<ConditionsAndTermsModel>> subscribe, String lang) {
        FireHelper.getTermsNode(lang).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    ArrayList<ConditionsAndTermsModel> list = new ArrayList<>();
                    for (DataSnapshot item : snapshot.getChildren()) {
                        ConditionsAndTermsModel model = item.getValue(ConditionsAndTermsModel.class);
                        list.add(model);
                    }
                    subscribe.onReceiveValue(list);

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }




    /**
     * This creates the account through the same Task-listener pattern as
     * signInWithEmailAndPassword.
     */
    public static void signUpWithEmailAndPassword(String email, String password, OnSuccessListener<AuthResult> onSuccessListener, OnFailureListener onFailureListener) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    /**
     * setValue replaces everything at the node returned by BookingBussinessCarsNode with this
     * model, rather than adding a new child beside existing entries.
     */
    public static void SetBookingCarBussinessRequest( BookBusinessCarModel bookBusinessCarModel ,OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener) {
        FireHelper.BookingBussinessCarsNode().setValue(bookBusinessCarModel)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    /**
     * Only the outcome of sending the reset email reaches the listeners.
     */
    public static void resetPassword(String email, OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener) {
        FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }


    /**
     * The returned Task is not observed, so the caller gets no completion signal.
     * removeMyNewRequest deletes the node written here for the same uid and driverID pair.
     */
    public static void setNewRequestTripRequest(String uid, String driverID, NewTripRequestModel tripModel) {

        FireHelper.getNewRequestNode(uid, driverID)
                .setValue(tripModel)

        ;

    }

    /**
     * The listener is persistent and is not removed anywhere in this class, so subscribe runs on
     * every status change while a value exists. For a single read, use getDriverStatue.
     */
    public static void getStatusDriverCarValue(String driverId, ValueCallback<String> subscribe) {


        FireHelper.getStatusOfDriverCar(driverId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            subscribe.onReceiveValue(dataSnapshot.getValue(String.class));
                        }


                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    public static void removeMyNewRequest(String uid, String driverID, OnSuccessListener<Void> onSuccessListener) {
        FireHelper.getNewRequestNode(uid, driverID).removeValue()
                .addOnSuccessListener(onSuccessListener);
    }

    /**
     * The cast routes the method reference to the OnSuccessListener overload above instead of back
     * into this one. Only success is forwarded, and the callback receives the Task's null result.
     */
    public static void removeMyNewRequest(String uid, String driverID, ValueCallback<Void> callback) {
        removeMyNewRequest(uid, driverID, (OnSuccessListener<Void>) callback::onReceiveValue);
    }

    /**
     * Absence is reported as null rather than as an empty snapshot, so callers test for null. The
     * returned Subscription belongs to the caller, who can unsubscribe it.
     */
    public static Subscription checkIntripOrNot(String uid, ValueCallback<DataSnapshot> subscribe) {
        return DataObserver.observeOnce(FireHelper.getTripPathNode(uid)).subscribe(dataSnapshot -> {
            if (dataSnapshot.exists()) {
                subscribe.onReceiveValue(dataSnapshot);
            } else {
                subscribe.onReceiveValue(null);

            }
        });
    }

    /**
     * Existing data goes to subscribe, while absence goes to onMissing with null. The listener is
     * kept in the static field so removeTripPathValueListener can detach it.
     */
    public static void getTripPathValue(String uid, ValueCallback<DataSnapshot> subscribe, ValueCallback<String> onMissing) {


        // The listener stays attached, so deleting the trip node later triggers onMissing.
        // onMissing's argument is always null and only signals absence.
        valueEventListener = FireHelper.getTripPathNode(uid).addValueEventListener(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {
                            subscribe.onReceiveValue(dataSnapshot);
                        } else {
                            onMissing.onReceiveValue(null);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                }
        );


    }

    /**
     * This reads the same status node as getStatusDriverCarValue, but only once. If no status
     * exists, subscribe is not called.
     */
    public static void getDriverStatue(String driverID, ValueCallback<String> subscribe) {


        FireHelper.getStatusOfDriverCar(driverID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    subscribe.onReceiveValue(dataSnapshot.getValue(String.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    public static void getServerTimeStamp(ValueCallback<Long> subscribe) {

    }

    /**
     * Nothing happens if getTripPathValue has never run. The field is not cleared afterwards, so a
     * second call passes the same listener again.
     */
    public static void removeTripPathValueListener(String uid) {

        if (valueEventListener != null) {

            FireHelper.getTripPath(uid)
                    .removeEventListener(
                            valueEventListener

                    );
        }

    }

    /**
     * Two independent removals that do not wait on each other. onSuccessListener runs once, when
     * the trip's node is removed.
     */
    public static void removeUserTripPathAndTrip(String currentUid, String currentTripPath, OnSuccessListener<Void> onSuccessListener) {

        try {
            // This Task is not observed, and the second removal below starts without waiting for
            // it.
            FireHelper.getTripPathNode(currentUid).removeValue();

            // This deletes the currentUid child under currentTripPath in the new-trip node. Only
            // this removal's success reaches onSuccessListener.
            FireHelper.getNewTripNode().child(currentTripPath).child(currentUid)

                    .removeValue()
                    .addOnSuccessListener(onSuccessListener);

        } catch (Exception e) {

        }
    }

    /**
     * The callback form the trip screen hands to getWebServiceLinkData.
     */
    public interface WebServiceKeyCallBack extends ValueCallback<String> {
        /**
         * onCallBack is the single abstract method, so a lambda can implement it. The default
         * onReceiveValue forwards to it, letting an instance be passed wherever a
         * ValueCallback<String> is expected.
         */
        void onCallBack(String webServiceKey);

        default void onReceiveValue(String webServiceKey) {
            onCallBack(webServiceKey);
        }
    }

    /**
     * The listener is persistent, so subscribe receives the link again each time it changes. A
     * missing node produces no call.
     */
    public static void getWebServiceLinkData(ValueCallback<String> subscribe) {

        FireHelper.getWebServiceLink().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    subscribe.onReceiveValue(dataSnapshot.getValue(String.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }
    /**
     * Firebase maps the node's keys onto FunctionEnables fields, and any change to the node
     * re-delivers the whole object.
     */
    public static void getFunctionEnablesData(ValueCallback<FunctionEnables> subscribe) {

        FireHelper.getFunctionsEnables().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    subscribe.onReceiveValue(dataSnapshot.getValue(FunctionEnables.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Same persistent pattern as getWebServiceLinkData, applied to the check-client link node.
     */
    public static void getWebServiceCheckClientLinkData(ValueCallback<String> subscribe) {

        FireHelper.getWebServiceCheckClientLink().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    subscribe.onReceiveValue(dataSnapshot.getValue(String.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * This maps the user's trip-status node to a Track. The result is "in" with the driver id only
     * when isTracked exists and is true; every other case gives "out" with a null id. For example,
     * {isTracked: true, DriverId: 42} gives Track("in", "42"), while {isTracked: false} or a
     * missing node gives Track("out", null). The listener is persistent, so each change produces a
     * new Track.
     */
    public static void checkUserInTrip(String uid, ValueCallback<Track> subscribe) {
        FireHelper.getUserTripStatus(uid).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (dataSnapshot.child("isTracked").exists()) {
                        // The driver id is read as a Long and converted to text, so the node must
                        // store it as a number.
                        Log.e("sss1", "checkIfUserInTrip: " + isInTrip + " " + dataSnapshot.child(FireConstants.DriverId).getValue(Long.class).toString());
                        if (dataSnapshot.child("isTracked").getValue(boolean.class)) {
                            subscribe.onReceiveValue(new Track("in", dataSnapshot.child(FireConstants.DriverId).getValue(Long.class).toString()));
                        } else {
                            subscribe.onReceiveValue(new Track("out", null));

                        }
                    } else {
                        subscribe.onReceiveValue(new Track("out", null));

                    }
                } else {
                    subscribe.onReceiveValue(new Track("out", null));

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * This reads tripId as an Integer in a one-shot read. When the tripId child is absent,
     * subscribe is never called.
     */
    public static void getTripID(String uid, ValueCallback<Integer> subscribe) {
        FireHelper.getTripPathId(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.child("tripId").exists()) {
                    subscribe.onReceiveValue(dataSnapshot.child("tripId").getValue(Integer.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    public static void getHelp(String language, ValueCallback<List<HelpBasic>> subscribe) {
        // The list is created outside the listener, and the one-shot read fills it exactly once.
        List<HelpBasic> helpBasicList = new ArrayList<>();
        FireHelper.getHelp(language).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                HelpBasic helpBasic;
                for (DataSnapshot item : dataSnapshot.getChildren()) {
                    String topic = item.getKey().toString();
                    // The description always comes from the arDescription child, whatever language
                    // is passed.
                    String description = item.child("arDescription").getValue(String.class);
                    // The Integer is unboxed into an int, so every topic needs a count child.
                    int count = item.child("count").getValue(Integer.class);
                    List<HelpContent> contentList = new ArrayList<>();
                    // Questions are decoded in child-key order. Those keys are the questionIndex
                    // values that incQuesHelpCount writes back to.
                    for (DataSnapshot snapshot : item.child("questions").getChildren()) {
                        contentList.add(snapshot.getValue(HelpContent.class));
                    }
                    helpBasic = new HelpBasic(topic, description, count, contentList);
                    helpBasicList.add(helpBasic);
                }
                // Unlike getTermsAndCondition, this runs even when the node has no children,
                // passing an empty list.
                subscribe.onReceiveValue(helpBasicList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public static void getAbout(String language, ValueCallback<List<About>> callback) {
        List<About> aboutList = new ArrayList<>();
        FireHelper.getAbout(language).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot aboutSnapshot : dataSnapshot.getChildren()) {
                    String topicAbout = aboutSnapshot.getKey().toString();
                    String desAbout = aboutSnapshot.getValue(String.class);
                    // The About constructor takes the description first and the topic second: the
                    // child's value, then its key.
                    About aboutChild = new About(desAbout, topicAbout);
                    aboutList.add(aboutChild);
                }
                // A node with no children still produces a call, with an empty list.
                callback.onReceiveValue(aboutList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Stores the given value rather than adding to it, so the caller passes the already
     * incremented count. Writes under the language the topics were read in.
     */
    public static void incTopicHelpCount(String language, String name, int count) {
        FireHelper.getHelp(language).child(name).child("count").setValue(count);
    }

    /**
     * questionIndex is the question's child key, so questionIndex = 2 writes to questions/2/count.
     */
    public static void incQuesHelpCount(String language, int questionIndex, String name, int count) {
        FireHelper.getHelp(language).child(name).child("questions").child(String.valueOf(questionIndex)).child("count").setValue(count);
    }
}
