/*
 * Edits and cancels one entry under the BookingRequest node, addressed by tripId. updateTime
 * writes the entry's time child and delete removes the whole entry; both report success to the
 * UpcomingView, so setView and a trip ID must be set before either call.
 */
package com.cydelor.user.android.model.data;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cydelor.user.android.features.trips.view.interfaces.UpcomingView;

public class ScheduledTripModel extends AbstractFirebaseDataModel {

    private String tripId;
    private UpcomingView view;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public ScheduledTripModel(String tripId) {
        this.tripId = tripId;
    }
    public ScheduledTripModel() {
    }

    @Override
    public void update() {

    }
    @Override
    public DatabaseReference getBasePath() {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Built from the database root on every call, so no reference is cached.
        return firebaseDatabase.getReference().child("BookingRequest");
    }

    @Override
    public DatabaseReference getPath() {
        return getBasePath().child(tripId);
    }

    public void updateTime(Long newTime) {
        // Only success reaches the view; a failed write produces no callback.
        getPath().child("time").setValue(newTime).addOnSuccessListener(aVoid -> view.onTripEdited());
    }

    @Override
    public void delete() {
        getPath().removeValue().addOnSuccessListener(aVoid -> {
            view.onTripCanceled();
        });
    }

    public void setView(UpcomingView view) {
        this.view = view;
    }
}
