/*
 * Asks the server to resend an SMS verification code and reports the outcome to a
 * MobileVerificationView. OnResendClickedAction first gets the service base link from
 * FireRequests. It then builds a Retrofit client for that link, posts the phone number, and hands
 * the returned code or an error string to the view.
 */
package com.cydelor.user.android.features.phonevertification.presenter;

import android.content.Context;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.phonevertification.backend.ResendWebSerivce;
import com.cydelor.user.android.features.phonevertification.model.BaseResendModel;
import com.cydelor.user.android.features.phonevertification.view.interfaces.MobileVerificationView;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mobile Verification Presenter for View Model.
 */
public class MobileVerificationPresenterImpl implements MobileVerificationPresenter {

    /**
     * Mobile Verification View
     **/
    private MobileVerificationView mobileVerificationView;

    /**
     * Mobile Verification Context
     **/
    private Context mContext;

    /**
     * Mobile Verification API
     **/
    private ResendWebSerivce resendWebService;


    /**
     * The BaseView passed in must be a MobileVerificationView, since setView casts it.
     */
    public MobileVerificationPresenterImpl(BaseView baseView, Context context) {
        setView(baseView);
        this.mContext = context;

    }

    @Override
    public void setView(BaseView baseView) {
        mobileVerificationView = (MobileVerificationView) baseView;

    }

    @Override
    public void onCreate() {

    }


    /**
     * triggered when user clicks on resend btn,
     * gets the link and requests a new code
     **/
    public void OnResendClickedAction(String userPhone) {
        // The request is built only inside this callback, because the base URL is known only once
        // the link arrives.
        FireRequests.getWebServiceCheckClientLinkData(link -> {
            mobileVerificationView.showLoadingDialog(null);
            // A new client is built on each click, so a changed link takes effect on the next
            // resend.
            resendWebService = NetworkModule.provideRetrofit(mContext, link).create(ResendWebSerivce.class);
            resendWebService.ResendWebServcie(userPhone).enqueue(new Callback<BaseResendModel>() {
                @Override
                public void onResponse(Call<BaseResendModel> call, Response<BaseResendModel> response) {
                    // A reply counts as success only when it has a body whose status equals
                    // SUCCESS_REQUEST; an HTTP error or any other status goes to the error branch.
                    if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                        mobileVerificationView.dismissLoadingDialog();
                        mobileVerificationView.onSendCodeSuccessfully(response.body().getResendContentModel().getVerificationCode());
                    } else {
                        mobileVerificationView.onSendCodeErrorOccurred(mContext.getString(R.string.error_occurred));
                    }

                }

                @Override
                public void onFailure(Call<BaseResendModel> call, Throwable t) {
                    // Transport failures, such as no connection, show the network message instead
                    // of the generic error.
                    mobileVerificationView.onSendCodeErrorOccurred(mContext.getString(R.string.network_verify));
                }
            });
        });
    }
}
