/*
 * Backs the settings screen with a user record read from the local store in onCreate, so onCreate
 * must run before any getter or update. Reads go straight from that record and from preferences to
 * the view. Changes to home, work, ID photo and car km each follow one path: the server request is
 * sent, onAccepted checks its status, and only then is the local store updated and the view told.
 * A failure at any step just closes the loading dialog.
 */
package com.cydelor.user.android.features.settings.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.settings.model.UserPlace;
import com.cydelor.user.android.features.settings.view.fragments.SettingsFragment;
import com.cydelor.user.android.features.settings.view.interfaces.SettingsView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.CarService;
import com.cydelor.user.android.networkpackage.backendservices.ProfileService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Settings: shows the stored user, trip totals, home and work; saves a new home or work, ID photo
 * and car km on the server first and then in the local store.
 */
public class SettingsPresenterImpl implements BasePresenter {

    /**
     * The gallery pick of the ID photo, started from the host activity, which passes its result on.
     */
    public static final int PID_PHOTO_REQUEST_CODE = 6;

    private SettingsView settingsView;
    private Context mContext;
    /**
     * Read once in onCreate; the getters and the place and photo updates take their values and the
     * client id from it.
     */
    private LoginContent userDatabase;
    private ProfileService profileService;
    private CarService carService;

    public SettingsPresenterImpl(BaseView baseView, Context mContext) {
        setView(baseView);
        this.mContext = mContext;
    }

    @Override
    public void setView(BaseView view) {
        settingsView = (SettingsView) view;
    }

    public void onCreate() {
        // Both services share one Retrofit client whose base URL is the web service link kept in
        // preferences.
        Retrofit retrofit = NetworkModule.provideRetrofit(mContext, PrefUtils.getWebServiceKeyPref(mContext));
        profileService = retrofit.create(ProfileService.class);
        carService = retrofit.create(CarService.class);
        userDatabase = RealmQueries.getCurrentUserData();
    }

    public void getUserInfo() {
        // First and last names are joined with one space, for example "A" and "B" give "A B"; a
        // null part shows as "null".
        settingsView.onUserInfoUpdated(userDatabase.getFirstName() + " " + userDatabase.getLastName(),
                userDatabase.getEmail(), userDatabase.getProfileImage(), userDatabase.getPidPhoto(),
                getTotal("totalTrips"), getTotal("totalKm"), getTotal("totalMin"));
    }

    /**
     * The totals are saved by the main screen; one not saved yet shows as 0.
     */
    private String getTotal(String key) {
        Integer total = PrefUtils.getInteger(mContext, key);
        // A missing total gives "0", and a stored 12 gives "12".
        return String.valueOf(total == null ? 0 : total);
    }

    public void getHomePlace() {
        // A null or empty address means no place is set, and the view is not called, so it keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(userDatabase.getHomeAddress()))
            settingsView.onHomeUpdated(new UserPlace(userDatabase.getHomeLat(), userDatabase.getHomeLoN(), userDatabase.getHomeAddress()));
    }

    public void getWorkPlace() {
        if (!TextUtils.isEmpty(userDatabase.getWorkAddress()))
            settingsView.onWorkUpdated(new UserPlace(userDatabase.getWorkLat(), userDatabase.getWorkLon(), userDatabase.getWorkAddress()));
    }

    public void onInfoClicked() {
        settingsView.navigateToEditProfile();
    }

    public void onAddHomeClicked() {
        settingsView.navigateToAddHome();
    }

    public void onAddWorkClicked() {
        settingsView.navigateToAddWork();
    }

    /**
     * Takes the place chosen in AddPlaceActivity (home or work) and the ID photo picked in the
     * gallery.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick closes any loading dialog and returns before data is read,
        // since data can be null then.
        if (resultCode != Activity.RESULT_OK) {
            settingsView.dismissLoadingDialog();
            return;
        }
        switch (requestCode) {
            // Home and work share one branch; the request code decides which one is updated.
            case SettingsFragment.ADD_HOME_REQUEST_CODE:
            case SettingsFragment.ADD_WORK_REQUEST_CODE:
                // The location and title are read under these two extra keys, which must match
                // what the place picker puts in its result.
                Location location = data.getParcelableExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA");
                String title = data.getStringExtra("com.cydelor.user.android.RESULT_DATA_KEY");
                // true for home, false for work.
                updatePlace(requestCode == SettingsFragment.ADD_HOME_REQUEST_CODE,
                        new UserPlace(location.getLatitude(), location.getLongitude(), title));
                break;
            case PID_PHOTO_REQUEST_CODE:
                updatePidPhoto(data.getData());
                break;
        }
    }

    private void updatePlace(boolean home, UserPlace place) {
        // The dialog shows before the request; any failure below closes it.
        settingsView.showLoadingDialog(null);
        int clientId = userDatabase.getSqlId();
        // The server is updated first and the local record only after it accepts, so a refused
        // change is never saved locally.
        if (home)
            profileService.updateClientHome(clientId, place.getLat(), place.getLng(), place.getTitle()).enqueue(onAccepted(() ->
                    RealmQueries.updateCurrentUserHome(place.getTitle(), place.getLat(), place.getLng(),
                            () -> settingsView.onHomeUpdated(place), this::onSaveError)));
        else
            profileService.updateClientWork(clientId, place.getLat(), place.getLng(), place.getTitle()).enqueue(onAccepted(() ->
                    RealmQueries.updateCurrentUserWork(place.getTitle(), place.getLat(), place.getLng(),
                            () -> settingsView.onWorkUpdated(place), this::onSaveError)));
    }

    /**
     * Uploads the photo next to the profile photos, then sends its download link.
     */
    private void updatePidPhoto(Uri photoUri) {
        int clientId = userDatabase.getSqlId();
        // The file is named after the client id, for example client 42 uploads to pid_42, so a new
        // photo replaces the earlier one under the same name.
        FireHelper.getUserProfilePhotosStorage().child("pid_" + clientId).putFile(photoUri).addOnSuccessListener(taskSnapshot -> {
            // The download link is read from the upload's metadata, then sent to the server and
            // saved locally.
            @SuppressWarnings("VisibleForTests") final String fileUrl = taskSnapshot.getMetadata().getDownloadUrl().toString();
            profileService.updatePidImg(clientId, fileUrl).enqueue(onAccepted(() ->
                    RealmQueries.updateUserPidPhoto(fileUrl, () -> settingsView.updatePidPhoto(fileUrl), this::onSaveError)));
        }).addOnFailureListener(this::onSaveError);
    }

    public void updateClientKmValue(int clientId, int km) {
        // Unlike the place and photo updates, this shows no loading dialog and uses the client id
        // the caller passes instead of the cached one.
        carService.updateClientCarKm(clientId, km).enqueue(onAccepted(() ->
                RealmQueries.updateCarKm(km, settingsView::onKmCarUpdatedSuccessfully, this::onSaveError)));
    }

    /**
     * Runs onAccepted when the server took the change (status 200 or 100); otherwise the loading
     * view stops.
     */
    private Callback<BaseResponse> onAccepted(Runnable onAccepted) {
        return new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                // Both success statuses count here, unlike RegisterPresenterImpl's token and
                // language calls, which accept only SUCCESS_REQUEST_NULL.
                if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST || response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL)
                    onAccepted.run();
                else
                    settingsView.dismissLoadingDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                // A network failure only closes the dialog; this presenter shows no message for
                // it.
                settingsView.dismissLoadingDialog();
            }
        };
    }

    private void onSaveError(Throwable error) {
        // The error is dropped after the dialog closes; this handles both local store and upload
        // failures.
        settingsView.dismissLoadingDialog();
    }

    /**
     * Call from the view's onStop; cancels a local save still running.
     */
    public void onStop() {
        RealmQueries.onStop();
    }
}
