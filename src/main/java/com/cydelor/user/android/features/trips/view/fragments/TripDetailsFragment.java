/*
 * Shows the details of one trip. getInstance stores the trip id in the arguments under "tripID",
 * and onCreateView reads it back and binds the views. initPresenter shows the loader and asks the
 * presenter for that trip. The reply comes in through onTripDetailReceive, which passes the first
 * record to the presenter's setDataToViews. setDataToViews here then writes the formatted values
 * into the views, and setDriverImage loads the driver photo with Picasso.
 */
package com.cydelor.user.android.features.trips.view.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.features.trips.presenter.TripDetailsPresenterImpl;
import com.cydelor.user.android.features.trips.view.interfaces.TripDetailsView;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripDetailModel;
import com.cydelor.user.android.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class TripDetailsFragment extends BaseFragment implements TripDetailsView {


    /**
     * The "tripID" key must match the one onCreateView reads.
     */
    public static TripDetailsFragment getInstance(int tripId) {
        TripDetailsFragment fragment = new TripDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tripID", tripId);
        fragment.setArguments(arguments);
        return fragment;

    }

    /**
     * Generic progress view toggled by show/dismissLoadingDialog.
     */
    @BindView(R.id.progress_bar_general)
    View loadingView;

    @Override
    protected void initComponents() {

    }

    @BindView(R.id.trip_detail_created_in)
    TextView tripCreatedIn;

    @BindView(R.id.trip_detail_pick_up)
    TextView tripPickUp;

    @BindView(R.id.trip_detail_drop)
    TextView tripdropOff;

    @BindView(R.id.trip_detail_total_fare)
    TextView tripTotalFare;

    @BindView(R.id.trip_detail_distance)
    TextView tripDistance;

    @BindView(R.id.trip_detail_duration)
    TextView tripDuration;

    @BindView(R.id.trip_detail_payment_type)
    TextView tripPaymentType;

    @BindView(R.id.trip_detail_trip_status)
    TextView tripStatus;

    @BindView(R.id.trip_detail_class_name)
    TextView tripClassName;

    @BindView(R.id.trip_detail_car_type)
    TextView tripCarType;

    @BindView(R.id.trip_detail_car_color)
    View tripCarColor;

    @BindView(R.id.trip_detail_driver_image)
    CircleImageView tripDriverImage;

    @BindView(R.id.trip_detail_driver_name)
    TextView tripDriverName;

    @BindView(R.id.trip_detail_deserved_fare)
    TextView tripDeservedFare;

    @BindView(R.id.trip_detail_coupon_value)
    TextView tripCoupon;

    @BindView(R.id.trip_detail_total_fare_after_discount)
    TextView tripTotalFareDiscount;

    @BindView(R.id.trip_detail_driver_rate_bar)
    RatingBar tripDriverRate;

    private TripDetailsPresenterImpl tripDetailsPresenter;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int tripID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_details, container, false);
        if (getArguments() != null) {

            tripID = getArguments().getInt("tripID");
        }

        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    protected void initPresenter() {

        // Shown before the request starts and hidden once onTripDetailReceive arrives.
        showLoadingDialog("");
        tripDetailsPresenter = new TripDetailsPresenterImpl(this, getContext());
        tripDetailsPresenter.onCreate(tripID);

    }

    @Override
    public void onTripDetailReceive(List<TripDetailModel> tripDetailsModel) {

        dismissLoadingDialog();
        // Only the first record is used, and an empty list makes get(0) throw.
        tripDetailsPresenter.setDataToViews(tripDetailsModel.get(0));


    }

    @Override
    public void setDriverImage(String imageUrl) {
        URL url = null;
        try {
            // The string is parsed as a URL first. A malformed value is caught below and printed,
            // leaving the image unchanged, and a valid one is loaded from its string form.
            url = new URL(imageUrl);
            Picasso.with(getContext()).load(String.valueOf(url)).noFade().into(tripDriverImage);


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setDataToViews(TripDetailModel tripDetailData) {
        tripCreatedIn.setText(TimeUtil.getTimeFormat(tripDetailData.getCreatedIn()));
        tripPickUp.setText(tripDetailData.getPickTit());
        tripdropOff.setText(tripDetailData.getDropTit());
        // Values are rounded to whole numbers before the unit is appended. For example, 37.5
        // becomes "38 L.E".
        tripTotalFare.setText(String.valueOf(Math.round(tripDetailData.getTotalFare())) + " " + "L.E");
        tripDistance.setText(String.valueOf(Math.round(tripDetailData.getDistance())) + " " + "KM");
        tripDuration.setText(String.valueOf(Math.round(tripDetailData.getDuration())) + " " + "Mins");
        // Only "0" means cash and any other value shows credit, while a null payment method throws
        // here.
        if (tripDetailData.getPaymentMethod().equals("0")) {
            tripPaymentType.setText("cash");
        } else {
            tripPaymentType.setText("credit");

        }
        // When CurrentLanguage.getCurrentLanguage() is true, the e-prefixed fields are used for
        // status and class name, and otherwise the plain ones.
        if (CurrentLanguage.getCurrentLanguage()) {
            tripStatus.setText(tripDetailData.geteTripSta());

        } else {
            tripStatus.setText(tripDetailData.getTripSta());

        }

        if (CurrentLanguage.getCurrentLanguage()) {
            tripClassName.setText(tripDetailData.geteClassName());

        } else {
            tripClassName.setText(tripDetailData.getClassName());

        }

        tripCarType.setText(tripDetailData.getBrand());

        // Tinting the background needs API 21 or higher, and older versions get a flat background
        // color instead. parseColor throws on a string it cannot read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tripCarColor.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tripDetailData.getCarColor())));

        } else {
            tripCarColor.setBackgroundColor(Color.parseColor(tripDetailData.getCarColor()));

        }

        tripDriverName.setText("Driver - " + tripDetailData.getDrName());
        tripCoupon.setText(String.valueOf(Math.round(tripDetailData.getCouponValue())) + " " + "L.E");
        // Coupon and total are rounded separately and then added. For example, coupon 10.4 and
        // total 50.4 give 10 + 50 = 60, not the rounded sum 61.
        tripDeservedFare.setText(String.valueOf(Math.round(tripDetailData.getCouponValue()) + Math.round(tripDetailData.getTotalFare())) + " " + "L.E");
        // The after-discount line shows the total fare itself, while the deserved line above adds
        // the coupon back on.
        tripTotalFareDiscount.setText(String.valueOf(Math.round(tripDetailData.getTotalFare())) + " " + "L.E");

        tripDriverRate.setRating(tripDetailData.getDriverRate());


    }

    @Override
    public void showLoadingDialog(String dialogText) {
        loadingView.setVisibility(View.VISIBLE);

    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);

    }
}
