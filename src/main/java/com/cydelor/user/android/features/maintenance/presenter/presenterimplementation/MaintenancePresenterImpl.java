/*
 * Loads the lookup lists a maintenance screen needs (governorates, cities, maintenance types,
 * centers) and submits maintenance requests through a Retrofit MaintenanceService, reporting
 * results to a MaintenanceView. The constructor builds the service and stores the view, and every
 * callback reads both fields. Each public method opens a loading dialog, enqueues an asynchronous
 * call and, in its callback, hands the body's list to the view or just closes the dialog. A
 * transport failure closes the dialog and shows the network_verify text. The four lookups share
 * the same status branches, while the submit path treats any non-success body as an error.
 */
package com.cydelor.user.android.features.maintenance.presenter.presenterimplementation;

import android.content.Context;
import android.util.Log;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.maintenance.presenter.presenterinterface.MaintenancePresenter;
import com.cydelor.user.android.features.maintenance.view.interfaces.MaintenanceView;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.MaintenanceService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels.CityBase;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels.GovernorateBase;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters.BaseMainCenter;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceTypeBase;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenancePresenterImpl implements MaintenancePresenter {
    /**
     * Retrofit proxy created once in the constructor; all five requests go through it.
     */
    private MaintenanceService maintenanceService;
    /**
     * Shared by every callback below; assigned only through setView.
     */
    private MaintenanceView maintenanceView;
    /**
     * Used at construction for the service key and later by the callbacks to load error-message
     * strings.
     */
    private Context context;

    /**
     * The web-service key is read from PrefUtils once, here, and passed to NetworkModule; the view
     * is then cast and stored through setView.
     */
    public MaintenancePresenterImpl(BaseView baseView, Context context) {
        this.context = context;
        maintenanceService = NetworkModule.provideRetrofit(context, PrefUtils.getWebServiceKeyPref(context)).create(MaintenanceService.class);
        setView(baseView);
    }

    @Override
    public void setView(BaseView view) {
        // The cast throws ClassCastException when the view is not a MaintenanceView, so a wrong
        // view fails at construction rather than inside a later callback.
        maintenanceView = (MaintenanceView) view;
    }

    @Override
    public void getGovernorate(String countryCode) {
        // The dialog is shown before the request is sent. The 200 and 400 branches below and a
        // failure dismiss it.
        maintenanceView.showLoadingDialog(null);
        // enqueue returns at once; the callback runs later, after the response or failure arrives.
        maintenanceService.getGovernorate(countryCode).enqueue(new Callback<GovernorateBase>() {
            @Override
            public void onResponse(Call<GovernorateBase> call, Response<GovernorateBase> response) {
                // This checks the status field inside the response body, not the HTTP code. On 200
                // the list is delivered; on 400 or an HTTP error (no body) the dialog just closes.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    // The whole list, possibly empty, is handed to the view before the dialog
                    // closes.
                    maintenanceView.onGettingListOfStates(response.body().getGovernorateContentList());
                    // get(0) on an empty list would throw IndexOutOfBoundsException, so the first
                    // entry is logged only when one exists.
                    if (!response.body().getGovernorateContentList().isEmpty()) {
                        Log.v("dataOfState", response.body().getGovernorateContentList().get(0).toString());
                    }
                    maintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    maintenanceView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<GovernorateBase> call, Throwable t) {
                // onFailure means no response arrived or it could not be processed, so no states
                // are delivered and the network_verify message is shown instead.
                maintenanceView.dismissLoadingDialog();
                maintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getCity(int stateId) {
        // Same pattern as getGovernorate: the dialog opens first and is closed in the callback.
        maintenanceView.showLoadingDialog(null);
        // stateId is passed through unchanged; results arrive in onGettingListOfCities.
        maintenanceService.getCity(stateId).enqueue(new Callback<CityBase>() {
            @Override
            public void onResponse(Call<CityBase> call, Response<CityBase> response) {
                // Only a body whose status is SUCCESS_REQUEST delivers cities; a null body or
                // DATA_NOT_FOUND only closes the dialog without calling onGettingListOfCities.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    maintenanceView.onGettingListOfCities(response.body().getCityContentList());
                    maintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    maintenanceView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<CityBase> call, Throwable t) {
                maintenanceView.dismissLoadingDialog();
                maintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getAllMaintenanceTypes(int maintenanceType, int userId) {
        maintenanceView.showLoadingDialog(null);
        // maintenanceType and userId are passed through unchanged.
        maintenanceService.getAllMint(maintenanceType, userId).enqueue(new Callback<MaintenanceTypeBase>() {
            @Override
            public void onResponse(Call<MaintenanceTypeBase> call, Response<MaintenanceTypeBase> response) {
                // Same branch rule as the other lookups: types are delivered only for
                // SUCCESS_REQUEST.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    maintenanceView.onGettingMaintenanceTypes(response.body().getMaintenanceTypeContent());
                    maintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    maintenanceView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<MaintenanceTypeBase> call, Throwable t) {
                maintenanceView.dismissLoadingDialog();
                maintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getMainCenters(int mintCode, int brandId, int cityCode) {
        maintenanceView.showLoadingDialog(null);
        // Centers are fetched for one maintenance type, brand and city, passed through unchanged.
        maintenanceService.getMainCenter(mintCode, brandId, cityCode).enqueue(new Callback<BaseMainCenter>() {
            @Override
            public void onResponse(Call<BaseMainCenter> call, Response<BaseMainCenter> response) {
                // On DATA_NOT_FOUND or a null body the view is given no list at all, not even an
                // empty one, so whatever centers it already holds are left untouched.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    maintenanceView.onGettingMainCentersTypes(response.body().getMainCenterContentList());
                    maintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    maintenanceView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<BaseMainCenter> call, Throwable t) {
                maintenanceView.dismissLoadingDialog();
                maintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }


    /**
     * All nine values are forwarded unchanged; comment and maintenanceDate travel as the strings
     * given.
     */
    @Override
    public void addNewMaintenanceRequest(int userId, int maintenanceType, int mintCode, int brandId,int cityCode, int currentKm, int centerCode, String comment, String maintenanceDate) {
            maintenanceView.showLoadingDialog(null);
            maintenanceService.addNewMaintenanceRequest(userId,maintenanceType,mintCode,brandId,cityCode,currentKm,centerCode,comment,maintenanceDate).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Unlike the lookups, every non-success result, including a null body from an
                    // HTTP error, ends in the error_occurred message.
                    if(response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                        // On success the loading dialog closes first, then the new-request dialog,
                        // and only then is the view told the request was added.
                        maintenanceView.dismissLoadingDialog();
                        maintenanceView.dismissNewRequestDialog();
                        maintenanceView.onNewRequestMaintenanceAddedSuccessfully();
                    } else {
                        maintenanceView.dismissLoadingDialog();
                        maintenanceView.showErrMsg(context.getString(R.string.error_occurred));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // network_verify here versus error_occurred above separates a connection
                    // problem from a rejected request.
                    maintenanceView.dismissLoadingDialog();
                    maintenanceView.showErrMsg(context.getString(R.string.network_verify));
                }
            });
    }
}
