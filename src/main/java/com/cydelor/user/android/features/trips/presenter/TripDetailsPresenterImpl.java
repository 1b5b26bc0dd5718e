/*
 * Fetches one trip's details and feeds them to the detail view. onCreate resolves the web service
 * link asynchronously, builds the Retrofit service and then requests the details for the given id.
 * setDataToViews is the separate step that pushes a received model onto the screen, driver image
 * first. tripUserService is set only inside that callback, so getTripDetailsFromWebService may run
 * only after it.
 */
package com.cydelor.user.android.features.trips.presenter;

import android.content.Context;

import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.trips.view.interfaces.TripDetailsView;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripDetailBaseModel;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripDetailsPresenterImpl implements TripDetailPresenter {
    TripDetailsView tripDetailsView;
    private Context mContext;

    private TripUserService tripUserService;

    /**
     * The view argument must implement TripDetailsView, or the cast throws ClassCastException.
     */
    public TripDetailsPresenterImpl(BaseView baseView, Context mContext) {
        tripDetailsView = (TripDetailsView) baseView;
        this.mContext = mContext;
    }

    @Override
    public void onCreate(int tripId) {

        // The trip id is captured by the lambda and used only once the link has arrived.
        FireRequests.getWebServiceLinkData(productLink -> {
            tripUserService = NetworkModule.provideRetrofit(mContext, productLink).create(TripUserService.class);
            getTripDetailsFromWebService(tripId);
        });

    }

    @Override
    public void getTripDetailsFromWebService(int tripId) {
        // Under Retrofit's Android defaults these callbacks run on the main thread, so view
        // methods are called directly.
        tripUserService.getTripDetails(tripId).enqueue(new Callback<TripDetailBaseModel>() {
            @Override
            public void onResponse(Call<TripDetailBaseModel> call, Response<TripDetailBaseModel> response) {
                // Only status 200 brings the details. Other statuses, an empty body and transport
                // failures close the loading view and say so.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST)
                    tripDetailsView.onTripDetailReceive(response.body().getTripDetailModels());
                else {
                    tripDetailsView.dismissLoadingDialog();
                    tripDetailsView.showErrMsg(mContext.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(Call<TripDetailBaseModel> call, Throwable t) {
                // A transport failure shows the network-check text, while a bad status or empty
                // body shows the generic error text.
                tripDetailsView.dismissLoadingDialog();
                tripDetailsView.showErrMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void setDataToViews(TripDetailModel tripDetailModel) {
        // The driver photo goes to its own view method before the whole model is bound; a null
        // model throws NullPointerException here.
        tripDetailsView.setDriverImage(tripDetailModel.getDrphoto());
        tripDetailsView.setDataToViews(tripDetailModel);
    }

    /**
     * Empty: the view comes only from the constructor.
     */
    @Override
    public void setView(BaseView baseView) {

    }
}
