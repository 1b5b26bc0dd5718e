/*
 * Runs the edit-profile screen. onCreate builds the Retrofit ProfileService and loads the current
 * user from Realm; every other method reads those two fields, so onCreate must run first. Name and
 * national-ID edits go to the backend first and are copied into Realm only after a success status.
 * A new photo is uploaded to Firebase Storage, its download URL is sent to the backend, and then
 * the URL is saved in Realm. Failures surface as view error messages.
 */
package com.cydelor.user.android.features.settings.presenter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.settings.view.interfaces.EditProfileView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.ProfileService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfilePresenterImpl implements EditProfilePresenter {

    private EditProfileView editProfileView;
    private LoginContent userDatabase;
    private ProfileService profileService;

    private Context mContext;

    public EditProfilePresenterImpl(BaseView baseView, Context mContext) {
        // setView only casts, so calling it before mContext is assigned is harmless, but the view
        // must be an EditProfileView.
        setView(baseView);
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // The web-service key stored in preferences is read once here. Later calls keep using the
        // key that was present when onCreate ran.
        profileService = NetworkModule.provideRetrofit(mContext,
                PrefUtils.getWebServiceKeyPref(mContext)).create(ProfileService.class);
        // Cached snapshot of the signed-in user. getUserInfo and the sqlId used by both update
        // paths read from it, and it stays null until onCreate runs.
        userDatabase = RealmQueries.getCurrentUserData();
    }

    @Override
    public void setView(BaseView view) {
        editProfileView = (EditProfileView) view;
    }

    public void getUserInfo(){
        // Sends the cached fields to the view in a fixed order: first name, last name, phone,
        // email, image, national ID.
        editProfileView.onUserInfoUpdated(
                userDatabase.getFirstName(), userDatabase.getLastName(), userDatabase.getPhone(),
                userDatabase.getEmail(), userDatabase.getProfileImage(),
                userDatabase.getNationalID());
    }

    public void updateUserData(final String firstName, final String lastName, final String nationalID){
        // The server is updated before the local copy, so a rejected or failed request leaves the
        // Realm data unchanged.
        updateUserDataApi(userDatabase.getSqlId(), firstName, lastName, nationalID);
    }

    private void updateUserInfo(final String firstName, final String lastName, final String nationalID) {
        // Runs only after a successful server update. The success callback closes the dialog and
        // confirms the save, and the error callback does nothing.
        RealmQueries.updateUserNameNational(firstName, lastName, nationalID, () -> {
            editProfileView.hideProgressDialog();
            editProfileView.showMessage(mContext.getResources().getString(R.string.save_changes));
        }, (onError) -> {
        });
    }

    public void updateUserPhoto(final Uri finalPath){
        editProfileView.showProgressDialog();
        // The file is stored under the user's sqlId, so every upload goes to the same path and
        // replaces the previous photo.
        FireHelper.getUserProfilePhotosStorage().child(String.valueOf(userDatabase.getSqlId())).putFile(finalPath).addOnSuccessListener(taskSnapshot -> {
            // The download URL comes from the upload's metadata. The suppression silences the lint
            // warning on getMetadata.
            @SuppressWarnings("VisibleForTests") final String fileUrl = taskSnapshot.getMetadata().getDownloadUrl().toString();
            UpdateProfileImgApi(userDatabase.getSqlId(), fileUrl);

        }).addOnFailureListener(e -> editProfileView.showErrorMessage(mContext.getString(R.string.network_verify)));
    }

    private void UpdateProfileImgApi(int userId, final String userImgUrl) {
        profileService.updateProfileImg(userId, userImgUrl).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                final BaseResponse model = response.body();
                // Either success code counts. A null body, which Retrofit returns for non-2xx
                // responses, falls through to the generic error.
                if (model != null && (model.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST || model.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL)){
                    updateProfileImage(userImgUrl);
                } else {
                    editProfileView.showErrorMessage(mContext.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                // onFailure covers transport errors such as no connection, hence the network-check
                // message rather than the generic one.
                editProfileView.showErrorMessage(mContext.getString(R.string.network_verify));
            }
        });
    }

    private void updateProfileImage(final String imageUrl) {
        // The view receives the new URL and the dialog closes only after Realm has stored the URL.
        RealmQueries.updateProfileImage(imageUrl, () -> {
            editProfileView.onPhotoChanged(imageUrl);
            editProfileView.hideProgressDialog();
        }, (onError) -> {

        });
    }

    private void updateUserDataApi(int userId, final String firstName, final String lastName, final String nationalID){
        profileService.updateClientNameNationalId(userId, firstName, lastName, nationalID).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                final BaseResponse model = response.body();
                // Uses the same success rule as the photo call, and only then are the new values
                // written to Realm.
                if (model != null && (model.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST || model.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL)){
                    updateUserInfo(firstName, lastName, nationalID);
                } else {
                    editProfileView.showErrorMessage(mContext.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                editProfileView.showErrorMessage(mContext.getString(R.string.network_verify));
            }
        });
    }

    public void onStop(){
        // Forwards the stop event to RealmQueries.
        RealmQueries.onStop();
    }


}
