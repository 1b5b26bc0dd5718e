/*
 * Handles Firebase's report of a new registration token by passing it to storeRegIdInPref. That
 * method does nothing unless a current user is stored in Realm. Otherwise it saves the token in
 * preferences as "fcm_token" and sends it, with the user's getSqlId() value, through a
 * ProfileService built from NetworkModule's Retrofit and the stored web service key. The request
 * is queued asynchronously and both callbacks are empty, so neither success nor failure is acted
 * on here.
 */
package com.cydelor.user.android.services.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.ProfileService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CydeLorInstanceIDService extends FirebaseInstanceIdService {


    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // If the token is null, both the local save and the upload are skipped.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Saving reg id to shared preferences
        if (refreshedToken != null) {
            storeRegIdInPref(refreshedToken);
        }

    }

    public void storeRegIdInPref(String token) {
        LoginContent loginContent = RealmQueries.getCurrentUserData();
        // With no current user in Realm, the token is neither saved nor sent.
        if (loginContent != null) {
            String apiKey = PrefUtils.getWebServiceKeyPref(this);
            ProfileService profileService = NetworkModule.provideRetrofit(this, apiKey).create(ProfileService.class);
            // Saving FCM token
            PrefUtils.saveString(getApplicationContext(), "fcm_token", token);
            Call<BaseResponse> baseResponseCall = profileService.updateClientToken(loginContent.getSqlId(), token);
            baseResponseCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                }
            });
        }
    }
}
