package com.cydelor.user.android.features.roadrequests.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.roadrequests.view.interfaces.RoadRequestsView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.RoadRequestService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.addingroadrequest.RoadRequestResponse;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for road requests. The user id and car data are read from Realm once, at construction,
 * and reused for every request.
 */
public class RoadRequestsPresenterImpl implements RoadRequestsPresenter {

	private final int sqlUserId;
	private Context mContext;
	private RoadRequestsView view;
	private RoadRequestService roadRequestService;
	private CarModelService carModelService;

	public RoadRequestsPresenterImpl(Context context, RoadRequestsView view) {
		// Read once here, so later changes to the stored user are not seen by this instance.
		this.sqlUserId = RealmQueries.getCurrentUserData().getSqlId();
		this.mContext = context;
		// The Retrofit client is built with the web service key stored at construction time.
		roadRequestService = NetworkModule.provideRetrofit(mContext,
				PrefUtils.getWebServiceKeyPref(mContext)).create(RoadRequestService.class);
		carModelService = RealmQueries.getCarData();
		setView(view);
	}

	//This method is used to set the view
	@Override
	public void setView(BaseView view) {
		// The cast throws ClassCastException for any view that is not a RoadRequestsView.
		this.view = (RoadRequestsView) view;
	}

	//This method is used to perform client road request
	@Override
	public void addRoadRequest(int createdType, int typeId, String notes, String address, double lat, double lng) {
		view.showLoadingDialog(null);
		Call<RoadRequestResponse> roadRequestCall = roadRequestService.addRoadRequest(sqlUserId, createdType, typeId, notes, address, lat, lng);
		// enqueue returns at once. Retrofit on Android delivers these callbacks on the main
		// thread.
		roadRequestCall.enqueue(new Callback<RoadRequestResponse>() {
			@RequiresApi(api = Build.VERSION_CODES.KITKAT)
			@Override
			public void onResponse(@NonNull Call<RoadRequestResponse> call, @NonNull Response<RoadRequestResponse> response) {
				RoadRequestResponse roadRequestResponse = response.body();
				// The status checked here is the one in the response body, not the HTTP code; an HTTP
				// error leaves no body and, like any other status, closes the dialog with an error.
				if (roadRequestResponse != null && roadRequestResponse.getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
					view.onRoadRequestSendSuccessfully();
				} else {
					view.dismissLoadingDialog();
					view.showErrMsg(mContext.getString(R.string.error_occurred));
				}
			}

			@Override
			public void onFailure(Call<RoadRequestResponse> call, Throwable t) {
				// On a network failure, the loading dialog is closed before the error message is
				// shown.
				view.dismissLoadingDialog();
				view.showErrMsg(mContext.getString(R.string.network_verify));
			}
		});
	}

	//This method is used return the client car model data
	@Override
	public CarModelService returnCarModelData() {
		return carModelService;
	}


}
