/*
 * Loads the signed-in user's trip history and pushes it to the past-trips view, with a second
 * request that fetches the trips after a given id. onCreate must run first: it reads the user's
 * sql id from the local Realm store, then resolves the web service link asynchronously, builds the
 * Retrofit service and only then requests the first page. getTrips and getMoreTrips both depend on
 * tripUserService and userSqlId, so they may only be called after that callback has run.
 */
package com.cydelor.user.android.features.trips.presenter;

import android.content.Context;

import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.trips.view.interfaces.PastTripVieww;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripHistoryBaseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastTripsPresenterImpl implements PastTripsPresenter {

    private PastTripVieww pastTripsView;
    private Context mContext;

    private TripUserService tripUserService;
    private int userSqlId;
    private LoginContent userDatabase;

    /**
     * The view argument must implement PastTripVieww, or the cast throws ClassCastException.
     */
    public PastTripsPresenterImpl(BaseView baseView, Context mContext) {
        pastTripsView = (PastTripVieww) baseView;
        this.mContext = mContext;
    }


    @Override
    public void onCreate() {
        // The current user's sql id, read once here, keys every history request this presenter
        // makes.
        userDatabase = RealmQueries.getCurrentUserData();
        userSqlId = userDatabase.getSqlId();

        // The link lookup is asynchronous; the service is built and the first page is requested
        // only inside this callback.
        FireRequests.getWebServiceLinkData(productLink -> {
            tripUserService = NetworkModule.provideRetrofit(mContext, productLink).create(TripUserService.class);
            getTrips();
        });
    }

    @Override
    public void getTrips() {
        // Retrofit runs the request in the background and on Android delivers the callbacks on the
        // main thread, so the view is called directly.
        tripUserService.getTripHistory(userSqlId).enqueue(new Callback<TripHistoryBaseModel>() {
            @Override
            public void onResponse(Call<TripHistoryBaseModel> call, Response<TripHistoryBaseModel> response) {
                // Only status 200 delivers trips; any other status or an empty body just dismisses
                // the loading dialog.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST)
                    pastTripsView.onTripReceived(response.body().getTripHistoryModels());
                else {
                    pastTripsView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<TripHistoryBaseModel> call, Throwable t) {
                // Unlike a bad status, a transport failure also shows the message asking the user
                // to check the network.
                pastTripsView.dismissLoadingDialog();
                pastTripsView.showErrMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getMoreTrips(int lastId) {
        // lastId is sent as given together with the user's sql id; the service decides which trips
        // follow it.
        tripUserService.getMoreTripHistory(userSqlId, lastId).enqueue(new Callback<TripHistoryBaseModel>() {
            @Override
            public void onResponse(Call<TripHistoryBaseModel> call, Response<TripHistoryBaseModel> response) {
                // For any status other than 200 or an empty body, onMoreTripReceived is not called
                // and the view stays as it was.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST)
                    pastTripsView.onMoreTripReceived(response.body().getTripHistoryModels());
            }

            @Override
            public void onFailure(Call<TripHistoryBaseModel> call, Throwable t) {
                // No trips: the loading row goes, and the next scroll to the end asks again.
                pastTripsView.onMoreTripReceived(new ArrayList<>());
                pastTripsView.showErrMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void navigateToTripDetailActivity(int tripId) {
        // Only forwards the id; the view does the navigation.
        pastTripsView.navigateToTripDetail(tripId);
    }

    /**
     * Empty: the view is set once by the constructor and is not replaced here.
     */
    @Override
    public void setView(BaseView baseView) {

    }

}
