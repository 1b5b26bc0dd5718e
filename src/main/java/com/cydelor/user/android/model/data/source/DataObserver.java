/*
 * Turns Firebase Query listeners into RxJava 1 Observables. The singleton's child-event methods
 * share observeChildren, which emits every child event tagged with its type, and each public
 * method filters that stream down to one type; the static observe and observeOnce emit whole
 * snapshots. A listener is attached when a subscriber subscribes, not when the Observable is
 * built, and the continuous streams detach it on unsubscribe.
 */
package com.cydelor.user.android.model.data.source;

import com.google.firebase.FirebaseException;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class DataObserver {

    /**
     * Created eagerly when the class loads; with the constructor private, instance() is the only
     * way to get it.
     */
    private static DataObserver dataObserver = new DataObserver();

    private DataObserver() {
    }

    public static DataObserver instance() {
        return dataObserver;
    }

    public enum EventType {
        CHILD_ADDED,
        CHILD_CHANGED,
        CHILD_REMOVED,
        CHILD_MOVED
    }

    /**
     * Non-static, so each event holds a reference to the outer DataObserver; its fields are
     * package-private. prevName carries the key Firebase passes for the preceding sibling, and is
     * null for removals.
     */
    public class FireBaseChildEvent {
        DataSnapshot snapshot;
        EventType eventType;
        String prevName;

        FireBaseChildEvent(DataSnapshot snapshot, EventType eventType, String prevName) {
            this.snapshot = snapshot;
            this.eventType = eventType;
            this.prevName = prevName;
        }
    }

    /**
     * Each subscriber gets its own ChildEventListener; a cancellation becomes onError carrying the
     * database error's message in a FirebaseException.
     */
    private Observable<FireBaseChildEvent> observeChildren(final Query ref) {
        return Observable.create(subscriber -> {
            final ChildEventListener listener = ref.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String prevName) {
                    subscriber.onNext(new FireBaseChildEvent(dataSnapshot, EventType.CHILD_ADDED, prevName));
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String prevName) {
                    subscriber.onNext(new FireBaseChildEvent(dataSnapshot, EventType.CHILD_CHANGED, prevName));
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    subscriber.onNext(new FireBaseChildEvent(dataSnapshot, EventType.CHILD_REMOVED, null));
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String prevName) {
                    subscriber.onNext(new FireBaseChildEvent(dataSnapshot, EventType.CHILD_MOVED, prevName));
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    subscriber.onError(new FirebaseException(databaseError.getMessage()));
                }
            });
            // Without this teardown the listener would stay attached after unsubscribing and keep
            // pushing events to a finished subscriber.
            subscriber.add(Subscriptions.create(() -> ref.removeEventListener(listener)));
        });
    }

    /**
     * Compares enum identity, so a CHILD_MOVED event passes only the filter made for CHILD_MOVED.
     */
    private static Func1<FireBaseChildEvent, Boolean> makeEventFilter(final EventType type) {
        return childEvent -> childEvent.eventType == type;
    }

    /**
     * Each call and each subscription attaches a separate listener that still receives all four
     * event kinds; the filter drops the other three.
     */
    public Observable<FireBaseChildEvent> observeChildAdded(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_ADDED));
    }

    public Observable<FireBaseChildEvent> observeChildChanged(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_CHANGED));
    }

    public Observable<FireBaseChildEvent> observeChildMoved(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_MOVED));
    }

    public Observable<FireBaseChildEvent> observeChildRemoved(final Query ref) {
        return observeChildren(ref).filter(makeEventFilter(EventType.CHILD_REMOVED));
    }

    /**
     * Emits the current snapshot once Firebase has loaded it, then again after every change below
     * ref; the stream does not complete on its own.
     */
    public static Observable<DataSnapshot> observe(final Query ref) {
        return Observable.create(subscriber -> {
            final ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    subscriber.onNext(dataSnapshot);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });

            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    ref.removeEventListener(listener);
                }
            }));
        });
    }

    /**
     * Firebase detaches a single-value listener after it fires, so no teardown is registered; the
     * subscriber gets one snapshot followed by onCompleted.
     */
    public static Observable<DataSnapshot> observeOnce(final Query ref) {
        return Observable.create(subscriber -> ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                subscriber.onNext(dataSnapshot);
                subscriber.onCompleted();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        }));
    }
}
