package com.cydelor.user.android.features.myroadrequests.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.myroadrequests.view.interfaces.MyRoadRequestView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.RoadRequestService;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.BaseRoadRequestsData;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implementation of {@link com.cydelor.user.android.features.myroadrequests.presenter.MyRoadRequestPresenter}
 */
public class MyRoadRequestPresenterImpl implements MyRoadRequestPresenter {
    private Context mContext;
    private MyRoadRequestView myRoadRequestView;
    private int sqlUserId;
    // The service interface of the road request retrofit calls
    private RoadRequestService roadRequestService;

    /**
     * Constructor of the presenter which retrieves the user id from the user session
     *
     * @param context           the context of the activity or fragment
     * @param myRoadRequestView the instance of the view data
     */
    public MyRoadRequestPresenterImpl(Context context, MyRoadRequestView myRoadRequestView) {
        mContext = context;
        // Assumes a current user is stored locally. The id is captured once, so every later
        // request uses it until a new presenter is built.
        sqlUserId = RealmQueries.getCurrentUserData().getSqlId();

        setView(myRoadRequestView);

        // building our retrofit instance
        Retrofit retrofit = NetworkModule.provideRetrofit(mContext, PrefUtils.getWebServiceKeyPref(mContext));
        roadRequestService = retrofit.create(RoadRequestService.class);
    }

    @Override
    public void setView(BaseView baseView) {
        myRoadRequestView = (MyRoadRequestView) baseView;
    }

    /**
     * Get road Request more details
     */
    @Override
    public void getRoadRequestDetails(int requestType) {
        // The dialog opened here is closed on success and on failure; on status 400 or an HTTP
        // error only onDataNotFound is called.
        myRoadRequestView.showLoadingDialog(null);

        // requestType is passed through unchanged and the second argument is always 0.
        Call<BaseRoadRequestsData> call = roadRequestService.getRoadRequests(sqlUserId, 0, requestType);
        call.enqueue(new Callback<BaseRoadRequestsData>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<BaseRoadRequestsData> call, @NonNull Response<BaseRoadRequestsData> response) {
                // This checks the status field inside the body, not the HTTP code; an HTTP error
                // leaves no body and is handled as 400. Any other status leaves the view untouched.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    myRoadRequestView.onGettingRoadRequestDetails(response.body().getRoadRequestsData());
                    myRoadRequestView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    myRoadRequestView.onDataNotFound();
                }
            }

            // Reached on network or conversion failure, where no body exists to inspect.
            @Override
            public void onFailure(@NonNull Call<BaseRoadRequestsData> call, @NonNull Throwable t) {
                myRoadRequestView.dismissLoadingDialog();
                myRoadRequestView.showErrMsg(mContext.getString(R.string.network_verify));
            }
        });
    }
}
