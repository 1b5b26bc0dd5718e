package com.cydelor.user.android.features.setdropoffandpickup.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.model.data.source.LocationObserver;

/**
 * Screen contract for choosing a pick-up or drop-off: the choice goes back to the caller as the
 * result code, with the location when there is one.
 */
public interface SearchView extends BaseView {

    void finishActivity(LocationObserver.Location location, int resultCode);

    void requestLocationPermission(int locationRequestCode);
}
