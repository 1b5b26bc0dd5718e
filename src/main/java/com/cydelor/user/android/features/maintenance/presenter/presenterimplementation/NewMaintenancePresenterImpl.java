/*
 * Backs the form for adding a maintenance entry: it loads governorates, cities, maintenance types
 * and centers for the form's pickers, then saves the entry with its km, cost, validity and
 * notification values through the Retrofit MaintenanceService, reporting to a NewMaintenanceView.
 * The constructor builds the service and stores the view, and every callback uses both. Each
 * method shows a loading dialog, enqueues an asynchronous call and closes the dialog in its
 * callback; transport failures add the network_verify message. Compared with
 * MaintenancePresenterImpl, a center lookup with no result clears the view's center list, and a
 * successful save navigates to the maintenance screen.
 */
package com.cydelor.user.android.features.maintenance.presenter.presenterimplementation;

import android.content.Context;
import android.util.Log;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.maintenance.presenter.presenterinterface.NewMaintenancePresenter;
import com.cydelor.user.android.features.maintenance.view.interfaces.NewMaintenanceView;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.MaintenanceService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels.CityBase;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels.GovernorateBase;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters.BaseMainCenter;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceTypeBase;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMaintenancePresenterImpl implements NewMaintenancePresenter {
    /**
     * Created once from NetworkModule; shared by all five requests.
     */
    private MaintenanceService maintenanceService;
    /**
     * Assigned only via setView; every callback reads it.
     */
    private NewMaintenanceView newMaintenanceView;
    /**
     * Needed at construction for the service key and later for error-message strings.
     */
    private Context context;

    /**
     * The web-service key is fetched from PrefUtils once, here, and passed to NetworkModule when
     * the service is built.
     */
    public NewMaintenancePresenterImpl(BaseView baseView, Context context) {
        this.context = context;
        maintenanceService = NetworkModule.provideRetrofit(context, PrefUtils.getWebServiceKeyPref(context)).create(MaintenanceService.class);
        setView(baseView);
    }

    @Override
    public void setView(BaseView view) {
        // Throws ClassCastException if the given view is not a NewMaintenanceView.
        newMaintenanceView = (NewMaintenanceView) view;
    }

    @Override
    public void getGovernorate(String countryCode) {
        // The loading dialog is dismissed in the 200 and 400 branches of the callback and on a
        // failure.
        newMaintenanceView.showLoadingDialog(null);
        maintenanceService.getGovernorate(countryCode).enqueue(new Callback<GovernorateBase>() {
            @Override
            public void onResponse(Call<GovernorateBase> call, Response<GovernorateBase> response) {
                // The status is read from the response body. On 200 the states go to the view; on
                // 400 or an HTTP error (no body) the dialog just closes.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    newMaintenanceView.onGettingListOfStates(response.body().getGovernorateContentList());
                    // Guards get(0), which throws on an empty list; an empty list is still
                    // delivered on the line above.
                    if (!response.body().getGovernorateContentList().isEmpty()) {
                        Log.v("dataOfState", response.body().getGovernorateContentList().get(0).toString());
                    }
                    newMaintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    newMaintenanceView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<GovernorateBase> call, Throwable t) {
                // A failure here means no usable response, so no states are delivered.
                newMaintenanceView.dismissLoadingDialog();
                newMaintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getCity(int stateId) {
        newMaintenanceView.showLoadingDialog(null);
        // Results go to onGettingListOfCities only when the body status is SUCCESS_REQUEST.
        maintenanceService.getCity(stateId).enqueue(new Callback<CityBase>() {
            @Override
            public void onResponse(Call<CityBase> call, Response<CityBase> response) {
                // A null body covers HTTP errors, where Retrofit leaves body() null; that case and
                // DATA_NOT_FOUND only close the dialog.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    newMaintenanceView.onGettingListOfCities(response.body().getCityContentList());
                    newMaintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    newMaintenanceView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<CityBase> call, Throwable t) {
                newMaintenanceView.dismissLoadingDialog();
                newMaintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getAllMaintenanceTypes(int maintenanceType, int userId) {
        newMaintenanceView.showLoadingDialog(null);
        // Same branches as the city lookup; maintenanceType and userId go through unchanged.
        maintenanceService.getAllMint(maintenanceType, userId).enqueue(new Callback<MaintenanceTypeBase>() {
            @Override
            public void onResponse(Call<MaintenanceTypeBase> call, Response<MaintenanceTypeBase> response) {
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    newMaintenanceView.onGettingMaintenanceTypes(response.body().getMaintenanceTypeContent());
                    newMaintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    newMaintenanceView.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<MaintenanceTypeBase> call, Throwable t) {
                newMaintenanceView.dismissLoadingDialog();
                newMaintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void getMainCenters(int mintCode, int brandId, int cityCode) {
        newMaintenanceView.showLoadingDialog(null);
        // mintCode, brandId and cityCode are forwarded as given.
        maintenanceService.getMainCenter(mintCode, brandId, cityCode).enqueue(new Callback<BaseMainCenter>() {
            @Override
            public void onResponse(Call<BaseMainCenter> call, Response<BaseMainCenter> response) {
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    // The list is handed over before the dialog closes, as in the other lookups.
                    newMaintenanceView.onGettingMainCentersTypes(response.body().getMainCenterContentList());
                    newMaintenanceView.dismissLoadingDialog();
                } else if (response.body() == null || response.body().getStatus() == StatusCodeConfiguration.DATA_NOT_FOUND) {
                    // No center for this type and city: the list is emptied, so the centers of an
                    // earlier pick are neither shown nor sent.
                    newMaintenanceView.onGettingMainCentersTypes(new ArrayList<>());
                    newMaintenanceView.dismissLoadingDialog();
                }
            }

            // Unlike the DATA_NOT_FOUND branch, a transport failure sends no empty list, so the
            // view keeps whatever centers it already had.
            @Override
            public void onFailure(Call<BaseMainCenter> call, Throwable t) {
                newMaintenanceView.dismissLoadingDialog();
                newMaintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    /**
     * All fourteen values are forwarded unchanged; cost travels as a float and createdDate and
     * countryCode as strings.
     */
    @Override
    public void addNewMaintenance(int userId, int maintenanceType, int vehicleCode, int mintCode, int centerCode, int currentKm, int kmValid, int daysValid, int kmNotify, int daysNotify, String note, float cost, String createdDate, String countryCode) {
        newMaintenanceView.showLoadingDialog(null);
        maintenanceService.addNewMaintenance(userId,maintenanceType,vehicleCode,mintCode,centerCode,currentKm,kmValid,daysValid,kmNotify,daysNotify,note,cost,createdDate,countryCode).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any result other than a SUCCESS_REQUEST body, a null body included, shows
                // error_occurred without navigating away.
                if(response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    // Navigation is requested before the dialog closes, the reverse of the order
                    // used by the lookups.
                    newMaintenanceView.navigateToMaintenanceScreen();
                    newMaintenanceView.dismissLoadingDialog();
                } else {
                    newMaintenanceView.dismissLoadingDialog();
                    newMaintenanceView.showErrMsg(context.getString(R.string.error_occurred));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // network_verify here versus error_occurred above separates a connection failure
                // from a rejected save.
                newMaintenanceView.dismissLoadingDialog();
                newMaintenanceView.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }
}
