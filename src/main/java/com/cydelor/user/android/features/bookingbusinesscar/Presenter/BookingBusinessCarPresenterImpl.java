/*
 * Presenter for the business-car booking screen. It sends bookings through FireRequests and
 * fetches car photos through a Retrofit service, reporting each result to the view. A booking that
 * succeeds dismisses the loading dialog and navigates home. A failed booking dismisses the dialog
 * and shows the error message. The view must implement BookingBusinessCarView, because setView
 * casts to it.
 */
package com.cydelor.user.android.features.bookingbusinesscar.Presenter;

import android.content.Context;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.bookingbusinesscar.Model.BookBusinessCarModel;
import com.cydelor.user.android.features.bookingbusinesscar.View.interfaces.BookingBusinessCarView;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.networkpackage.servicemodels.bussinesscar.BussinessCarBase;
import com.cydelor.user.android.networkpackage.servicemodels.bussinesscar.BussinessCarContent;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BookingBusinessCarPresenterImpl implements BookingBusinessCarPresenter {
    private BookingBusinessCarView bussinessCarView;
    private Context mContext ;
    private TripUserService userService;
    public BookingBusinessCarPresenterImpl(BaseView view, Context context) {
        mContext = context;
        // Each presenter builds its own Retrofit instance, keyed with the web-service key read
        // from preferences.
        Retrofit userRetrofit = NetworkModule.provideRetrofit(context,  PrefUtils.getWebServiceKeyPref(context));
        userService = userRetrofit.create(TripUserService.class);
        setView(view);
    }

    @Override
    public void setView(BaseView view) {
        // Passing a view that is not a BookingBusinessCarView throws ClassCastException here.
        bussinessCarView  = (BookingBusinessCarView) view;
    }

    @Override
    public void SendBookingRequest(BookBusinessCarModel bookingModel) {
        // Each lambda ignores the result object and turns the outcome into a view update; on
        // failure only the error's message reaches the view.
        FireRequests.SetBookingCarBussinessRequest(bookingModel,
                success -> onBookingSuccess(),
                error -> onBookingFailed(error.getMessage())
        );
    }

    @Override
    public void getCarsImages(int CarID)
    {

        Call<BussinessCarBase> call = userService.getBusinessCarInfo(CarID);

        //asynchronous call
        call.enqueue(new Callback<BussinessCarBase>() {
            @Override
            public void onResponse(Call<BussinessCarBase> call, Response<BussinessCarBase> response) {
                // A null body or any status other than success is dropped silently, so the view
                // gets no photos and no message.
                if(response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST)
                {
                    BussinessCarContent data = response.body().getBussinessCarContent();

                   bussinessCarView.setCarImages(data.getCarphtos());

                }
            }

            @Override
            public void onFailure(Call<BussinessCarBase> call, Throwable t) {

            }
        });


    }

    private void onBookingSuccess(){
        // Both outcomes dismiss the loading dialog first, so the view never stays stuck on it once
        // the booking settles.
        bussinessCarView.dismissLoadingDialog();
        bussinessCarView.navigateToHome();
    }

    private void onBookingFailed(String msg){
        bussinessCarView.dismissLoadingDialog();
        bussinessCarView.showMessage(msg);
    }
}
