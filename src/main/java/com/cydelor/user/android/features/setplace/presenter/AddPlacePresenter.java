/*
 * Contract for a presenter that starts a stream of location updates and later disconnects it.
 */
package com.cydelor.user.android.features.setplace.presenter;

import com.cydelor.user.android.base.BasePresenter;

public interface AddPlacePresenter extends BasePresenter {

    void startLocationUpdates();

    void disconnect();
}
