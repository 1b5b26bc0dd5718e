/*
 * Drives the add-car screen by running Retrofit calls through CarService and reporting each result
 * to an AddingCarView. Every network method shows a loading dialog, enqueues its request, and
 * dismisses the dialog on every outcome. Failures show either a generic error or a network-check
 * message. Successful add and update calls both end in saveCarToLocalDB, which writes the car
 * through RealmQueries and tells the view it succeeded. The view and context are kept as fields
 * and used later from the asynchronous callbacks.
 */
package com.cydelor.user.android.features.addingcar.presenter;

import android.content.Context;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.addingcar.view.interfaces.AddingCarView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.CarService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand.BaseBrand;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddCarPresenterImpl implements AddCarPresenter {
    private CarService carService;
    private AddingCarView view;
    private Context context;

    public AddCarPresenterImpl(Context context, BaseView view) {
        this.context = context;
        // The Retrofit instance is built once, with the web service key PrefUtils holds at
        // construction time, so a key saved later is not used by this presenter.
        Retrofit retrofit = NetworkModule.provideRetrofit(context, PrefUtils.getWebServiceKeyPref(context));
        carService = retrofit.create(CarService.class);
        setView(view);
    }

    @Override
    public void setView(BaseView view) {
        // The cast means any view passed here, including through the constructor, must implement
        // AddingCarView, or a ClassCastException is thrown.
        this.view = (AddingCarView) view;
    }

    @Override
    public void getCarsBrandsAndModelsFromWebService() {

        view.showLoadingDialog(null);
        carService.getAllbrandAndModels().enqueue(new Callback<BaseBrand>() {
            @Override
            public void onResponse(Call<BaseBrand> call, Response<BaseBrand> response) {
                // Success needs both a parsed body and a status equal to SUCCESS_REQUEST. An HTTP
                // error with no body, or a body with any other status, goes to the generic error
                // message.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    view.onGettingBrandsAndModelsSuccessfully(response.body().getBrandContentList());
                    view.dismissLoadingDialog();
                } else {
                    view.dismissLoadingDialog();
                    view.showErrMsg(context.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(Call<BaseBrand> call, Throwable t) {
                // onFailure runs when no response arrived at all, so it shows the network-check
                // message rather than the generic one.
                view.dismissLoadingDialog();
                view.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void saveCarToWebService(int clientID, final CarModelService carModelService) {

        view.showLoadingDialog(null);

        // Each car field is sent as a separate argument. The model is final so the callback can
        // hand it on to the local save.
        carService.addNewCar(clientID, carModelService.getBrandId(), carModelService.getModelId(), carModelService.getColor(), carModelService.getKm()
                , carModelService.getPainting(), carModelService.getModYear(), carModelService.getNotes()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    // The loading dialog stays open here; saveCarToLocalDB dismisses it after the
                    // local write.
                    saveCarToLocalDB(carModelService);
                } else {
                    view.dismissLoadingDialog();
                    view.showErrMsg(context.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.dismissLoadingDialog();
                view.showErrMsg(context.getString(R.string.network_verify));
            }
        });

    }

    @Override
    public void saveCarToLocalDB(CarModelService carModelService) {
        // Runs deleteCarData before saveCarData, then dismisses the dialog and notifies the view.
        // As the success step of both network methods, it expects the dialog they opened to still
        // be showing.
        RealmQueries.deleteCarData();
        RealmQueries.saveCarData(carModelService);
        view.dismissLoadingDialog();
        view.onCarSuccessfullyAdded();
    }

    @Override
    public void updateCarData(int clientId, final CarModelService carModelService) {
        view.showLoadingDialog(null);
        // Uses the same request shape and result handling as saveCarToWebService, but calls
        // updateClientCar. On success the edited model is also written locally through
        // saveCarToLocalDB.
        carService.updateClientCar(clientId, carModelService.getBrandId(), carModelService.getModelId(),
                carModelService.getColor(), carModelService.getKm(), carModelService.getPainting(), carModelService.getModYear(), carModelService.getNotes()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    saveCarToLocalDB(carModelService);
                } else {
                    view.dismissLoadingDialog();
                    view.showErrMsg(context.getString(R.string.error_occurred));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.dismissLoadingDialog();
                view.showErrMsg(context.getString(R.string.network_verify));
            }
        });
    }
}
