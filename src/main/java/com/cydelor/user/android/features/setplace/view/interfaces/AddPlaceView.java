/*
 * View contract for the add-place screen: on top of BaseView, it receives each new
 * LocationObserver.Location.
 */
package com.cydelor.user.android.features.setplace.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.model.data.source.LocationObserver;

public interface AddPlaceView extends BaseView{
    void onLocationChanged(LocationObserver.Location location);
}
