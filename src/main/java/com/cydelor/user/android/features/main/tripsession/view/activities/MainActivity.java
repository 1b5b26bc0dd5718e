/*
 * Runs the rider's main screen together with TripSessionPresenterImpl. The activity gathers
 * places, category, coupon and payment, and the presenter answers through the TripView callbacks
 * and a few public methods. Setup follows a fixed order: views are bound and the presenter is
 * built, and only once the map is ready do location updates and trip resuming start, because both
 * draw on mMap. The first location fix becomes the pick-up, which starts a car search for the
 * current class. The resulting car markers, keyed by location key, feed the nearest-car time and
 * choose the driver a request goes to. Each request arms a one-minute timeout, which
 * setInTrip(true), the cancel button or onDestroy remove.
 */
package com.cydelor.user.android.features.main.tripsession.view.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.firebase.iid.FirebaseInstanceId;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.base.DataFetcher;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.About.view.AboutActivity;
import com.cydelor.user.android.features.Chat.view.activities.ChatProblemsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Help.view.HelpActivity;
import com.cydelor.user.android.features.bookingbusinesscar.View.activities.BookingBussinessCarActivity;
import com.cydelor.user.android.features.family.view.activities.FamilyActivity;
import com.cydelor.user.android.features.main.cleintincarendtrip.view.activities.ClientInCarToEndTripActivity;
import com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenterimpl.TripSessionPresenterImpl;
import com.cydelor.user.android.features.main.tripsession.models.Coupon;
import com.cydelor.user.android.features.main.tripsession.models.DriverInfo;
import com.cydelor.user.android.features.main.tripsession.models.NewTripAcceptedModel;
import com.cydelor.user.android.features.main.tripsession.models.NewTripRequestModel;
import com.cydelor.user.android.features.main.tripsession.models.VehicleInfo;
import com.cydelor.user.android.features.main.tripsession.view.Adapters.BussinesCarsAdapter;
import com.cydelor.user.android.features.main.tripsession.view.Interfaces.TripSessionInterface;
import com.cydelor.user.android.features.maintenance.view.activities.MaintenanceActivity;
import com.cydelor.user.android.features.myroadrequests.view.activities.MyRoadRequestsActivity;
import com.cydelor.user.android.features.notifications.view.activities.NotificationsActivity;
import com.cydelor.user.android.features.promotions.view.activities.PromotionsActivity;
import com.cydelor.user.android.features.promotions.view.activities.TripPaymentActivity;
import com.cydelor.user.android.features.setdropoffandpickup.presenter.SetDropOffAndPickUpPresenterImpl;
import com.cydelor.user.android.features.setdropoffandpickup.view.activities.SetDropOffAndPickUpActivity;
import com.cydelor.user.android.features.settings.view.activities.AddBusinessProfileActivity;
import com.cydelor.user.android.features.settings.view.activities.SettingsActivity;
import com.cydelor.user.android.features.trips.view.activities.TripsActivity;
import com.cydelor.user.android.features.webview.view.WebViewActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.model.data.NewFareRate;
import com.cydelor.user.android.model.data.TripLatLng;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BaseBusinessCars;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.FareModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.couponinfo.CouponBaseContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel.CheckCancelTripContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons.TripCancelReasonContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.ContentSetCancelReason;
import com.cydelor.user.android.utils.GeoCoderHelper;
import com.cydelor.user.android.utils.MapUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen: a map with the rider's pick-up and the nearby cars of the chosen category, the
 * request panels, the driver's way to the pick-up, and a drawer to every other screen. The
 * presenter drives the trip states; the in-car part goes on in ClientInCarToEndTripActivity.
 */
public class MainActivity extends BaseActivity implements TripSessionInterface.TripView, OnMapReadyCallback,
        BussinesCarsAdapter.OnBussinesCarItemClickListner, NavigationView.OnNavigationItemSelectedListener {

    /**
     * GeoFire node of the free cars, one child per trip class: availableCars/<tripClassType>.
     */
    private static final String CARS_LOCATION_NODE = "availableCars/";
    /**
     * The radius around the pick-up for the car search, passed to startCarsLocationUpdates
     * together with the class node.
     */
    private static final int CARS_RADIUS_KM = 10;
    /**
     * One minute. If it passes without setInTrip(true), requestTimeout asks the presenter to
     * remove the request.
     */
    private static final long REQUEST_TIMEOUT_MS = 60000;
    /**
     * The payment choice is read only when both this request code and PAYMENT_RESULT_CODE match in
     * onActivityResult; any other result from the payment screen leaves the payment unchanged.
     */
    private static final int PAYMENT_REQUEST_CODE = 7;
    private static final int PAYMENT_RESULT_CODE = 12;
    /**
     * Used to ask for CALL_PHONE, and again in onRequestPermissionsResult to know that the call
     * should be retried once the permission is granted.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 8;

    @BindView(R.id.text_view_driver_coming_state) TextView driverComingStateTv;
    @BindView(R.id.locate_pin) Button doneLocate;
    @BindView(R.id.layout_expected_cost_time_distance) View layout_expected_cost_time_distance;
    @BindView(R.id.expected_distance_tv) TextView expecteddistance_text;
    @BindView(R.id.expected_time_tv) TextView expectedtime_text;
    @BindView(R.id.expected_cost_tv) TextView expectedcost_text;
    @BindView(R.id.view_driver_car_color) View driverCarColorView;
    @BindView(R.id.economy_text_view) TextView economyTv;
    @BindView(R.id.share_text_view) TextView shareTv;
    @BindView(R.id.ListOfBussinessCars) RecyclerView RescyclerBussinessCars;
    @BindView(R.id.van_text_view) TextView vanTv;
    @BindView(R.id.business_text_view) TextView businessTv;
    @BindView(R.id.winch_text_view) TextView winchTv;
    @BindView(R.id.text_view_fare_rate_minute) TextView fareRatePerMinuteTv;
    @BindView(R.id.text_view_fare_rate_km) TextView fareRatePerKmTv;
    @BindView(R.id.text_view_start_fare) TextView startFareTv;
    @BindView(R.id.text_favWinch_fare_rate_minute) TextView fareRatePerMinuteTvVan;
    @BindView(R.id.text_favWinch_fare_rate_km) TextView fareRatePerKmTvVan;
    @BindView(R.id.text_favWinch_start_fare) TextView startFareTvVan;
    @BindView(R.id.text_view_nearest_driver_time) TextView nearestDriverTimeTv;
    @BindView(R.id.layout_nearest_driver) View nearestDriverLayout;
    @BindView(R.id.layout_driver_coming) View driverComingLayout;
    @BindView(R.id.text_view_coming_driver_remaining_time) TextView driverComingRemainingTimeTv;
    @BindView(R.id.layout_en_root) View enRootLayout;
    @BindView(R.id.text_view_fare_value) TextView tripFareTv;
    @BindView(R.id.text_view_route_time) TextView routeTime;
    @BindView(R.id.text_view_route_distance) TextView routeDistanceTv;
    @BindView(R.id.progress_bar_general) View generalLoadingView;
    @BindView(R.id.button_cancel_waiting) Button buttonCancellingTrip;
    @BindView(R.id.image_view_driver_img) ImageView driverPhotoIv;
    @BindView(R.id.image_view_coming_driver) ImageView driverComingPhotoIv;
    @BindView(R.id.button_cancel) Button cancelRequestBtn;
    @BindView(R.id.layout_request) View requestLayout;
    @BindView(R.id.layout_requestWinch) LinearLayout winch_request_btn;
    @BindView(R.id.add_coupon_iv) ImageView addCouponImage;
    @BindView(R.id.gif) GifView gifView;
    @BindView(R.id.loc_marcer_iv) ImageView locMarker;
    @BindView(R.id.button_call_driver) Button callDriverBtn;
    @BindView(R.id.button_pick_up_call) Button callPickUpBtn;

    private TripSessionPresenterImpl presenter;
    private LoginContent user;
    private String userSqlId;
    private GoogleMap mMap;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    private TextView balanceTv, rateTv, fromLocationTv, toLocationTv;
    private View placesLayout, categoriesLayout, shareLayout;
    private TextView[] categories;
    private View selectedCategory;
    /**
     * Starts as economy so that selectCategory(economyTv) in initViews finds no change, and so
     * does not start a car search or an estimate.
     */
    private int tripClassType = StatusCodeConfiguration.ECONOMY_ID;
    /**
     * Car markers keyed by the location key, which requestTrip parses as the driver's numeric id.
     * onCarEnter, onCarMoved, onCarExited and clearCars keep it in step with the search.
     */
    private final Map<String, Marker> carsMarkers = new HashMap<>();
    private Marker pickUpMarker, dropOffMarker, driverMarker;
    private Polyline routeLine;
    private LatLng currentLatLng;
    private TripLatLng pickUp, dropOff;
    /**
     * Which place the centre pin sets when doneLocate is pressed; startPinMode sets it.
     */
    private boolean pinForPickUp;
    /**
     * Null until couponAddedSuccessfully stores an accepted code. From then on every request
     * carries it.
     */
    private Coupon coupon;
    /**
     * 0 until the payment screen returns a choice; see onActivityResult for the mapping.
     */
    private int paymentType;
    private String creditNum;
    /**
     * While this is true, car events are ignored and startCars does nothing, so no other cars show
     * during a trip.
     */
    private boolean inTrip;
    private NewTripAcceptedModel tripObjectMain;
    /**
     * The driver and vehicle text built in showDriverData. The state line is this text followed by
     * the string of driverStateRes, so either part can change without rebuilding the other.
     */
    private String driverLine = "";
    private int driverStateRes = R.string.driver_coming;
    /**
     * Parsed from the nearest car's key in requestTrip. The timeout and the cancel button both
     * remove the request sent to this driver.
     */
    private int requestedDriverId;
    private final Handler handler = new Handler();
    /**
     * One Runnable instance, so that removeCallbacks cancels exactly the timeout that was posted.
     */
    private final Runnable requestTimeout = () -> presenter.removeNewRequestAfterTimer(userSqlId, requestedDriverId);
    /**
     * callId comes from the presenter through setCallId, and callTripId and callStartTime are set
     * when a call starts. onResume needs all three to report the call's length once the rider
     * comes back.
     */
    private Integer callId;
    private int callTripId;
    private long callStartTime;
    private List<TripCancelReasonContent> cancelReasons;
    /**
     * Stored in showCancellingReasonsDialog for cancellingTripWithoutCost, which receives no
     * arguments and cancels with these values.
     */
    private int cancelTripId, cancelReasonIndex;
    private KProgressHUD hud;
    private SweetAlertDialog comingSoonDialog, cancellingCostWarning;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * The booking screen goes back to the main screen already below it instead of stacking a new one.
     */
    public static Intent getLaunchIntentFromBooking(Context context) {
        return getLaunchIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks the views up in the window, so the content view comes first.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The signed-in user comes from the local Realm store. userSqlId is its id as a string, in
        // the form the presenter calls take.
        user = RealmQueries.getCurrentUserData();
        userSqlId = String.valueOf(user.getSqlId());
        // initDrawer needs user for the header. initViews can run before initPresenter because
        // selectCategory(economyTv) finds the class unchanged and so never reaches the presenter.
        initDrawer();
        initViews();
        initPresenter();
        // The flags arrive later. Until then every category and menu item keeps the visibility set
        // in its layout.
        FireRequests.getFunctionEnablesData(functionEnables -> {
            // The screens that offer a feature read these flags back from the preferences.
            PrefUtils.saveObject(this, "FUNCTIONS_ENABLES", functionEnables);
            applyFunctionEnables(functionEnables);
        });
        // Runs after initPresenter, because it may call the presenter.
        updateLanguageAndToken();
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(this);
    }

    private void initPresenter() {
        presenter = new TripSessionPresenterImpl(this, this, userSqlId);
        presenter.getWebServiceLinks(user.getSqlId(), null, 4, StatusCodeConfiguration.ANDROID_KEY);
    }

    private void initDrawer() {
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState draws the drawer icon to match whether the drawer is open;
        // onOptionsItemSelected then lets the toggle handle the home button.
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.nav_header_name)).setText(user.getFirstName() + " " + user.getLastName());
        balanceTv = header.findViewById(R.id.nav_header_balance);
        rateTv = header.findViewById(R.id.nav_header_rate);
        // Shows the balance last saved in the preferences until the presenter calls setDrawer with
        // a new one.
        setDrawer(PrefUtils.getFloat(this, "user_balance"));
    }

    private void initViews() {
        placesLayout = findViewById(R.id.layout_trip_places);
        categoriesLayout = findViewById(R.id.layout_categories);
        shareLayout = findViewById(R.id.layout_share);
        fromLocationTv = findViewById(R.id.from_location_text_view);
        toLocationTv = findViewById(R.id.to_location_text_view);
        RescyclerBussinessCars.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The array lets selectCategory repaint every tab in one loop.
        categories = new TextView[]{economyTv, shareTv, vanTv, businessTv, winchTv};
        for (TextView category : categories)
            category.setOnClickListener(this::selectCategory);
        doneLocate.setOnClickListener(v -> {
            locMarker.setVisibility(View.GONE);
            doneLocate.setVisibility(View.GONE);
            // The pin image sits at the camera's centre, so the camera target is the chosen point.
            // The null title makes setPlace look up the address.
            setPlace(pinForPickUp, mMap.getCameraPosition().target, null);
        });
        selectCategory(economyTv);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Location, cars and a trip being resumed all draw on the map, so they start once it is here.
        presenter.startLocationUpdates();
        presenter.checkIfTripAcceptedOrFounded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a phone call with the driver: the call time goes to the server.
        if (callStartTime > 0 && callId != null) {
            // Rounds up to whole minutes: 61 seconds gives 2, and 59 seconds gives 1.
            int minutes = (int) Math.ceil((System.currentTimeMillis() - callStartTime) / 60000.0);
            presenter.endCallTimeService(callId, minutes, callTripId);
            presenter.addCallService(user.getSqlId(), callTripId, 2, minutes, 0);
            // Resetting the start time stops the same call from being reported again on the next
            // resume.
            callStartTime = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // The timeout is removed first, so it cannot fire on a presenter that is being
        // disconnected.
        handler.removeCallbacks(requestTimeout);
        presenter.stopResumingTripSubscriper();
        presenter.removeObserver();
        presenter.disConnect();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button to open or close the drawer; other items fall through
        // to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_trips:
                startActivity(TripsActivity.getLaunchIntent(this));
                break;
            case R.id.nav_payment:
                // Only the payment screen is started for a result; onActivityResult reads the cash
                // or card choice from it.
                startActivityForResult(TripPaymentActivity.getLaunchIntent(this), PAYMENT_REQUEST_CODE);
                break;
            case R.id.nav_promotions:
                startActivity(PromotionsActivity.getLaunchIntent(this));
                break;
            case R.id.nav_notifications:
                startActivity(NotificationsActivity.getLaunchIntent(this));
                break;
            case R.id.nav_family:
                startActivity(FamilyActivity.getLaunchIntent(this));
                break;
            case R.id.nav_maintenance:
                startActivity(MaintenanceActivity.getLaunchIntent(this));
                break;
            case R.id.nav_my_road_requests:
                startActivity(MyRoadRequestsActivity.getLaunchIntent(this));
                break;
            case R.id.nav_business_profile:
                startActivity(AddBusinessProfileActivity.getLaunchIntent(this));
                break;
            case R.id.nav_support_chat:
                startActivity(new Intent(this, ChatSectionsActivity.class));
                break;
            case R.id.nav_settings:
                startActivity(SettingsActivity.getLaunchIntent(this));
                break;
            case R.id.nav_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.nav_use_policy:
                startActivity(WebViewActivity.getLaunchIntent(this, "licence"));
                break;
            case R.id.nav_web_help:
                startActivity(WebViewActivity.getLaunchIntent(this, "help"));
                break;
            case R.id.nav_web_about:
                startActivity(WebViewActivity.getLaunchIntent(this, "about"));
                break;
            case R.id.nav_web_add_car:
                startActivity(WebViewActivity.getLaunchIntent(this, "addCar"));
                break;
        }
        return true;
    }

    /**
     * A flag of 1 shows its feature; any other value hides it.
     */
    private void applyFunctionEnables(FunctionEnables functionEnables) {
        economyTv.setVisibility(visibleIf(functionEnables.getEconomyTrip()));
        shareTv.setVisibility(visibleIf(functionEnables.getShareTrip()));
        vanTv.setVisibility(visibleIf(functionEnables.getVan()));
        winchTv.setVisibility(visibleIf(functionEnables.getWinch()));
        businessTv.setVisibility(visibleIf(functionEnables.getBusiness()));
        addCouponImage.setVisibility(visibleIf(functionEnables.getCoupone()));
        findViewById(R.id.button_schedule).setVisibility(visibleIf(functionEnables.getEconomyBooking()));
        Menu menu = navigationView.getMenu();
        // Each flag can drive both a control and a menu entry: getCoupone also shows or hides
        // promotions here, and getBusiness does the same for the business profile.
        menu.findItem(R.id.nav_promotions).setVisible(functionEnables.getCoupone() == 1);
        menu.findItem(R.id.nav_family).setVisible(functionEnables.getFamily() == 1);
        menu.findItem(R.id.nav_maintenance).setVisible(functionEnables.getMaintenance() == 1);
        menu.findItem(R.id.nav_my_road_requests).setVisible(functionEnables.getRequestRoad() == 1);
        menu.findItem(R.id.nav_support_chat).setVisible(functionEnables.getChatSupport() == 1);
        menu.findItem(R.id.nav_business_profile).setVisible(functionEnables.getBusiness() == 1);
    }

    private int visibleIf(int flag) {
        return flag == 1 ? View.VISIBLE : View.GONE;
    }

    /**
     * Economy, van and winch show their fares and request button and look for their own cars;
     * share shows its buttons and business the business cars, keeping the cars already shown.
     */
    private void selectCategory(View category) {
        // Remembered so that showRequestLayout can reapply this tab after a trip or a cancelled
        // request.
        selectedCategory = category;
        for (TextView tv : categories)
            tv.setBackgroundColor(tv == category ? ContextCompat.getColor(this, R.color.colorAccent) : Color.TRANSPARENT);
        // Only economy shows the main request button. Van and winch share a second button, which
        // requests with tripClassType.
        requestLayout.setVisibility(category == economyTv ? View.VISIBLE : View.GONE);
        winch_request_btn.setVisibility(category == vanTv || category == winchTv ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(category == shareTv ? View.VISIBLE : View.GONE);
        RescyclerBussinessCars.setVisibility(category == businessTv ? View.VISIBLE : View.GONE);
        // Share and business keep the previous class. For example, moving from van to business
        // leaves classType at VAN_ID, so no new search starts and the van cars stay on the map.
        int classType = category == vanTv ? StatusCodeConfiguration.VAN_ID
                : category == winchTv ? StatusCodeConfiguration.WINCH_ID
                : category == economyTv ? StatusCodeConfiguration.ECONOMY_ID : tripClassType;
        // Only a real change of class restarts the search and the estimate. Tapping the same tab
        // again just repaints it and refreshes the fares.
        if (classType != tripClassType) {
            tripClassType = classType;
            startCars();
            showExpectedTrip();
        }
        showFares();
    }

    private void showFares() {
        setFareTexts(RealmQueries.getFareData(StatusCodeConfiguration.ECONOMY_ID), fareRatePerMinuteTv, fareRatePerKmTv, startFareTv);
        // The second fare block shows winch rates when winch is chosen, and van rates for every
        // other class, economy included.
        setFareTexts(RealmQueries.getFareData(tripClassType == StatusCodeConfiguration.WINCH_ID ? StatusCodeConfiguration.WINCH_ID : StatusCodeConfiguration.VAN_ID),
                fareRatePerMinuteTvVan, fareRatePerKmTvVan, startFareTvVan);
    }

    private void setFareTexts(FareModelService fare, TextView perMinuteTv, TextView perKmTv, TextView startTv) {
        // A class has no fare until saveFareConstantData stores one. Until then its texts keep
        // their current content, and showFares runs again after each save.
        if (fare == null) return;
        perMinuteTv.setText(getString(R.string.fare_rate_minute, fare.getRateByMinute()));
        perKmTv.setText(getString(R.string.fare_rate_km, fare.getRateByKiloMetre()));
        startTv.setText(getString(R.string.fare_start, fare.getStartFare()));
    }

    /**
     * Sets the pick-up or the drop-off; without a title the address is looked up first.
     */
    private void setPlace(boolean isPickUp, LatLng latLng, String title) {
        if (title == null) {
            // GeoCoderHelper takes an android.location.Location, so the map point is copied into
            // one.
            android.location.Location location = new android.location.Location("");
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            // The lookup answers later and calls setPlace again with a title, and that second pass
            // does the work. A failed lookup gets a fixed text as its title, so the method never
            // loops back into another lookup.
            new GeoCoderHelper().fetchAddressName(this, location,
                    address -> setPlace(isPickUp, latLng, address == null ? getString(R.string.no_address_found) : address));
            return;
        }
        TripLatLng place = new TripLatLng(latLng.latitude, latLng.longitude, title);
        if (isPickUp) {
            pickUp = place;
            fromLocationTv.setText(title);
            // Moving the pick-up restarts the car search around the new point; the drop-off plays
            // no part in the search.
            pickUpMarker = placeMarker(pickUpMarker, latLng, R.drawable.in_route_pickup_location_icon);
            startCars();
        } else {
            dropOff = place;
            toLocationTv.setText(title);
            dropOffMarker = placeMarker(dropOffMarker, latLng, R.drawable.in_route_destination_icon_on_map);
        }
        // Both branches refresh the estimate, which shows only when both places are set.
        showExpectedTrip();
    }

    private Marker placeMarker(Marker marker, LatLng latLng, int icon) {
        // The first placement creates the marker and later ones move it, so each place has at most
        // one marker.
        if (marker == null)
            return MapUtil.addMarker(mMap, latLng, icon);
        marker.setPosition(latLng);
        return marker;
    }

    private void showExpectedTrip() {
        // Hidden first, so an old estimate never shows while the new route is being worked out, or
        // when a place is missing.
        layout_expected_cost_time_distance.setVisibility(View.GONE);
        if (pickUp == null || dropOff == null) return;
        calculateLeg(MapUtil.fromTripLatLngToLocalLatLng(pickUp), MapUtil.fromTripLatLngToLocalLatLng(dropOff), leg -> {
            expecteddistance_text.setText(kmOf(leg));
            expectedtime_text.setText(minutesOf(leg));
            expectedcost_text.setText(fareOf(tripClassType, leg));
            layout_expected_cost_time_distance.setVisibility(View.VISIBLE);
        });
    }

    private void calculateLeg(LatLng origin, LatLng destination, ValueCallback<Leg> onLeg) {
        MapUtil.calculateARoute(origin, destination, new DirectionCallback() {
            @Override
            public void onDirectionSuccess(Direction direction, String rawBody) {
                // Only the first leg of the first route is used. A failure or an answer that is
                // not OK never calls onLeg, so the caller's views keep their current state; for
                // the estimate, that means it stays hidden.
                if (direction.isOK())
                    onLeg.onReceiveValue(direction.getRouteList().get(0).getLegList().get(0));
            }

            @Override
            public void onDirectionFailure(Throwable t) {
            }
        });
    }

    private String kmOf(Leg leg) {
        // The distance value is in metres, and dividing by 1000f gives kilometres with a fraction:
        // 2350 gives 2.35.
        return getString(R.string.km_value, Integer.valueOf(leg.getDistance().getValue()) / 1000f);
    }

    private String minutesOf(Leg leg) {
        // The duration is in seconds. Integer division rounds down to whole minutes, and the floor
        // of 1 keeps short legs from showing 0: 45 s gives 1, and 150 s gives 2.
        return getString(R.string.minutes_value, Math.max(1, Integer.valueOf(leg.getDuration().getValue()) / 60));
    }

    private String fareOf(int classType, Leg leg) {
        FareModelService fare = RealmQueries.getFareData(classType);
        // Returns an empty text while the class has no saved fare.
        if (fare == null) return "";
        // The stored fare is copied into a NewFareRate so that DataFetcher can price this leg with
        // it.
        NewFareRate fareRate = new NewFareRate(fare.getAirportEntranceValue(), fare.getCancelTime(), fare.getRateByKiloMetre(),
                fare.getRateByMinute(), fare.getMinimumFare(), fare.getStartFare());
        return getString(R.string.money_value, DataFetcher.getCalculatedFare(fareRate, leg));
    }

    /**
     * Looks for the free cars of the chosen class around the pick-up, dropping the ones shown.
     */
    private void startCars() {
        // Without a pick-up there is no centre to search around, and during a trip the other cars
        // must stay hidden.
        if (pickUp == null || inTrip) return;
        // Stopping the old search and removing its markers first keeps cars of the previous class
        // or place from mixing with the new ones.
        clearCars();
        // The node path ends with the class id, so each class has its own set of cars to search.
        presenter.startCarsLocationUpdates(MapUtil.fromTripLatLngToLocalLatLng(pickUp), CARS_RADIUS_KM, CARS_LOCATION_NODE + tripClassType);
    }

    private void clearCars() {
        presenter.stopCarsLocationUpdates();
        presenter.removeObserver();
        for (Marker marker : carsMarkers.values())
            marker.remove();
        carsMarkers.clear();
        nearestDriverLayout.setVisibility(View.GONE);
    }

    private void removeCar(String key) {
        Marker marker = carsMarkers.remove(key);
        if (marker != null) marker.remove();
    }

    private String getNearestCarKey() {
        // A linear scan over the shown cars by straight-line distance from the pick-up; returns
        // null when no car is shown.
        String nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        // distanceBetween writes its result in metres into the first slot of the array, so one
        // array serves every car.
        float[] distance = new float[1];
        for (Map.Entry<String, Marker> car : carsMarkers.entrySet()) {
            LatLng position = car.getValue().getPosition();
            android.location.Location.distanceBetween(pickUp.getLatitude(), pickUp.getLongitude(), position.latitude, position.longitude, distance);
            // Strict less-than keeps the first car found when two cars are at the same distance.
            if (distance[0] < nearestDistance) {
                nearestDistance = distance[0];
                nearest = car.getKey();
            }
        }
        return nearest;
    }

    private void updateNearestDriver() {
        String nearest = getNearestCarKey();
        // Hides the panel when the last car leaves, so no old time stays on screen.
        if (nearest == null) {
            nearestDriverLayout.setVisibility(View.GONE);
            return;
        }
        // The time shown is along the route, so the car that is nearest in a straight line may not
        // be the quickest to arrive.
        calculateLeg(carsMarkers.get(nearest).getPosition(), MapUtil.fromTripLatLngToLocalLatLng(pickUp), leg -> {
            nearestDriverTimeTv.setText(getString(R.string.nearest_driver_time, minutesOf(leg)));
            nearestDriverLayout.setVisibility(View.VISIBLE);
        });
    }

    private void requestTrip(int classType) {
        // The request goes to the car closest to the pick-up. With no pick-up or no car shown,
        // there is no one to ask.
        String driverId = pickUp == null ? null : getNearestCarKey();
        if (driverId == null) {
            showErrMsg(getString(R.string.no_cars_available));
            return;
        }
        // Car keys are expected to be numeric driver ids, because parseInt accepts nothing else.
        requestedDriverId = Integer.parseInt(driverId);
        // Passenger count 1 and status 0 are fixed for every request. dropOff is null when the
        // rider skipped it.
        NewTripRequestModel request = new NewTripRequestModel(coupon, pickUp, dropOff, 1, paymentType, creditNum,
                user.getSqlId(), 0, System.currentTimeMillis(), classType);
        // Set before the request is written; setInTrip(true) and cancelNewRequestAutomatic clear
        // it.
        presenter.isRequestingTrip = true;
        presenter.setNewRequestTrip(userSqlId, requestedDriverId, request);
        // The answer is watched on the same driver key that the request was sent to.
        presenter.observeOnTripAcceptor(driverId);
        // A driver who does not answer in time loses the request.
        handler.postDelayed(requestTimeout, REQUEST_TIMEOUT_MS);
    }

    private void showRequestLayout() {
        placesLayout.setVisibility(View.VISIBLE);
        categoriesLayout.setVisibility(View.VISIBLE);
        // Reapplying the saved tab brings back that tab's buttons, which resetRequestLayout hid.
        selectCategory(selectedCategory);
        showExpectedTrip();
    }

    private void startPinMode(boolean isPickUp) {
        // doneLocate's listener reads pinForPickUp to know which place the pin sets.
        pinForPickUp = isPickUp;
        locMarker.setVisibility(View.VISIBLE);
        doneLocate.setVisibility(View.VISIBLE);
    }

    private void callDriver() {
        // Without the permission this asks for it and returns. onRequestPermissionsResult calls
        // callDriver again once the permission is granted.
        if (!PermissionsUtils.requestPermission(Manifest.permission.CALL_PHONE, CALL_PHONE_REQUEST_CODE, this))
            return;
        // The start time is recorded before the dialler opens, so onResume can time the call when
        // the rider comes back.
        presenter.getTripId(tripId -> {
            callTripId = tripId;
            presenter.startCallTimeService(user.getSqlId(), tripId);
            callStartTime = System.currentTimeMillis();
            // ACTION_CALL dials straight away, which is why the CALL_PHONE permission is needed
            // first.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tripObjectMain.getDriverInfo().getPhone())));
        });
    }

    private void showComingSoon(int titleRes) {
        comingSoonDialog = Messenger.getWarningDialogInstance(this, getString(titleRes), getString(R.string.coming_soon),
                getString(R.string.ok), false, sweetAlertDialog -> comingSoonDialog.cancel());
        comingSoonDialog.show();
    }

    private void showBlockingWarning(String title, String content, String confirm, Runnable onConfirm) {
        SweetAlertDialog dialog = Messenger.getWarningDialogInstance(this, title, content, confirm, false, sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            onConfirm.run();
        });
        // Not cancelable, so neither back nor a tap outside closes it; the confirm button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void navigateToChatProblemActivity(String sectionKey) {
        Intent intent = new Intent(this, ChatProblemsActivity.class);
        // The key joins the current time with the signed-in user's uid, so each opening gets a new
        // session key.
        String sessionKey = System.currentTimeMillis() + SessionHelper.getUser().getUid();
        intent.putExtra("sectionKey", sectionKey);
        intent.putExtra("sessionKey", sessionKey);
        startActivity(intent);
        // finish removes the main screen, so back does not return to it.
        finish();
    }

    private void sendReasonCancel(int tripId, int reasonIndex) {
        // reasonIndex points into the list last received in getReasonsOfCancel. The server gets
        // that reason's id, not the index.
        presenter.sendReasonCancelService(tripId, cancelReasons.get(reasonIndex).getReasonId());
    }

    @OnClick(R.id.button_cancel_waiting)
    void cancelWaitingTrip() {
        // The reasons come back through getReasonsOfCancel, which opens the choice dialog.
        presenter.getReasonsOfCancelFromWebService();
    }

    @OnClick(R.id.button_cancel)
    void onCancelRequestClicked() {
        // The pending timeout is cancelled first, so the removal is not sent again a minute later.
        handler.removeCallbacks(requestTimeout);
        presenter.removeNewRequestAfterTimer(userSqlId, requestedDriverId);
    }

    @OnClick(R.id.add_coupon_iv)
    void addCoupon() {
        EditText codeEt = new EditText(this);
        codeEt.setHint(R.string.coupon_code);
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_coupon)
                .setView(codeEt)
                .setPositiveButton(R.string.ok, (dialog, which) -> presenter.checkValidPromoService(codeEt.getText().toString().trim(),
                        user.getSqlId(), MobileConfigurationDetails.getCountryCode(this)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @OnClick(R.id.button_call_driver)
    void onCallDriverClicked() {
        callDriver();
    }

    @OnClick(R.id.button_pick_up_call)
    void onPickUpClicked() {
        // Both call buttons lead to the same callDriver flow.
        callDriver();
    }

    @OnClick(R.id.button_request)
    void onRequestClicked() {
        // This button always requests economy, whatever tripClassType holds; it is shown only for
        // the economy tab.
        requestTrip(StatusCodeConfiguration.ECONOMY_ID);
    }

    @OnClick(R.id.button_request_Van_winch)
    void onRequestClick() {
        // Requests the class currently selected, which is van or winch whenever this button is
        // shown.
        requestTrip(tripClassType);
    }

    @OnClick(R.id.button_schedule)
    void onScheduledClicked() {
        showComingSoon(R.string.schedule);
    }

    @OnClick(R.id.map_mycurrentlocation)
    void GetYourPlaceOnMap() {
        // Does nothing until the first location fix has set currentLatLng.
        if (currentLatLng != null)
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f));
    }

    @OnClick(R.id.map_change_type_btn)
    void changeMapType() {
        mMap.setMapType(mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
    }

    @OnClick(R.id.create_shared_button_request)
    void onSharedRequest() {
        showComingSoon(R.string.share_ride);
    }

    @OnClick(R.id.list_shared_button)
    void onSharedList() {
        showComingSoon(R.string.shared_rides);
    }

    @OnTouch(R.id.from_location_text_view)
    boolean onPickUpLocationClick(View view, MotionEvent event) {
        // Only the finger lifting opens the search, so one tap starts one screen. Returning true
        // consumes every touch on the field.
        if (event.getAction() == MotionEvent.ACTION_UP)
            startActivityForResult(SetDropOffAndPickUpActivity.getLaunchIntent(this, true), SetDropOffAndPickUpActivity.SEARCH_PICK_UP_REQUEST_CODE);
        return true;
    }

    @OnTouch(R.id.to_location_text_view)
    boolean onDropOffLocationClick(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            startActivityForResult(SetDropOffAndPickUpActivity.getLaunchIntent(this, false), SetDropOffAndPickUpActivity.SEARCH_DROP_OFF_REQUEST_CODE);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only after both codes match. Any other result code from the payment screen
        // changes nothing.
        if (requestCode == PAYMENT_REQUEST_CODE && resultCode == PAYMENT_RESULT_CODE) {
            // The web service keeps 0 for cash and 1 for a card.
            paymentType = "credit".equals(data.getStringExtra("paymentType")) ? 1 : 0;
            // Stored as received, and it goes into every later request.
            creditNum = data.getStringExtra("creditNum");
        } else if (requestCode == SetDropOffAndPickUpActivity.SEARCH_PICK_UP_REQUEST_CODE
                || requestCode == SetDropOffAndPickUpActivity.SEARCH_DROP_OFF_REQUEST_CODE) {
            boolean isPickUp = requestCode == SetDropOffAndPickUpActivity.SEARCH_PICK_UP_REQUEST_CODE;
            // The place screen answers with its own result codes, not RESULT_OK.
            if (resultCode == SetDropOffAndPickUpPresenterImpl.PIN_LOCATION_RESULT_CODE) {
                startPinMode(isPickUp);
            } else if (resultCode == SetDropOffAndPickUpPresenterImpl.SKIP_LOCATION_RESULT_CODE && !isPickUp) {
                dropOff = null;
                toLocationTv.setText(null);
                if (dropOffMarker != null) dropOffMarker.remove();
                // Dropping the reference lets placeMarker create a fresh marker next time.
                dropOffMarker = null;
                // With no drop-off the estimate stays hidden.
                showExpectedTrip();
            } else if (data != null && data.getSerializableExtra(SetDropOffAndPickUpActivity.KEY_LOCATION) != null) {
                LocationObserver.Location location = (LocationObserver.Location) data.getSerializableExtra(SetDropOffAndPickUpActivity.KEY_LOCATION);
                // The result carries a name, so setPlace uses it as the title and skips the
                // address lookup.
                setPlace(isPickUp, new LatLng(location.latLng.latitude, location.latLng.longitude), location.name);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or empty result does nothing, so the rider has to start the action again.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
        if (requestCode == LocationObserver.PERMISSION_NOT_GRANTED_UPDATES_OBSERVE)
            onLocationPermessionGranted();
        else if (requestCode == CALL_PHONE_REQUEST_CODE)
            callDriver();
    }

    @Override
    public void onCarItemClick(BaseBusinessCars carItem) {
        // The booking screen receives the car's id in the carId extra.
        startActivity(new Intent(this, BookingBussinessCarActivity.class).putExtra("carId", carItem.getCarId()));
    }

    // ---- Called by TripSessionPresenterImpl on the MainActivity itself ----

    public void setDrawer(double balance) {
        balanceTv.setText(getString(R.string.balance_value, balance));
    }

    public void setInTrip(boolean inTrip) {
        this.inTrip = inTrip;
        if (inTrip) {
            // Once a driver has taken the trip, the pending timeout and the request flag are
            // cleared. Passing false leaves both as they are.
            handler.removeCallbacks(requestTimeout);
            presenter.isRequestingTrip = false;
        }
    }

    public void setActionBarTitle(int stringRes) {
        getSupportActionBar().setTitle(stringRes);
    }

    public void showDriverArrivedViews() {
        driverStateRes = R.string.driver_arrived_to_pickup;
        // Keeps the driver and vehicle text from showDriverData and replaces only the state part.
        driverComingStateTv.setText(driverLine + getString(driverStateRes));
        driverComingLayout.setVisibility(View.VISIBLE);
        driverComingRemainingTimeTv.setVisibility(View.GONE);
        enRootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the trip's pick-up and drop-off and shows the route with its time, distance and fare.
     */
    public void drawRouteFromPickUpToDropOff() {
        LatLng pickUpLatLng = MapUtil.fromTripLatLngToLocalLatLng(tripObjectMain.getPickUp());
        // Reuses the markers of the rider's own places, so they move to the trip's points instead
        // of appearing twice.
        pickUpMarker = placeMarker(pickUpMarker, pickUpLatLng, R.drawable.in_route_pickup_location_icon);
        // A trip without a drop-off shows only its pick-up, with no route, fare or time.
        if (tripObjectMain.getDropOff() == null) return;
        LatLng dropOffLatLng = MapUtil.fromTripLatLngToLocalLatLng(tripObjectMain.getDropOff());
        dropOffMarker = placeMarker(dropOffMarker, dropOffLatLng, R.drawable.in_route_destination_icon_on_map);
        calculateLeg(pickUpLatLng, dropOffLatLng, leg -> {
            routeLine = mMap.addPolyline(DirectionConverter.createPolyline(this, leg.getDirectionPoint(), 5, Color.RED));
            tripFareTv.setText(fareOf(tripObjectMain.getTripClassType(), leg));
            routeTime.setText(minutesOf(leg));
            routeDistanceTv.setText(kmOf(leg));
        });
    }

    public void resetDriverCancel(ContentSetCancelReason contentSetCancelReason, int driverId, String message) {
        Messenger.getWarningDialogInstance(this, getString(R.string.trip_canceled),
                message + "\n" + getString(R.string.driver_cancel_cost, contentSetCancelReason.getValue(), contentSetCancelReason.getMin()),
                getString(R.string.ok), false, SweetAlertDialog::dismissWithAnimation).show();
        // The dialog stays up while the screen returns to the request state behind it.
        resetViews();
    }

    public void showDriverMarker(LatLng driverLocation) {
        // The first position adds the marker and later ones animate it. The remaining time is
        // recalculated on every update.
        if (driverMarker == null)
            driverMarker = MapUtil.addMarker(mMap, driverLocation, R.drawable.general_car_on_map);
        else
            MapUtil.animateMarker(mMap, driverLocation, driverMarker);
        calculateLeg(driverLocation, MapUtil.fromTripLatLngToLocalLatLng(tripObjectMain.getPickUp()),
                leg -> driverComingRemainingTimeTv.setText(getString(R.string.driver_arrives_in, minutesOf(leg))));
    }

    // ---- TripView ----

    @Override
    public void setTripObjectMain(NewTripAcceptedModel newTripAcceptedModel) {
        tripObjectMain = newTripAcceptedModel;
    }

    @Override
    public void setCallId(Integer callId) {
        this.callId = callId;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onLocationChanged(LocationObserver.Location location) {
        // Every fix updates currentLatLng for the my-location button; only a fix that arrives
        // while there is no pick-up moves the camera.
        currentLatLng = new LatLng(location.latLng.latitude, location.latLng.longitude);
        // The first fix is the default pick-up.
        if (pickUp == null) {
            mMap.setMyLocationEnabled(true);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f));
            setPlace(true, currentLatLng, null);
        }
    }

    @Override
    public void onLocationPermessionGranted() {
        presenter.startLocationUpdates();
    }

    @Override
    public void onSendCancelReasonSuccess(ContentSetCancelReason contentSetCancelReason) {
        // The driver reads the cost, then the status 9 ends the trip on both sides.
        presenter.setCancellingCostToFireBase(contentSetCancelReason,
                costSaved -> presenter.setCancelStatusFire(statusSaved -> presenter.handleTripCanceledStatus()));
        // The success message shows at once, while the cost and status writes run one after the
        // other in their callbacks.
        Messenger.showSuccessMsg(getString(R.string.tripcancelsuccess), this);
    }

    @Override
    public void showCancellingTripButton() {
        buttonCancellingTrip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTripCancelledDriverMessage() {
        Messenger.showErrorMsg(getString(R.string.trip_canceled_by_driver), this);
    }

    @Override
    public void resetRequestLayout() {
        // Hides every request control, the estimate included; showRequestLayout brings them back
        // through selectCategory.
        categoriesLayout.setVisibility(View.GONE);
        requestLayout.setVisibility(View.GONE);
        winch_request_btn.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        RescyclerBussinessCars.setVisibility(View.GONE);
        layout_expected_cost_time_distance.setVisibility(View.GONE);
    }

    @Override
    public void hideNearestDriverMarker() {
        nearestDriverLayout.setVisibility(View.GONE);
    }

    @Override
    public void cancelNewRequestAutomatic() {
        // Clears the request flag and the search animation, and brings back the request panels for
        // a new try.
        presenter.isRequestingTrip = false;
        dismissLoadingDialog();
        showRequestLayout();
        showMessage(getString(R.string.request_cancelled));
    }

    @Override
    public void resetViews() {
        // setInTrip(false) has to come before startCars, which does nothing while inTrip is true.
        setInTrip(false);
        setActionBarTitle(R.string.app_name);
        driverComingLayout.setVisibility(View.GONE);
        enRootLayout.setVisibility(View.GONE);
        buttonCancellingTrip.setVisibility(View.GONE);
        // References are set to null so that the next trip creates a new driver marker and route.
        if (driverMarker != null) driverMarker.remove();
        driverMarker = null;
        if (routeLine != null) routeLine.remove();
        routeLine = null;
        showRequestLayout();
        startCars();
    }

    @Override
    public void hideOtherDriversCars() {
        // During a trip the other cars are removed together with their search.
        clearCars();
    }

    @Override
    public void showCancellingReasonsDialog() {
        String[] reasons = new String[cancelReasons.size()];
        // A true result means English, the same reading updateLanguageAndToken gives it, so
        // English names are shown then and Arabic names otherwise.
        boolean english = CurrentLanguage.getCurrentLanguage();
        for (int i = 0; i < reasons.length; i++)
            reasons[i] = english ? cancelReasons.get(i).geteReasonNameEnglish() : cancelReasons.get(i).getReasonNameArabic();
        new AlertDialog.Builder(this)
                .setTitle(R.string.cancel_reason)
                .setItems(reasons, (dialog, which) -> presenter.getTripId(tripId -> {
                    cancelTripId = tripId;
                    cancelReasonIndex = which;
                    presenter.checkCancellingTripService(tripId, cancelReasons.get(which).getReasonId(), which);
                }))
                .show();
    }

    @Override
    public void showTimeMessageWarnining() {
        showBlockingWarning(getString(R.string.wrong_time_title), getString(R.string.wrong_time_message), getString(R.string.go_to_settings), () -> {
            // The screen closes after opening the date settings.
            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            finish();
        });
    }

    @Override
    public void getReasonsOfCancel(List<TripCancelReasonContent> reasons) {
        // Kept for sendReasonCancel, which looks reasons up by their index.
        cancelReasons = reasons;
        showCancellingReasonsDialog();
    }

    @Override
    public void requestLocationPermission(int requestCode) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    @Override
    public void cancellingTripCost(int tripId, CheckCancelTripContent checkCancelTripContent, int reasonIndex) {
        // The cost and the time difference are shown before anything is sent; only the confirm
        // button sends the reason.
        String message = getString(R.string.trip_cancel_cost_now, checkCancelTripContent.getCancelValue(), checkCancelTripContent.getTimeDifference());
        cancellingCostWarning = Messenger.cancellingCostWarning(this, getString(R.string.trip_cancel_title), message,
                getString(R.string.trip_cancel_btn_confirm), getString(R.string.trip_cancel_btn_cancel), true,
                sweetAlertDialog -> {
                    cancellingCostWarning.dismissWithAnimation();
                    sendReasonCancel(tripId, reasonIndex);
                },
                sweetAlertDialog -> cancellingCostWarning.dismissWithAnimation());
        cancellingCostWarning.show();
    }

    @Override
    public void cancellingTripWithoutCost() {
        // Uses the trip and reason stored when the rider tapped a reason in
        // showCancellingReasonsDialog.
        sendReasonCancel(cancelTripId, cancelReasonIndex);
    }

    @Override
    public void navigateToClientInCarEndTripActivity(NewTripAcceptedModel tripObjectMain) {
        Intent intent = new Intent(this, ClientInCarToEndTripActivity.class);
        // The whole trip object travels as the tripData extra, and finish then removes the main
        // screen.
        intent.putExtra("tripData", tripObjectMain);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDriverComingLayout() {
        // Resets the state text to coming; showDriverData applies it the next time it runs.
        driverStateRes = R.string.driver_coming;
        driverComingLayout.setVisibility(View.VISIBLE);
        driverComingRemainingTimeTv.setVisibility(View.VISIBLE);
        enRootLayout.setVisibility(View.GONE);
    }

    @Override
    public void resetTripPlacesLayout() {
        placesLayout.setVisibility(View.GONE);
        locMarker.setVisibility(View.GONE);
        doneLocate.setVisibility(View.GONE);
    }

    @Override
    public void userNewVersion(String version) {
        showBlockingWarning(getString(R.string.new_version_title), version, getString(R.string.update), () -> {
            // Opens the store page for this app's package, then closes this screen.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            finish();
        });
    }

    @Override
    public void setProfileUserRate(int profileUserRate) {
        rateTv.setText(getString(R.string.rate_value, profileUserRate));
    }

    /**
     * true: the account is blocked; false: it is in use on another device. Either way the rider
     * can only talk to support.
     */
    @Override
    public void userBlockDifferentMacUser(boolean blockDifferentMacUser) {
        // Each case opens a different support section, so the chat starts on the matching problem.
        String sectionKey = blockDifferentMacUser ? ChatProblemsActivity.sectionUserBlock : ChatProblemsActivity.sectionDifferentMac;
        showBlockingWarning(getString(blockDifferentMacUser ? R.string.user_blocked_title : R.string.different_mac_title),
                getString(blockDifferentMacUser ? R.string.user_blocked_message : R.string.different_mac_message),
                getString(R.string.contact_support), () -> navigateToChatProblemActivity(sectionKey));
    }

    @Override
    public void couponAddedSuccessfully(CouponBaseContent couponBaseContent) {
        // Only the percentage, value and id are kept. The coupon then goes into every request this
        // activity makes.
        coupon = new Coupon(couponBaseContent.getPercentage(), couponBaseContent.getCoupValue(), couponBaseContent.getCoupId());
        Messenger.showSuccessMsg(getString(R.string.coupon_added), this);
    }

    @Override
    public void couponNotFound(int responseViewCode) {
        Messenger.showErrorMsg(getString(responseViewCode), this);
    }

    @Override
    public void couponUsedOrExpired(int responseViewCode) {
        Messenger.showErrorMsg(getString(responseViewCode), this);
    }

    @Override
    public void showDriverData(DriverInfo driverInfo, VehicleInfo vehicleInfo, boolean allowedContactWithDriverForThisPackage) {
        // Rebuilt from scratch each time, so a missing driver or vehicle leaves out that part; a
        // vehicle alone shows only its model and plate.
        driverLine = "";
        if (driverInfo != null) {
            driverLine = getString(R.string.driver_line, driverInfo.getName(), driverInfo.getRate());
            if (!TextUtils.isEmpty(driverInfo.getPhoto())) {
                // Both photo views load the same URL. An empty or null URL leaves them unchanged.
                Picasso.with(this).load(driverInfo.getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(driverComingPhotoIv);
                Picasso.with(this).load(driverInfo.getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(driverPhotoIv);
            }
        }
        if (vehicleInfo != null)
            driverLine += getString(R.string.vehicle_line, vehicleInfo.getBrandModel(), vehicleInfo.getPalate());
        driverComingStateTv.setText(driverLine + getString(driverStateRes));
        // The call button shows only when the trip's package allows contact with the driver.
        callDriverBtn.setVisibility(allowedContactWithDriverForThisPackage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCarMoved(LocationObserver.Location location) {
        Marker marker = carsMarkers.get(location.key);
        // Moves are ignored during a trip and for keys that never entered, so no marker is created
        // here.
        if (inTrip || marker == null) return;
        MapUtil.animateMarker(mMap, new LatLng(location.latLng.latitude, location.latLng.longitude), marker);
        updateNearestDriver();
    }

    @Override
    public void showProgressHud() {
        // Created on first use and reused for every later show.
        if (hud == null)
            hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setSize(100, 100);
        hud.show();
    }

    @Override
    public void dismissSweetAlertLoadingDialog() {
        generalLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCarEnter(LocationObserver.Location location) {
        if (inTrip) return;
        // Removing first means a key that enters twice leaves no orphan marker on the map.
        removeCar(location.key);
        carsMarkers.put(location.key, MapUtil.addMarker(mMap, new LatLng(location.latLng.latitude, location.latLng.longitude), R.drawable.general_car_on_map));
        updateNearestDriver();
    }

    @Override
    public void onCarRemoved(LocationObserver.Location location) {
        // A removed car is handled the same way as one that left the radius.
        onCarExited(location);
    }

    @Override
    public void onCarsReady() {
        // Refreshes the nearest-car time when the presenter reports the cars ready, unless a trip
        // is on.
        if (!inTrip) updateNearestDriver();
    }

    @Override
    public void onCarExited(LocationObserver.Location location) {
        if (inTrip) return;
        removeCar(location.key);
        updateNearestDriver();
    }

    /**
     * Sends the language and the push token when they differ from the ones the server last took.
     */
    @Override
    public void updateLanguageAndToken() {
        String language = CurrentLanguage.getCurrentLanguage() ? StatusCodeConfiguration.ENGLISH_LANGUAGE : StatusCodeConfiguration.ARABIC_LANGUAGE;
        // languageKey and fcm_token hold the values last saved. getToken can return null, and then
        // no token is sent.
        if (!language.equals(PrefUtils.getString(this, "languageKey")))
            presenter.updateClientLanguage(language);
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null && !token.equals(PrefUtils.getString(this, "fcm_token")))
            presenter.updateClientToken(token);
    }

    @Override
    public void dismissProgressHud() {
        if (hud != null)
            hud.dismiss();
    }

    @Override
    public void saveBusinessCarsData(List<BaseBusinessCars> body) {
        // The cars are saved to Realm and shown at once, with this activity as the click listener
        // that leads to onCarItemClick.
        RealmQueries.saveBusinessCars(body, null, null);
        BussinesCarsAdapter adapter = new BussinesCarsAdapter(body, this);
        adapter.setOnItemClickListener(this);
        RescyclerBussinessCars.setAdapter(adapter);
    }

    @Override
    public void saveFareConstantData(List<FareModelService> contentBasicApi) {
        for (FareModelService fare : contentBasicApi)
            RealmQueries.saveFareData(fare, this::showFares, null);
    }

    // ---- BaseView ----

    /**
     * The search for a driver: shown while a request waits for an answer.
     */
    @Override
    public void showLoadingDialog(String msg) {
        // Hides the request panels so no second request can start from them while waiting. msg is
        // not shown.
        resetRequestLayout();
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
        cancelRequestBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        // Does not restore the request panels; cancelNewRequestAutomatic calls showRequestLayout
        // for that.
        gifView.pause();
        gifView.setVisibility(View.GONE);
        cancelRequestBtn.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        ScreenHelper.showCustomToast("", msg, this);
    }

    @Override
    public void showErrMsg(String msg) {
        Messenger.showErrorMsg(msg, this);
    }

    @Override
    public void showNoInternetMsg() {
        Messenger.showErrorMsg(getString(R.string.no_internet_connection), this);
    }
}
