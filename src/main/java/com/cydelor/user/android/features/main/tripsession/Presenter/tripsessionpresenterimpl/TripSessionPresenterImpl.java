/*
 * Runs the main ride screen for a rider: it loads the client's basic info and fare data through
 * Retrofit services, streams nearby cars and the device location through RxJava observables into
 * the MainActivity view, and follows a requested ride through Firebase Realtime Database listeners
 * under the new-trip node, keyed by driver id and then by user id. A ride is picked up by
 * checkIfTripAcceptedOrFounded or observeOnTripAcceptor, which listen on the ride node. The first
 * existing snapshot goes to setTripDataObject, which stores the accepted model and replaces the
 * node listener with a subscription on its status child. Each status value then drives the view
 * through setTripStatusAndShowLayout. The methods share newTripAcceptedModel, whose driver id
 * builds every later Firebase path, and a set of one-shot boolean guards; closeCurrentSession and
 * disConnect take the listeners down.
 */
package com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenterimpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.ValueCallback;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.DateConverterFromServer;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.base.constants.NavConstants;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.RateDriver.RateDriverActivity;
import com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenter.TripSessionPresenter;
import com.cydelor.user.android.features.main.tripsession.models.DriverInfo;
import com.cydelor.user.android.features.main.tripsession.models.NewTripAcceptedModel;
import com.cydelor.user.android.features.main.tripsession.models.NewTripRequestModel;
import com.cydelor.user.android.features.main.tripsession.models.VehicleInfo;
import com.cydelor.user.android.features.main.tripsession.view.Interfaces.TripSessionInterface;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.model.data.TripLatLng;
import com.cydelor.user.android.model.data.source.DataObserver;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.model.data.source.LocationObserverFactory;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.BaseService;
import com.cydelor.user.android.networkpackage.backendservices.ProfileService;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BasicObjectInfo;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.FareModelService;
import com.cydelor.user.android.networkpackage.servicemodels.datemodel.DateResponse;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.TripPathModel;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.couponinfo.CouponBaseModel;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.CallResponse;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel.BaseCheckCancelTrip;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons.BaseTripCancelReason;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.BaseSetCancelReason;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.ContentSetCancelReason;
import com.cydelor.user.android.utils.NotificationUtils;
import com.cydelor.user.android.utils.PrefUtils;
import com.cydelor.user.android.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Every network and Firebase callback here reports back through the view field, so the view must
 * be set before any request is started, which the constructor does.
 */
public class TripSessionPresenterImpl implements TripSessionPresenter {

    /**
     * Reset to null by observeOnTripAcceptor at the start of each ride and given an instance on
     * the first arrival event.
     */
    private NotificationUtils notificationUtils;
    /**
     * Held as the concrete activity because the presenter calls MainActivity methods such as
     * getIntent and getString, not only the interface methods.
     */
    private MainActivity view;
    private Activity context ;
    /**
     * Last driver position read from the ride's tripLocation child; each update overwrites it
     * before it is passed to the map marker.
     */
    private LatLng driverLocation;
    /**
     * Filled by startCarsLocationUpdates with five subscriptions per call, one for each car event
     * type; removeObserver unsubscribes the ones that are still active.
     */
    private ArrayList<Subscription> carsSubscriptions = new ArrayList<>();
    /**
     * Used as the second key under the new-trip node, and parsed with Integer.valueOf for the
     * profile calls, so those calls need a numeric id.
     */
    private String userSqlId;
    /**
     * Listener on the whole ride node; removeOnNewRequestAccepted detaches it once the ride data
     * is known.
     */
    private ValueEventListener observerOnRequestAccepted;
    /**
     * Set by setTripDataObject. getTripId, setCancelStatusFire, setCancellingCostToFireBase and
     * the status handlers read its driver id directly, so they need a ride to have been accepted
     * first.
     */
    private NewTripAcceptedModel newTripAcceptedModel;
    private ValueEventListener observerOnDriverLocation;
    /**
     * Firebase status stream of the current ride; stopTripStatusUpdates ends it.
     */
    private Subscription tripStatusSubscriber ;
    /**
     * Stays true until the accepted or the cancel-available status is handled. If it is still true
     * when the driver arrives, the ride was picked up at that stage, so the arrival handler starts
     * the driver location listener and the route itself.
     */
    private boolean startObserverLocationOrResume = true;
    /**
     * The one-shot guards below start true and are set false on first handling.
     * observeOnTripAcceptor sets them again for each ride, so each status acts at most once a ride.
     */
    private boolean tripCancelledAvailable = true;
    private boolean tripCancelledByDriver = true;
    private boolean tripCancelledAfterWait = true;
    private boolean tripDriverArrivedToPickup = true;
    /**
     * Subscription returned by FireRequests.checkIntripOrNot; stopResumingTripSubscriper ends it.
     */
    private Subscription resumeTripSubscriper;
    private boolean tripAccepted = true;
    private boolean tripClientInCar = true;
    public  boolean isRequestingTrip;
    /**
     * Replaced by a new instance whenever it is null or unsubscribed, because an RxJava 1
     * Subscriber stays unsubscribed once it has been unsubscribed.
     */
    private Subscriber updatesLocationSubscriber;
    /**
     * carsObserver is rebuilt on each startCarsLocationUpdates call; googleLocationListener is
     * created once, in the constructor.
     */
    private LocationObserver carsObserver, googleLocationListener;
    /**
     * Remains null until a getTimeNow request succeeds; getServerTime returns whatever value it
     * holds at the moment of the call.
     */
    private Long timeConverted = null;
    private TripUserService tripUserService;
    private BaseService baseService;
    private ProfileService profileService;
    /**
     * Cancel cost data read from the ride's TripCanceled child when the driver cancels; it is then
     * passed to view.resetDriverCancel.
     */
    private ContentSetCancelReason contentSetCancelReason;


    /**
     * Any BaseView that is not a MainActivity fails the cast with a ClassCastException.
     */
    @Override
    public void setView(BaseView view) {
        this.view = (MainActivity) view;
    }

    /**
     * Builds the three Retrofit services with the web service key stored in preferences at
     * construction time. getReasonsOfCancelFromWebService later rebuilds tripUserService with a
     * freshly fetched key.
     */
    public TripSessionPresenterImpl(Activity context,TripSessionInterface.TripView baseView,String userSqlId) {

        this.context=context;
        this.userSqlId = userSqlId;
        // The context must be assigned before this call, because the factory receives
        // this.context.
        googleLocationListener = LocationObserverFactory.getLocationObserverInstance(this.context,LocationObserverFactory.LocationType.GOOGLE_LOCATION);
        setView(baseView);
        String webserviceKey= PrefUtils.getWebServiceKeyPref(context);
        tripUserService = NetworkModule.provideRetrofit(context,webserviceKey).create(TripUserService.class);
        baseService = NetworkModule.provideRetrofit(context,webserviceKey).create(BaseService.class);
        profileService = NetworkModule.provideRetrofit(context,webserviceKey).create(ProfileService.class);


    }

    @Override
    public void addCallService(final int clientId, final int tripID, final int callType, final int minCount, int trackId) {
        tripUserService.addCall(clientId,tripID,callType,minCount,trackId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Both 200 and 100 count as success. Other statuses, and an answer without a body,
                // are ignored.
                if (response.body() != null && (response.body().getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST||
                        response.body().getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST_NULL)){
                    Log.e("addCallService"," "+clientId+" "+tripID+" "+callType+" "+minCount);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the key from Firebase and stores it in preferences. Only the preference is updated
     * here; the Retrofit services keep the key they were built with. Basic info that the launching
     * intent carries under BASIC_INFO_MODEL_KEY is used without a network call; otherwise the info
     * is requested from the server.
     */
    @Override
    public void getWebServiceLinks(final int clientId, String tripId, final int version, String platform) {
        FireRequests.getWebServiceLinkData(new FireRequests.WebServiceKeyCallBack() {
            @Override
            public void onCallBack(String webServiceKey) {
                PrefUtils.saveString(context, "LIMO_WEBSERVICE_KEY",webServiceKey);

                try {
                    if (view.getIntent()!=null&&view.getIntent().hasExtra(NavConstants.BASIC_INFO_MODEL_KEY)){
                        BasicObjectInfo basicObjectInfo = view.getIntent().getExtras().getParcelable(NavConstants.BASIC_INFO_MODEL_KEY);
                        getBasicClientFromSplashInfo(basicObjectInfo);
                }else {

                        getBasicClientInfo(clientId,tripId,version,platform);

                    }
                }catch (Exception e){
                    view.showErrMsg(e.getMessage());
                    getBasicClientInfo(clientId,tripId,version,platform);


                }

            }



        });
    }

    /**
     * Does the same status dispatch as getBasicClientInfo for data handed over in the intent, but
     * it skips the balance, drawer and totals, and it also handles DIFFERENT_MAC. Statuses not
     * listed do nothing.
     */
    private void getBasicClientFromSplashInfo(BasicObjectInfo basicObjectInfo) {
        if (basicObjectInfo.getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST){
            // A server time outside the window checked by TimeUtil shows the time warning instead
            // of loading fares and cars.
            if (isValidTime(basicObjectInfo.getBasicContentInfo().getServerTime()))
                handleSuccessState(basicObjectInfo);
            else {
                view.showTimeMessageWarnining();

            }

        }
        else if (basicObjectInfo.getStatus()==StatusCodeConfiguration.USER_BLOCK){
            view.userBlockDifferentMacUser(true);

        }else if (basicObjectInfo.getStatus()==StatusCodeConfiguration.NEW_VERSION){
            String message = basicObjectInfo.getMessage();
            view.userNewVersion(message);

        }else if(basicObjectInfo.getStatus()==StatusCodeConfiguration.DIFFERENT_MAC){
            view.userBlockDifferentMacUser(false);

        }  }

    /**
     * Answers without a body show an error. On success the balance is saved and the drawer is
     * filled before the time check, so the balance appears even when the device time is rejected.
     * The trip totals are saved only when the time is valid. Other statuses and network failures
     * are silent.
     */
    @Override
    public void getBasicClientInfo(int clientId,String tripId,final int version,String platform) {
        baseService.getBasicClientData(clientId,version,platform).enqueue(new Callback<BasicObjectInfo>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Call<BasicObjectInfo> call, Response<BasicObjectInfo> response) {
                if (response.body() == null) {
                    view.showErrMsg(context.getString(R.string.error_occurred));
                } else if (response.body().getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST){
                    double balance = response.body().getBasicContentInfo().getBalance();
                    // The balance is narrowed from double to float, which keeps about seven
                    // significant digits; for example, 12345678.9 is stored as 12345679.0.
                    PrefUtils.saveFloat(BaseApplication.getContext(),"user_balance", (float) balance);
                    view.setDrawer(balance);



                    if (isValidTime(response.body().getBasicContentInfo().getServerTime())){
                        handleSuccessState(response.body());
                        PrefUtils.saveInteger(context,"totalTrips",response.body().getBasicContentInfo().getTotalTrips());
                        PrefUtils.saveInteger(context,"totalKm",response.body().getBasicContentInfo().getTotalKM());
                        PrefUtils.saveInteger(context,"totalMin",response.body().getBasicContentInfo().getTotalMin());

                    }
                    else {
                        view.showTimeMessageWarnining();

                    }

                } else if (response.body().getStatus()==StatusCodeConfiguration.USER_BLOCK){
                    view.userBlockDifferentMacUser(true);

                }else if (response.body().getStatus()==StatusCodeConfiguration.NEW_VERSION){
                    String message = response.body().getMessage();
                    view.userNewVersion(message);

                }
            }

            @Override
            public void onFailure(Call<BasicObjectInfo> call, Throwable t) {

            }
        });
    }

    /**
     * The rate always reaches the view. The fare list and the business cars list are passed on
     * only when present, so a missing list leaves whatever the view already holds.
     */
    private void handleSuccessState(BasicObjectInfo body) {
        view.setProfileUserRate(body.getBasicContentInfo().getRate());
        // hand the fare data from the service to the view
        if (body.getBasicContentInfo().getFareModelServiceData()!=null){
            List<FareModelService> data = body.getBasicContentInfo().getFareModelServiceData();
            view.saveFareConstantData(data);
        }
        if (body.getBasicContentInfo().getBussinessCarsList()!=null){
            view.saveBusinessCarsData(body.getBasicContentInfo().getBussinessCarsList());
        }
    }

    /**
     * The string is parsed by TimeUtil.getDateFormat, and the accepted period is decided inside
     * TimeUtil.checkDatePeriod.
     */
    private boolean isValidTime(String serverTime) {
        return TimeUtil.checkDatePeriod(TimeUtil.getDateFormat(serverTime));
    }

    /**
     * Creates a new Geofire observer for the given centre, radius and vehicle category, and then
     * splits its single update stream into five filtered streams: READY to onCarsReady, CHANGED to
     * onCarMoved, ENTERED to onCarEnter, EXITED to onCarExited and REMOVED to onCarRemoved.
     * carsObserver must be assigned before the first getCarsObservable call, because that method
     * reads the field.
     */
    @Override
    public void startCarsLocationUpdates(LatLng latLng, int radius, String vehicleCategory) {
        LocationObserver.AdditionalAttributes attributes = new LocationObserver.AdditionalAttributes(latLng, radius,vehicleCategory);
        carsObserver = LocationObserverFactory.getLocationObserverInstance(context,LocationObserverFactory.LocationType.GEOFIRE_LOCATION, attributes);
        Observable<LocationObserver.Location> readyObservable = getCarsObservable(LocationObserver.EventType.READY);
        carsSubscriptions.add(readyObservable.subscribe(getCarsReadySubscriber()));
        Observable<LocationObserver.Location> movedObservable = getCarsObservable(LocationObserver.EventType.CHANGED);
        carsSubscriptions.add(movedObservable.subscribe(getCarsChangedSubscriber()));
        Observable<LocationObserver.Location> carEnteredObservable = getCarsObservable(LocationObserver.EventType.ENTERED);
        carsSubscriptions.add(carEnteredObservable.subscribe(getCarsEnteredSubscriber()));
        Observable<LocationObserver.Location> carsExitedObservable = getCarsObservable(LocationObserver.EventType.EXITED);
        carsSubscriptions.add(carsExitedObservable.subscribe(getCarsExitedSubscriber()));
        Observable<LocationObserver.Location> carsRemovedObservable = getCarsObservable(LocationObserver.EventType.REMOVED);
        carsSubscriptions.add(carsRemovedObservable.subscribe(getCarsRemovedSubscriber()));
    }

    /**
     * Does nothing before startCarsLocationUpdates has created carsObserver.
     */
    @Override
    public void stopCarsLocationUpdates() {
        if (carsObserver != null && !carsObserver.isConnected()) {
            carsObserver.disConnect();
        }
    }

    /**
     * Null entries and subscriptions that are already unsubscribed are skipped. This stops the
     * view callbacks but leaves carsObserver itself untouched.
     */
    public void removeObserver(){
        if (carsSubscriptions != null && carsSubscriptions.size() > 0) {
            for (int i = 0; i < carsSubscriptions.size(); i++) {
                if (carsSubscriptions.get(i) != null && !carsSubscriptions.get(i).isUnsubscribed()) {
                    carsSubscriptions.get(i).unsubscribe();
                }
            }
        }

    }

    /**
     * On success, the response content goes to view.setCallId; every other answer and any failure
     * is dropped.
     */
    @Override
    public void startCallTimeService(int userId, int tripID) {
        tripUserService.StartCallTrip(userId,tripID,2).enqueue(new Callback<CallResponse>() {
            @Override
            public void onResponse(Call<CallResponse> call, Response<CallResponse> response) {
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    view.setCallId(response.body().getContent());
                }
            }

            @Override
            public void onFailure(Call<CallResponse> call, Throwable t) {

            }
        });
    }

    /**
     * The server's answer is ignored in both callbacks, so the view never learns whether the call
     * time was stored.
     */
    @Override
    public void endCallTimeService(int callId, int minutes, long tripId) {
        // The trip id is narrowed to int. Values above 2,147,483,647 wrap to negative numbers.
        tripUserService.EndCallTrip(callId,minutes, (int) tripId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }



    /**
     * The request is asynchronous, so the value returned is the one from an earlier successful
     * answer, or null before any answer has arrived. The response only updates the field for later
     * calls. No request is made when the device gives no country code.
     */
    @Override
    public Long getServerTime() {
        String mobileCountryCode = MobileConfigurationDetails.getCountryCode(context);
        if(mobileCountryCode!=null){
            baseService.getTimeNow(mobileCountryCode).enqueue(new Callback<DateResponse>() {
                @Override
                public void onResponse(Call<DateResponse> call, Response<DateResponse> response) {
                    if (response.body() != null && response.body().getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST){

                        String serverTime = response.body().getContent().getServerTime();
                        // Converted by DateConverterFromServer and kept for the next getServerTime
                        // call.
                        timeConverted =  DateConverterFromServer.getTimeFromServer(serverTime);
                    }
                }

                @Override
                public void onFailure(Call<DateResponse> call, Throwable t) {

                }
            });

        }


        return timeConverted;

    }

    /**
     * Unlike the other trip calls, this one fetches the key first and rebuilds tripUserService
     * with it. It replaces the field, so the cancel, reason, coupon and call requests made
     * afterwards also use the new key.
     */
    @Override
    public void getReasonsOfCancelFromWebService() {

        FireRequests.getWebServiceLinkData(new FireRequests.WebServiceKeyCallBack() {
            @Override
            public void onCallBack(String webServiceKey) {
                tripUserService = NetworkModule.provideRetrofit(context,webServiceKey).create(TripUserService.class);

                tripUserService.getTripCancelReasons().enqueue(new Callback<BaseTripCancelReason>() {
                    @Override
                    public void onResponse(Call<BaseTripCancelReason> call, Response<BaseTripCancelReason> response) {
                        if (response.body() == null) {
                            view.showErrMsg(context.getString(R.string.error_occurred));
                        } else if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                            // A success answer without a list leaves the view unchanged.
                            if (response.body().getCancelReasonList()!=null)
                            view.getReasonsOfCancel(response.body().getCancelReasonList());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseTripCancelReason> call, Throwable t) {

                    }
                });
            }
        });



    }

    /**
     * tripId and reasonIndex are final because the callback passes them back to the view; reasonId
     * is only sent to the server.
     */
    @Override
    public void checkCancellingTripService(final int tripId,int reasonId, final int reasonIndex) {
        tripUserService.CheckCancelTrip(tripId,reasonId).enqueue(new Callback<BaseCheckCancelTrip>() {
            @Override
            public void onResponse(Call<BaseCheckCancelTrip> call, Response<BaseCheckCancelTrip> response) {
                // 100 leads to a cancel without cost. 416 passes the cost content and reasonIndex
                // on to the view. Other statuses are ignored; an answer without a body is an error.
                if (response.body() == null) {
                    view.showErrMsg(context.getString(R.string.error_occurred));
                } else if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL) {
                        view.cancellingTripWithoutCost();
                } else if(response.body().getStatus()==StatusCodeConfiguration.TRIP_CANCEL_COST){
                    view.cancellingTripCost(tripId,response.body().getCheckCancelTripContent(),reasonIndex);
                }
            }
            @Override
            public void onFailure(Call<BaseCheckCancelTrip> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the device country code with the reason. A success answer's content goes to
     * onSendCancelReasonSuccess; other statuses and failures are silent.
     */
    @Override
    public void sendReasonCancelService(int tripId, int reasonId) {
        tripUserService.setTripCancelReason(tripId,reasonId, MobileConfigurationDetails.getCountryCode(context)).enqueue(new Callback<BaseSetCancelReason>() {
            @Override
            public void onResponse(Call<BaseSetCancelReason> call, Response<BaseSetCancelReason> response) {
                if (response.body() == null) {
                    view.showErrMsg(context.getString(R.string.error_occurred));
                } else if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    view.onSendCancelReasonSuccess(response.body().getContent());
                }
            }

            @Override
            public void onFailure(Call<BaseSetCancelReason> call, Throwable t) {

            }
        });

    }

    /**
     * Maps each known status to a view call with its string resource. A status outside these four
     * only produces the log line.
     */
    @Override
    public void checkValidPromoService(String promoCode, int clientId, String countryCode) {
      tripUserService.getCouponInfo(promoCode,clientId,countryCode).enqueue(new Callback<CouponBaseModel>() {
          @Override
          public void onResponse(Call<CouponBaseModel> call, Response<CouponBaseModel> response) {
              if (response.body() == null) {
                  view.showErrMsg(context.getString(R.string.error_occurred));
                  return;
              }
              Log.e("promo_response", "onResponse: "+response.body().getStatus());
              if (response.body().getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST){
                  view.couponAddedSuccessfully(response.body().getCouponBaseContent());
              }else if (response.body().getStatus()==StatusCodeConfiguration.USED_BEFORE){
                  view.couponUsedOrExpired(R.string.couponusedbefore);
              }else if (response.body().getStatus()==StatusCodeConfiguration.EXPIRED){
                  view.couponUsedOrExpired(R.string.couponexpired);
              }else if (response.body().getStatus()==StatusCodeConfiguration.DATA_NOT_FOUND){
                  view.couponNotFound(R.string.couponnotfound);
              }
          }

          @Override
          public void onFailure(Call<CouponBaseModel> call, Throwable t) {

          }
      });
    }


    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric userSqlId before any request
     * is sent. The new language is saved locally only after the server reports success, so a
     * failed call keeps the old preference.
     */
    @Override
    public void updateClientLanguage(String newLang) {
        profileService.updateClientLanguage(Integer.valueOf(userSqlId),newLang).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST){
                    PrefUtils.saveString(context, "languageKey",newLang);

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Follows the same pattern as updateClientLanguage: the token is saved under "fcm_token" only
     * after a success answer.
     */
    @Override
    public void updateClientToken(String newToken) {
        profileService.updateClientToken(Integer.valueOf(userSqlId),newToken).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().getStatus()==StatusCodeConfiguration.SUCCESS_REQUEST){
                    PrefUtils.saveString(context, "fcm_token",newToken);

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }


    /**
     * This factory and the four below it each return a new Subscriber that forwards one event type
     * to the view. They ignore completion and errors, so an error simply ends that one stream. A
     * new instance is needed for each subscribe call, because an RxJava 1 Subscriber is used for
     * one subscription only.
     */
    @NonNull
    private Subscriber<LocationObserver.Location> getCarsRemovedSubscriber() {
        return new Subscriber<LocationObserver.Location>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LocationObserver.Location location) {
                view.onCarRemoved(location);
            }
        };
    }

    @NonNull
    private Subscriber<LocationObserver.Location> getCarsExitedSubscriber() {
        return new Subscriber<LocationObserver.Location>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LocationObserver.Location location) {
                view.onCarExited(location);
            }
        };
    }

    @NonNull
    private Subscriber<LocationObserver.Location> getCarsEnteredSubscriber() {
        return new Subscriber<LocationObserver.Location>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LocationObserver.Location location) {
                view.onCarEnter(location);

            }
        };
    }

    @NonNull
    private Subscriber<LocationObserver.Location> getCarsChangedSubscriber() {
        return new Subscriber<LocationObserver.Location>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LocationObserver.Location location) {
                view.onCarMoved(location);
            }
        };
    }

    /**
     * The ready event carries a location, but only the fact that it arrived is forwarded.
     */
    @NonNull
    private Subscriber<LocationObserver.Location> getCarsReadySubscriber() {
        return new Subscriber<LocationObserver.Location>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LocationObserver.Location location) {

                view.onCarsReady();
            }
        };
    }

    /**
     * Each call subscribes separately to carsObserver.observeUpdates() and keeps only the events
     * that makeEventFilter accepts for the type. It needs carsObserver to be set.
     */
    private Observable<LocationObserver.Location> getCarsObservable(LocationObserver.EventType type) {
        return carsObserver.observeUpdates().filter(LocationObserver.makeEventFilter(type));
    }

    /**
     * Repeated calls while a subscriber is active do nothing. After stopLocationUpdates, or after
     * an error has ended the stream, a new subscriber is built and subscribed.
     */
    @Override

    public void startLocationUpdates() {

        if (updatesLocationSubscriber == null || updatesLocationSubscriber.isUnsubscribed()) {
            updatesLocationSubscriber = new Subscriber<LocationObserver.Location>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    // Only an error whose message equals "2" is forwarded, as an int, to the
                    // permission request. RxJava ends the subscription after onError, so the next
                    // startLocationUpdates call subscribes again.
                    if (e.getMessage().equals("2")) {
                        view.requestLocationPermission(Integer.valueOf(e.getMessage()));
                    }
                }

                @Override
                public void onNext(LocationObserver.Location location) {
                    view.onLocationChanged(location);

                }
            };
            googleLocationListener.observeUpdates().subscribe(updatesLocationSubscriber);
        }
    }

    @Override
    public void stopLocationUpdates() {
        if (updatesLocationSubscriber != null && !updatesLocationSubscriber.isUnsubscribed()) {
            updatesLocationSubscriber.unsubscribe();

        }
    }

    /**
     * Location updates are stopped and the listener disconnected only while it is connected.
     * closeCurrentSession always runs; its own stopLocationUpdates call is guarded, so the second
     * call does nothing.
     */
    @Override
    public void disConnect() {
        if (googleLocationListener != null && googleLocationListener.isConnected()) {
            stopLocationUpdates();
            googleLocationListener.disConnect();

        }
        closeCurrentSession();
    }

    /**
     * Shows a loading dialog with no message and writes the request through FireRequests. No
     * callback is passed, so the dialog stays until a status handler dismisses it.
     */
    public void setNewRequestTrip(String userId, int driverId, NewTripRequestModel newRequestTripData) {
        view.showLoadingDialog(null);
        FireRequests.setNewRequestTripRequest(userId,String.valueOf(driverId),newRequestTripData);
    }

    /**
     * Deletes this user's pending request for the driver. Once FireRequests reports back, the view
     * is told that the request was cancelled automatically; the reported value is not read.
     */
    public void removeNewRequestAfterTimer(String userId, int driverId) {
        FireRequests.removeMyNewRequest(userId,String.valueOf(driverId),new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                view.cancelNewRequestAutomatic();
            }
        });
    }


    public void stopResumingTripSubscriper() {
        if (resumeTripSubscriper!=null&&!resumeTripSubscriper.isUnsubscribed()){
            resumeTripSubscriper.unsubscribe();
        }
    }

    /**
     * Reads the user's trip path once. No snapshot means there is no ride to resume, so only the
     * loading dialog is closed. With three or more children, the ride is treated as finished and
     * the rating screen opens. For example, a snapshot with three children starts
     * RateDriverActivity and finishes this activity, while one with two children resumes watching
     * the ride for its driver id.
     */
    public void checkIfTripAcceptedOrFounded() {
        resumeTripSubscriper = FireRequests.checkIntripOrNot(userSqlId,new ValueCallback<DataSnapshot>() {
            @Override
            public void onReceiveValue(DataSnapshot value) {
                if (value!=null){
                    TripPathModel tripPathModel = value.getValue(TripPathModel.class);
                    //show rate driver screen
                    if (value.getChildrenCount()>=3){
                        Intent intent = new Intent(context, RateDriverActivity.class);
                        intent.putExtra("totlaCost",String.valueOf(tripPathModel.getTotalFare()));
                        intent.putExtra("tripId",tripPathModel.getTripId());
                        intent.putExtra("userSqlId",userSqlId);
                        intent.putExtra("driverId",String.valueOf(tripPathModel.getDriverId()));
                        // CLEAR_TOP together with finish makes the rating screen replace this
                        // activity rather than stack on top of it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        context.finish();
                    }else { //show new trip session
                        observeOnTripAcceptor(String.valueOf(tripPathModel.getDriverId()));
                    }

                }else {
                    view.dismissSweetAlertLoadingDialog();

                }

            }

        });

    }

    /**
     * Resets every one-shot guard and the notification marker, so the statuses of a new ride act
     * again. It then keeps a listener on the ride node. Each existing snapshot marks the view as
     * in a trip and passes the model on. A driver id that is not numeric makes parseInt throw
     * inside the listener.
     */
    public void observeOnTripAcceptor(final String driverId) {
        startObserverLocationOrResume = tripCancelledAvailable = tripCancelledByDriver = tripCancelledAfterWait = tripDriverArrivedToPickup = tripAccepted = tripClientInCar = true;
        notificationUtils = null;
        observerOnRequestAccepted = FireHelper.getNewTripNode().child(driverId)
                .child(userSqlId)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            view.setInTrip(true);

                            int driverIdInt = Integer.parseInt(driverId);
                            // When the node cannot be mapped, getValue returns null, the
                            // instanceof test fails, and the model from an earlier snapshot stays
                            // in place.
                            if (dataSnapshot.getValue(NewTripAcceptedModel.class) instanceof NewTripAcceptedModel){
                                newTripAcceptedModel = dataSnapshot.getValue(NewTripAcceptedModel.class);
                            }
                            if (newTripAcceptedModel != null) {
                                setTripDataObject(newTripAcceptedModel,driverIdInt);
                            }


                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * The path is rebuilt from the model's driver id, so it matches the one the listener was added
     * on. Without a model nothing is removed, including the trip path listener.
     */
    private void removeOnNewRequestAccepted() {
        if (newTripAcceptedModel!=null){
            Query query = FireHelper.getNewTripNode().
                    child(String.valueOf(newTripAcceptedModel.getDriverId()))
                    .child(userSqlId);
            if (observerOnRequestAccepted != null)
                query.removeEventListener(observerOnRequestAccepted);
            FireRequests.removeTripPathValueListener(userSqlId);
        }

    }

    /**
     * Writes the driver id from the path into the model, because every later Firebase path is
     * built from newTripAcceptedModel.getDriverId().
     */
    private void setTripDataObject(NewTripAcceptedModel newTripAcceptedModel,int driverId) {
         this.newTripAcceptedModel = newTripAcceptedModel;
         this.newTripAcceptedModel.setDriverId(driverId);
        view.setTripObjectMain(newTripAcceptedModel);
        observeOnTripStatus(driverId);

    }

    /**
     * Makes a single read of the ride's tripId child. The callback fires only when the child
     * exists, so a missing id or a cancelled read never calls it. The method needs an accepted
     * model.
     */
    public void getTripId(final ValueCallback<Integer> tripIdValue) {
        FireHelper.getNewTripNode().child(String.valueOf(newTripAcceptedModel.getDriverId()))
                .child(userSqlId).child("tripId")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()){
                            Integer tripId = dataSnapshot.getValue(Integer.class);
                            tripIdValue.onReceiveValue(tripId);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Detaches the whole-node listener first, so later changes to the ride node no longer rerun
     * setTripDataObject; from here on only the status child is followed. A snapshot that has no
     * status is skipped.
     */
    private void observeOnTripStatus(final int driverId) {
        removeOnNewRequestAccepted();
        tripStatusSubscriber = DataObserver.observe(FireHelper.getNewTripNode().child(String.valueOf(driverId)).child(userSqlId).child("status"))
                .subscribe(new Action1<DataSnapshot>() {

                    @Override
                    public void call(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            setTripStatusAndShowLayout(dataSnapshot.getValue(Integer.class));
                            Log.e("ww3", "observeOnTripStatus : " );
                        }
                    }
                });
    }

    /**
     * The written status also reaches the active status subscription. The success listener runs
     * only if the write succeeds.
     */
    public void setCancelStatusFire(OnSuccessListener<Void> onSuccessListener) {
        FireHelper.getNewTripNode()
                .child(String.valueOf(newTripAcceptedModel.getDriverId()))
                .child(userSqlId)
                .child("status")
                .setValue(StatusCodeConfiguration.TRIP_CANCELD_BY_USER).addOnSuccessListener(onSuccessListener);
    }

    /**
     * Every non-null status first closes the loading dialog, drops the trip path listener and
     * stops car updates, and then the matching branch runs at most once per ride. For example,
     * accepted followed by cancel-available shows the driver-coming layout and then just the
     * cancel button. A ride resumed directly at cancel-available still has
     * startObserverLocationOrResume set, so it runs the accepted handling first.
     */
    private void setTripStatusAndShowLayout(Integer status) {
        if (status != null) {
            view.dismissSweetAlertLoadingDialog();
             FireRequests.removeTripPathValueListener(userSqlId);
            stopCarsLocationUpdates();
            if (status == StatusCodeConfiguration.TRIP_ACCEPTED) {
                if (tripAccepted){
                    tripAccepted = false;
                    startObserverLocationOrResume = false;
                    handleAcceptedStatus();
                }
            }else if (status == StatusCodeConfiguration.TRIP_CANCELLED_AVAILABLE) {
                if (tripCancelledAvailable) {
                     tripCancelledAvailable = false;
                     if (!startObserverLocationOrResume){
                         view.showCancellingTripButton();
                     }else {
                         startObserverLocationOrResume = false;
                         handleAcceptedStatus();
                         view.showCancellingTripButton();
                     }

                }
            }else if (status == StatusCodeConfiguration.TRIP_CANCELD_BY_DRIVER) {
                if (tripCancelledByDriver){
                     tripCancelledByDriver = false;
                     handleDriverCanceledStatus(status);
                }
            } else if (status == StatusCodeConfiguration.TRIP_CANCELD_BY_DRIVER_WaitingTime) {
                if (tripCancelledAfterWait) {
                     tripCancelledAfterWait = false;
                    handleDriverCancelledAfterWaitingTime(status);
                }
            }else if (status == StatusCodeConfiguration.TRIP_ARRIVED) {
                if(tripDriverArrivedToPickup){
                    tripDriverArrivedToPickup = false;
                    handleDriverArrivedToPickUpStatus();

                }
            }else if (status>=StatusCodeConfiguration.CLIENT_IN_CAR&&status!=StatusCodeConfiguration.TRIP_CANCELD_BY_USER) {
                if (tripClientInCar){
                    tripClientInCar = false;
                    stopTripSessionUpdates();
                    view.navigateToClientInCarEndTripActivity(newTripAcceptedModel);
                }
            }
        }
    }

    /**
     * Resets the same layouts as the accepted handler, but it shows the driver data with false and
     * the arrival views. The driver location listener and the route are started here only on the
     * resume path; otherwise handleAcceptedStatus has already started them.
     */
    private void handleDriverArrivedToPickUpStatus() {
        view.setActionBarTitle(R.string.en_root);
        // The field works as a once-only marker, so the arrival notification shows at most once
        // a ride.
        if (notificationUtils == null) {
            notificationUtils = new NotificationUtils(context);
            NotificationUtils driverArrivedNitification = new NotificationUtils(context);
            String notificationBody = BaseApplication.getContext().getString(R.string.driver_arrived_to_pickup);
            Intent resultIntent = new Intent();
            driverArrivedNitification.showNotificationMessage(notificationBody, resultIntent,13);
        }
        view.dismissLoadingDialog();
        view.resetTripPlacesLayout();
        view.resetRequestLayout();
        view.hideOtherDriversCars();
        view.hideNearestDriverMarker();
        DriverInfo driverInfo = newTripAcceptedModel.getDriverInfo();
        VehicleInfo vehicleInfo = newTripAcceptedModel.getVehicleInfo();
        view.showDriverData(driverInfo,vehicleInfo,false);
        view.showDriverArrivedViews();
        if (startObserverLocationOrResume){
            observeOnDriverLocation();
            view.drawRouteFromPickUpToDropOff();
        }

    }

    /**
     * Both driver-cancel statuses share getCancelCostFromFireBase; the status passed along picks
     * the message shown.
     */
    private void handleDriverCanceledStatus(final Integer status) {
        getCancelCostFromFireBase(status);
    }

    /**
     * The notification uses the view as its context. stopTripSessionUpdates ends the status
     * stream, so later status changes for this ride are no longer seen.
     */
    private void driverCancelledTripAction(){
        view.setActionBarTitle(R.string.trip_canceled);
        NotificationUtils driverCanceledNotification = new NotificationUtils(view);
        String tripCanceledTitle = view.getString(R.string.trip_canceled_by_driver);
        Intent intent = new Intent();
        driverCanceledNotification.showNotificationMessage(tripCanceledTitle, intent, 23);
        stopTripSessionUpdates();
    }

    /**
     * The session is stopped before the cost is read. This still works because stopping does not
     * clear newTripAcceptedModel, which builds the path. The view gets the cost only when the
     * TripCanceled node exists and maps; otherwise only the title and the notification change.
     */
    private void getCancelCostFromFireBase(final Integer status) {
        Log.e("ww3", "getCancelCostFromFireBase: " );
        driverCancelledTripAction();

        FireHelper.getNewTripNode().child(String.valueOf(newTripAcceptedModel.getDriverId()))
                .child(userSqlId).child("TripCanceled")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Log.e("ww3", "dataSnapshot.exists(): " );

                            contentSetCancelReason = dataSnapshot.getValue(ContentSetCancelReason.class);
                            if(contentSetCancelReason!=null)
                            {
                                if (status==StatusCodeConfiguration.TRIP_CANCELD_BY_DRIVER) {
                                    Log.e("ww3", "TRIP_CANCELD_BY_DRIVER " );
                                    String message  = view.getString(R.string.trip_cancel_cost_message_driver);
                                    view.resetDriverCancel(contentSetCancelReason,newTripAcceptedModel.getDriverId(),message);
                                } else if (status==StatusCodeConfiguration.TRIP_CANCELD_BY_DRIVER_WaitingTime){
                                    String message  = view.getString(R.string.trip_cancel_cost_message_driver_wait_time);
                                    view.resetDriverCancel(contentSetCancelReason,newTripAcceptedModel.getDriverId(),message);
                                }

                            }

                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }
    private void handleDriverCancelledAfterWaitingTime(final Integer status) {
        getCancelCostFromFireBase(status);
    }

    /**
     * Nothing happens when there is no subscription or it has already ended.
     */
    private void stopTripStatusUpdates() {
        Log.e("zz2", "stopTripStatusUpdates: " );

        if (tripStatusSubscriber != null && !tripStatusSubscriber.isUnsubscribed()) {
            Log.e("zz2", "stopTripStatusUpdates: not null" );

            tripStatusSubscriber.unsubscribe();

        }
    }

    /**
     * Ends the status stream, then the driver location listener, then the ride node listener. Each
     * step checks its own state first, so a repeated call changes nothing more.
     */
    public void stopTripSessionUpdates() {
        stopTripStatusUpdates();
        removeObserverOnDriverLocation();
        removeOnNewRequestAccepted();
    }

    /**
     * Ends all ride listeners before resetting the views, so no late status event can redraw the
     * layouts afterwards.
     */
    public void handleTripCanceledStatus() {
        stopTripSessionUpdates();
        view.resetViews();
    }
    /**
     * Needs newTripAcceptedModel for the driver and vehicle data. It shows the driver data with
     * true, where the arrival handler passes false, and it starts the driver location listener and
     * the route.
     */
    private void handleAcceptedStatus() {
        view.setActionBarTitle(R.string.en_root);
        view.dismissLoadingDialog();
        view.resetTripPlacesLayout();
        view.resetRequestLayout();
        view.hideOtherDriversCars();
        view.hideNearestDriverMarker();
        view.showDriverComingLayout();
        DriverInfo driverInfo = newTripAcceptedModel.getDriverInfo();
        VehicleInfo vehicleInfo = newTripAcceptedModel.getVehicleInfo();
        view.showDriverData(driverInfo,vehicleInfo,true);
        observeOnDriverLocation();
        view.drawRouteFromPickUpToDropOff();
    }

    /**
     * Each existing tripLocation value is mapped to TripLatLng, stored as the last driver position
     * and drawn as the driver marker.
     */
    private void observeOnDriverLocation() {
        observerOnDriverLocation = FireHelper.getNewTripNode()
                .child(String.valueOf(newTripAcceptedModel.getDriverId()))
                .child(userSqlId).child("tripLocation")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            TripLatLng tripLatLng = dataSnapshot.getValue(TripLatLng.class);

                            driverLocation = new LatLng(tripLatLng.getLatitude(),tripLatLng.getLongitude());
                            view.showDriverMarker(driverLocation);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }
    /**
     * Needs both the model, to rebuild the tripLocation path, and a stored listener; if either is
     * missing, nothing happens.
     */
    private void removeObserverOnDriverLocation() {
        if (newTripAcceptedModel!=null)
            if (observerOnDriverLocation != null)
                FireHelper.getNewTripNode()
                        .child(String.valueOf(newTripAcceptedModel.getDriverId()))
                        .child(userSqlId).child("tripLocation")
                        .removeEventListener(observerOnDriverLocation);

    }

    /**
     * Runs the driver location removal again after stopTripSessionUpdates, which already did it.
     * Car subscriptions and the resume subscription are ended only by removeObserver and
     * stopResumingTripSubscriper.
     */
    public void closeCurrentSession() {
        stopTripSessionUpdates();
        stopCarsLocationUpdates();
        stopLocationUpdates();
        removeObserverOnDriverLocation();
    }

    /**
     * Writes to the same TripCanceled child that getCancelCostFromFireBase reads. The listener
     * runs only when the write succeeds.
     */
    public void setCancellingCostToFireBase(ContentSetCancelReason contentSetCancelReason, OnSuccessListener<Void> onSuccessListener) {
        FireHelper.getNewTripNode()
                .child(String.valueOf(newTripAcceptedModel.getDriverId()))
                .child(userSqlId)
                .child("TripCanceled")
                .setValue(contentSetCancelReason)
                .addOnSuccessListener(onSuccessListener);
    }


}
