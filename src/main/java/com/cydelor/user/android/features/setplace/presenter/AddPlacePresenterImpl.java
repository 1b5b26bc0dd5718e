/*
 * Forwards location updates from a LocationObserver to the AddPlaceFragment view. The observer
 * comes from LocationObserverFactory as the GOOGLE_LOCATION type. startLocationUpdates keeps at
 * most one live subscriber. disconnect unsubscribes that subscriber and then disconnects the
 * observer, but only while the observer reports itself connected. After that, startLocationUpdates
 * can subscribe again.
 */
package com.cydelor.user.android.features.setplace.presenter;

import android.content.Context;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.setplace.view.fragments.AddPlaceFragment;
import com.cydelor.user.android.features.setplace.view.interfaces.AddPlaceView;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.model.data.source.LocationObserverFactory;

import rx.Subscriber;

public class AddPlacePresenterImpl implements AddPlacePresenter {

    private final Context context;
    private final LocationObserver googleLocationListener;
    private Subscriber<LocationObserver.Location> updatesLocationSubscriber;
    private AddPlaceFragment view;

    @Override
    public void setView(BaseView view) {
        // The cast throws ClassCastException for any BaseView that is not an AddPlaceFragment, so
        // the AddPlaceView given to the constructor must be one.
        this.view = (AddPlaceFragment) view;
    }

    public AddPlacePresenterImpl(Context context, AddPlaceView addPlaceView) {
        this.context = context;

        googleLocationListener = LocationObserverFactory
                .getLocationObserverInstance(this.context, LocationObserverFactory.LocationType.GOOGLE_LOCATION);

        setView(addPlaceView);
    }


    @Override
    public void startLocationUpdates() {
        // A new subscriber is built only when there is none yet or the previous one was
        // unsubscribed, so repeated calls while subscribed don't add a second subscription.
        if (null == updatesLocationSubscriber || updatesLocationSubscriber.isUnsubscribed()) {
            updatesLocationSubscriber = new Subscriber<LocationObserver.Location>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(LocationObserver.Location location) {
                    // Each emitted location goes straight to the fragment, which decides whether
                    // to move the camera.
                    view.onLocationChanged(location);
                }
            };
            googleLocationListener.observeUpdates().subscribe(updatesLocationSubscriber);
        }
    }

    @Override
    public void disconnect() {
        // The subscriber is released only inside the connected check, and always before the
        // observer itself disconnects.
        if (null != googleLocationListener && googleLocationListener.isConnected()) {
            if (null != updatesLocationSubscriber && !updatesLocationSubscriber.isUnsubscribed())
                updatesLocationSubscriber.unsubscribe();
            googleLocationListener.disConnect();
        }
    }


}
