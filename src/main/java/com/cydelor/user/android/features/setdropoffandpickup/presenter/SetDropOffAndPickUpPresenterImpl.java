/*
 * Turns a pick in the drop-off or pick-up search screen into a result for the hosting activity.
 * The fragment asks for the default labels to fill its list, then reports clicks by position. The
 * presenter maps each position back to a label, and for Home or Work it reads the saved address
 * from user data loaded once at construction. Each outcome ends in the view's finishActivity with
 * a location, or null, and a result code. The one exception is a missing saved place, which only
 * shows a message.
 */
package com.cydelor.user.android.features.setdropoffandpickup.presenter;

import android.content.Context;

import com.google.android.gms.location.places.Place;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.setdropoffandpickup.view.fragments.SetDropOffAndPickUpFragment;
import com.cydelor.user.android.features.setdropoffandpickup.view.interfaces.SearchView;
import com.cydelor.user.android.features.settings.model.UserPlace;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;

import java.util.ArrayList;
import java.util.List;

public class SetDropOffAndPickUpPresenterImpl implements SearchPresenter {

    /**
     * Labels are resolved from the application context when the class first loads, so that context
     * must already exist. The result codes tell the caller which choice ended the screen.
     */
    public static final String CURRENT_LOCATION = BaseApplication.getContext().getString(R.string.current_location);
    public static final int CURRENT_LOCATION_RESULT_CODE = 11;
    public static final int HOME_RESULT_CODE = 12;
    public static final int WORK_RESULT_CODE = 13;
    public static final int PIN_LOCATION_RESULT_CODE = 14;
    public static final int SKIP_LOCATION_RESULT_CODE = 15;
    private static final String HOME = BaseApplication.getContext().getString(R.string.home);
    private static final String WORK = BaseApplication.getContext().getString(R.string.work);
    private static final String PIN_LOCATION = BaseApplication.getContext().getString(R.string.pin_location);
    private static final String SKIP_LOCATION = BaseApplication.getContext().getString(R.string.skip_location);
    public static final int LOCATION_FROM_SEARCH_RESULT_CODE = 16;
    private SetDropOffAndPickUpFragment view;
    private Context context;
    private LoginContent userData;

    /**
     * User data is read once here, so this instance does not see a home or work place saved later.
     */
    public SetDropOffAndPickUpPresenterImpl(Context context, SearchView view) {
        setView(view);
        this.context = context;
        userData = RealmQueries.getCurrentUserData();
    }

    @Override
    public void setView(BaseView view) {
        // Because of this cast, only the fragment type works as a view; any other SearchView
        // throws ClassCastException.
        this.view = (SetDropOffAndPickUpFragment) view;
    }

    @Override
    public List<String> getDefaultChoices() {
        // A new list is built on each call, in the order Home, Work, Pin location, Skip location,
        // which setItemClicked relies on to map positions back.
        List<String> placesList = new ArrayList<>();
        placesList.add(HOME);
        placesList.add(WORK);
        placesList.add(PIN_LOCATION);
        placesList.add(SKIP_LOCATION);
        return placesList;
    }

    private String getChoice(int position) {
        // A position outside 0 to 3 throws IndexOutOfBoundsException.
        return getDefaultChoices().get(position);
    }

    public void selectPlaceFromSearch(Place place){
        LocationObserver.Location placeLocation = new LocationObserver.Location(new LocationObserver.Location.LatLng(place.getLatLng().latitude, place.getLatLng().longitude), place.getName().toString());
        view.finishActivity(placeLocation, LOCATION_FROM_SEARCH_RESULT_CODE);

    }

    @Override
    public void setItemClicked(int position) {
        // Matching is by label text, so position 2 yields Pin location and ends with code 14 and
        // no location; if two labels were equal, the first branch would win.
        String title = getChoice(position);
        if (title.equals(HOME)) {
            getHomePlace();
        } else if (title.equals(WORK)) {
            getWorkPlace();
        } else if (title.equals(PIN_LOCATION)) {
            view.finishActivity(null, PIN_LOCATION_RESULT_CODE);
        } else if (title.equals(SKIP_LOCATION)) {
            view.finishActivity(null, SKIP_LOCATION_RESULT_CODE);
        }
    }


    private void getHomePlace() {
        view.showLoadingDialog(null);
        String title = userData.getHomeAddress();
        // A saved place needs a non-empty address and a nonzero latitude; the longitude is not
        // checked, so a home at latitude 0 counts as missing.
        if (title != null && !title.equals("") && userData.getHomeLat() != 0) {
            double latitude = userData.getHomeLat();
            double longitude = userData.getHomeLoN();
            UserPlace place = new UserPlace(latitude, longitude, title);
            view.dismissLoadingDialog();
            LocationObserver.Location placeLocation = new LocationObserver.Location(new LocationObserver.Location.LatLng(place.getLat(), place.getLng()), place.getTitle());
            view.finishActivity(placeLocation, HOME_RESULT_CODE);
        } else {
            view.showMessage(context.getString(R.string.home_not_added));
            view.dismissLoadingDialog();

        }
    }

    private void getWorkPlace() {
        view.showLoadingDialog(null);
        String title = userData.getWorkAddress();

        if (title != null && !title.equals("") && userData.getWorkLat() != 0) {
            double latitude = userData.getWorkLat();
            double longitude = userData.getWorkLon();
            UserPlace place = new UserPlace(latitude, longitude, title);
            view.dismissLoadingDialog();
            LocationObserver.Location placeLocation = new LocationObserver.Location(new LocationObserver.Location.LatLng(place.getLat(), place.getLng()), place.getTitle());
            view.finishActivity(placeLocation, WORK_RESULT_CODE);
        } else {
            view.showMessage(context.getString(R.string.work_not_added));
            view.dismissLoadingDialog();
        }
    }

}
