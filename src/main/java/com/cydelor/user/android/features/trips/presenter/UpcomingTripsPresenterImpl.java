/*
 * Loads the user's booked trips, caches them, and drives the cancel flow against that cached list.
 * onCreate reads the user's sql id from Realm, resolves the service link asynchronously, builds
 * the Retrofit service and then loads the list; every other request needs that service. Cancelling
 * is staged: the caller stores the row with updatePosition and the trip id with
 * updateBookedTripId, fetches reasons, then checks the cost. When the check is free, or once the
 * reason is sent, the stored row is removed from the cache and the view gets the shorter list.
 */
package com.cydelor.user.android.features.trips.presenter;

import android.content.Context;

import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.trips.view.interfaces.UpcomingView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingBaseModel;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingModel;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel.BaseCheckCancelTrip;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons.BaseTripCancelReason;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.BaseSetCancelReason;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingTripsPresenterImpl implements UpcomingTripsPresenter {
    private UpcomingView upcomingView;
    private Context mContext;

    private TripUserService tripUserService;
    /**
     * Cached copy of the last successful load; the cancel callbacks remove rows from it by index,
     * so it must be loaded before any cancel step succeeds.
     */
    private List<TripUpcomingModel> upcomingTripList;
    private int userSqlId;
    private LoginContent userDatabase;
    /**
     * Row index of the trip being cancelled, set through updatePosition; the success callbacks
     * remove this index, not the one passed to the click methods.
     */
    private int position;
    /**
     * Trip id sent to the view along with the cancel reasons; set through updateBookedTripId.
     */
    private int bookedTripId;


    /**
     * The view argument must implement UpcomingView, or the cast throws ClassCastException.
     */
    public UpcomingTripsPresenterImpl(BaseView mBaseView, Context mContext) {
        this.upcomingView = (UpcomingView) mBaseView;
        this.mContext = mContext;
    }


    @Override
    public void onCreate() {
        userDatabase = RealmQueries.getCurrentUserData();
        userSqlId = userDatabase.getSqlId();

        // The link lookup is asynchronous; the service exists and the list is requested only
        // inside this callback.
        FireRequests.getWebServiceLinkData(productLink -> {
            tripUserService = NetworkModule.provideRetrofit(mContext, productLink).create(TripUserService.class);
            getTrips();
        });

    }

    @Override
    public void getTrips() {
        tripUserService.getBookingTrip(userSqlId).enqueue(new Callback<TripUpcomingBaseModel>() {
            @Override
            public void onResponse(Call<TripUpcomingBaseModel> call, Response<TripUpcomingBaseModel> response) {
                // Three outcomes: 200 replaces the cache and shows the list; an empty body or
                // DATA_NOT_FOUND only closes the loading dialog; any other status with a body
                // leaves the view as it was, dialog included.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    upcomingTripList = response.body().getTripUpcomingModels();
                    upcomingView.setRecycleViewDaTa(upcomingTripList);
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    upcomingView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<TripUpcomingBaseModel> call, Throwable t) {
                upcomingView.dismissLoadingDialog();
                upcomingView.showErrMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getReasonsOfCancelFromWebService() {
        // Reasons reach the view only on status 200 with a non-null list, together with the stored
        // bookedTripId so the view knows which trip they belong to; other statuses and transport
        // failures make no view call.
        tripUserService.getTripCancelReasons().enqueue(new Callback<BaseTripCancelReason>() {
            @Override
            public void onResponse(Call<BaseTripCancelReason> call, Response<BaseTripCancelReason> response) {
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST && response.body().getCancelReasonList() != null) {
                    upcomingView.getReasonsOfCancel(response.body().getCancelReasonList(), bookedTripId);
                }
            }

            @Override
            public void onFailure(Call<BaseTripCancelReason> call, Throwable t) {

            }
        });
    }

    @Override
    public void checkCancellingTripService(int bookedTripId, int reasonId, int reasonIndex) {
        // Uses the bookedTripId parameter, which shadows the field. Example: with position 2
        // stored and a 200 reply, the third row is removed and the view gets the shorter list; a
        // TRIP_CANCEL_COST reply leaves the list alone and passes the cost content and reason
        // index on for the user to confirm. Any other reply or a failure makes no view call.
        tripUserService.CheckCancelTrip(bookedTripId, reasonId).enqueue(new Callback<BaseCheckCancelTrip>() {
            @Override
            public void onResponse(Call<BaseCheckCancelTrip> call, Response<BaseCheckCancelTrip> response) {
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    upcomingTripList.remove(position);
                    upcomingView.cancellingTripWithoutCost(upcomingTripList);
                } else if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.TRIP_CANCEL_COST)
                    // cancelling this trip has a cost
                    upcomingView.cancellingTripCost(bookedTripId, response.body().getCheckCancelTripContent(), reasonIndex);
            }

            @Override
            public void onFailure(Call<BaseCheckCancelTrip> call, Throwable t) {
            }
        });

    }

    @Override
    public void sendReasonCancelService(int bookedTripId, int reasonId) {
        // Sends the device's country code from the mobile configuration along with the trip and
        // reason ids; a transport failure reaches the empty onFailure and makes no view call.
        tripUserService.setTripCancelReason(bookedTripId, reasonId, MobileConfigurationDetails.getCountryCode(mContext)).enqueue(new Callback<BaseSetCancelReason>() {
            @Override
            public void onResponse(Call<BaseSetCancelReason> call, Response<BaseSetCancelReason> response) {
                // Only 200 shrinks the list and tells the view the trip is cancelled; any other
                // status or an empty body says an error occurred.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    upcomingTripList.remove(position);
                    upcomingView.onSendCancelReasonSuccess(response.body().getContent(), upcomingTripList);
                } else
                    upcomingView.showErrMsg(mContext.getString(R.string.error_occurred));
            }

            @Override
            public void onFailure(Call<BaseSetCancelReason> call, Throwable t) {
            }
        });
    }

    @Override
    public void OnCardBookedTripClicked(TripUpcomingModel upcomingModel, int position) {
        // The three click methods only forward the model and its row index to the view; none of
        // them stores anything.
        upcomingView.OnCardBookedTripClicked(upcomingModel, position);
    }

    @Override
    public void OnEditBookedTripClicked(TripUpcomingModel upcomingModel, int position) {
        upcomingView.OnEditBookedTripClicked(upcomingModel, position);
    }

    @Override
    public void OnDeleteBookedTripClicked(TripUpcomingModel upcomingModel, int position) {
        upcomingView.OnDeleteBookedTripClicked(upcomingModel, position);
    }

    @Override
    public void updatePosition(int position) {
        // Must be set to an index inside the current cached list before a cancel succeeds, because
        // remove(position) throws IndexOutOfBoundsException for an index past the end.
        this.position = position;
    }

    @Override
    public void updateBookedTripId(int bookedTripId) {
        // Stored for getReasonsOfCancelFromWebService, which hands it to the view together with
        // the reasons.
        this.bookedTripId = bookedTripId;
    }

    /**
     * Empty: the view is fixed by the constructor and is not replaced here.
     */
    @Override
    public void setView(BaseView baseView) {

    }
}
