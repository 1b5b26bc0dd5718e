/*
 * Screen for booking a business car: it shows the chosen car's images in a horizontal strip and
 * holds fields for pick-up and drop-off places, start and end times and a comment. onCreateView
 * binds the views and reads the car id from the arguments, and initPresenter uses that id to ask
 * the presenter for the images. The images come back through setCarImages, which fills the
 * RecyclerView. Places return through onActivityResult and are kept in the location and title
 * fields. Date picks are checked against server time before they are stored as the start or end
 * time, and the send button opens a coming-soon warning dialog.
 */
package com.cydelor.user.android.features.bookingbusinesscar.View.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.core.GeoHash;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.bookingbusinesscar.Presenter.BookingBusinessCarPresenterImpl;
import com.cydelor.user.android.features.bookingbusinesscar.View.Adapters.BookingBusinessCarAdapter;
import com.cydelor.user.android.features.bookingbusinesscar.View.interfaces.BookingBusinessCarView;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.setplace.view.activities.AddPlaceActivity;
import com.cydelor.user.android.model.data.TripLatLng;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.Messenger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingBusinessCarFragment extends BaseFragment implements BookingBusinessCarView {

    /**
     * This is the extra key under which the place-picking activity receives the request code,
     * which is also passed to startActivityForResult.
     */
    public static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";
    /**
     * These are the request codes for picking the pick-up place and the drop-off place.
     * onActivityResult switches on them to decide which location and title fields to fill.
     */
    public static final int ADD_Pick_REQUEST_CODE = 7;
    public  static final int ADD_dropOff_REQUEST_CODE = 8;
    @BindView(R.id.ListOfBussinessCar)
    RecyclerView RescyclerBussinessCars;

    @BindView(R.id.Comment_input_layout)
    TextInputLayout Comment_input_layout;

    @BindView(R.id.sendBookBussinessRequest)
    Button sendBookBussinessRequest;

    @BindView(R.id.hintFromDate)
    TextView hintFromDate;

    @BindView(R.id.hintToDate)
    TextView hintToDate;

    @BindView(R.id.hintPickUp)
    TextView hintPickUp;

    @BindView(R.id.hintDropOff)
    TextView hintDropOff;

    @BindView(R.id.fromDate)
    TextView fromDate;

    @BindView(R.id.toDate)
    TextView toDate;

    @BindView(R.id.PickUpTitle)
    TextView PickUpTitle;

    @BindView(R.id.DropOffTitle)
    TextView DropOffTitle;

    @BindView(R.id.CommentTitle)
    EditText CommentTitle;

    @BindView(R.id.viewTodate)
    View viewTodate;

    @BindView(R.id.viewFromDate)
    View viewFromDate;

    @BindView(R.id.viewSetPickUp)
    View viewSetPickUp;

    @BindView(R.id.viewSetDropOff)
    View viewSetDropOff;

    private View fragmentView;
    /**
     * The dialog is kept in a field so that its own click listener can reach it and cancel it.
     */
    SweetAlertDialog commingSoon;

    private ProgressDialog progressDialog;
    private BookingBusinessCarPresenterImpl bussinessCarPresenterIml;
    ArrayList<String> ListOfCarsBussiness;
    BookingBusinessCarAdapter carAdapter;
    /**
     * Taken from the fragment arguments in onCreateView and passed to the presenter so it can look
     * up this car's images.
     */
    int carID;

    /**
     * These three strings are resolved once when the binding runs, not on each use.
     */
    @BindString(R.string.Plz_fill_all_fields)
    String FillAllFields;

    @BindString(R.string.past_time)
    String past_time;

    @BindString(R.string.Input_Error)
    String Input_Error;

    /**
     * The address titles and the locations below are set only by onActivityResult. OnSendRequest
     * needs both locations to be non-null.
     */
    String PickUpAddressTitle;
    String dropOffAddressTitle;
    Location PickUpLocation;
    Location dropOffLocation;

    /**
     * Start and end of the booking in epoch milliseconds, where zero means not chosen yet and
     * OnSendRequest treats that as an incomplete form. StartTime is a boxed Long, so comparing it
     * with 0 unboxes it.
     */
    Long StartTime = 0L;
    /**
     * Holds the last accepted pick from either date field, whichever one was set last.
     */
    long dateOfSelected;
    long endTime = 0;


    public BookingBusinessCarFragment() {
    }

    public static BookingBusinessCarFragment getInstance() {
        return new BookingBusinessCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_booking_bussiness_car, container, false);
        ButterKnife.bind(this, fragmentView);

        // The fragment must have arguments set, and Bundle.getInt returns 0 when the key is
        // absent, so a missing id reaches the presenter as 0.
        carID = getArguments().getInt("PathToFragment");

        return fragmentView;
    }

    @Override
    protected void initPresenter() {
        // The image request depends on carID, which onCreateView sets. The images arrive later
        // through setCarImages.
        bussinessCarPresenterIml=new BookingBusinessCarPresenterImpl(this,getContext());
        bussinessCarPresenterIml.getCarsImages(carID);
    }


    @Override
    protected void initComponents() {
        // The tab name passed here becomes the dialog title, shown above the coming-soon text.
        sendBookBussinessRequest.setOnClickListener(v -> showCommingAlert("Business Car"));

    }


    private void showCommingAlert(String tabName){
        commingSoon= Messenger.getWarningDialogInstance(getActivity(),tabName,getString(R.string.coming_soon),getString(R.string.ok),false,new SweetAlertDialog.OnSweetClickListener(){
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // By the time the OK button can be clicked, the field already holds this dialog,
                // because show runs only after the assignment.
                commingSoon.cancel();

            }
        });
        commingSoon.show();
    }

    /**
     * Sends the request code both as an extra and as the result code, so the picker and
     * onActivityResult can tell the pick-up flow from the drop-off flow.
     */
    private void startAddPlaceActivity(int requestCode){
        Intent intent=AddPlaceActivity.getLaunchIntent(getContext());
        intent.putExtra(EXTRA_REQUEST_CODE,requestCode);
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes leave every field unchanged, and so does any result that is not
        // RESULT_OK.
        switch (requestCode) {
            case ADD_Pick_REQUEST_CODE:
                // Pick-up place chosen
                if (resultCode == Activity.RESULT_OK) {

                    // The location and address title are read from the returned Intent under these
                    // two keys. A RESULT_OK reply is expected to carry that Intent, since data is
                    // read without a check.
                    PickUpLocation = data.getParcelableExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA");
                    PickUpAddressTitle = data.getStringExtra("com.cydelor.user.android.RESULT_DATA_KEY");
                    PickUpTitle.setText(PickUpAddressTitle);

                    hintPickUp.setVisibility(View.VISIBLE);
                    // Once a place is chosen, the hint label becomes visible and the underline
                    // view turns red.
                    viewSetPickUp.setBackgroundColor(Color.RED);


                }
                break;

            case ADD_dropOff_REQUEST_CODE:
                // Drop-off place chosen

                if (resultCode == Activity.RESULT_OK) {

                    dropOffLocation = data.getParcelableExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA");
                    dropOffAddressTitle = data.getStringExtra("com.cydelor.user.android.RESULT_DATA_KEY");
                    DropOffTitle.setText(dropOffAddressTitle);
                    hintDropOff.setVisibility(View.VISIBLE);
                    viewSetDropOff.setBackgroundColor(Color.RED);




                }
                break;
        }
    }


    private void OnSendRequest(){
        // All four inputs are required: both locations must be non-null and both times non-zero,
        // and otherwise a toast shows the fill-all-fields string.
        if(PickUpLocation!=null&&dropOffLocation!=null&&endTime!=0&&StartTime!=0) {

            showLoadingDialog();
            KeyboardUtil.dismissKeyboard(getActivity());
            // GeoFire
            GeoLocation location = new GeoLocation(PickUpLocation.getLatitude(),
                    PickUpLocation.getLongitude());

            // GeoFire computes the geohash of the pick-up point from its latitude and longitude.
            GeoHash hash = new GeoHash(location);
            String hashString = hash.getGeoHashString();

            // Latitude is stored under key "0" and longitude under key "1".
            Map<String, Double> coords = new HashMap<>();
            coords.put("0", location.latitude);
            coords.put("1", location.longitude);

            // Get TripLatLng
            TripLatLng PickUp = new TripLatLng(PickUpLocation.getLatitude(), PickUpLocation.getLongitude(), PickUpAddressTitle);
            TripLatLng dropoff = new TripLatLng(dropOffLocation.getLatitude(), dropOffLocation.getLongitude(), dropOffAddressTitle);
            // The client id comes from the session user, so a user must be signed in before this
            // runs.
            String clientId = SessionHelper.getUser().getUid();
        }else{
            Toast.makeText(getContext(), FillAllFields, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens a date-time dialog on its calendar view. On OK it fetches the server time and stores
     * the pick into StartTime or endTime, depending on which of the two TextViews was passed in.
     */
    private void showDatePickerDialog(final TextView dateEditText) {


        final SwitchDateTimeDialogFragment dateTimeDialogFragment = SwitchDateTimeDialogFragment.newInstance(
                BaseApplication.getContext().getString(R.string.schedule_dialog_title),
                BaseApplication.getContext().getString(R.string.ok),
                BaseApplication.getContext().getString(R.string.cancel)
        );

        dateTimeDialogFragment.startAtCalendarView();

        dateTimeDialogFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(final Date date) {
                FireRequests.getServerTimeStamp(new ValueCallback<Long>() {
                    @Override
                    public void onReceiveValue(Long value) {

                        // Only times strictly after the server time pass. For example, with a
                        // server time of 1000 ms a pick of 1000 is rejected with the past-time
                        // toast, while 1001 is stored.
                        if (date.getTime() > value)
                        {
                            dateOfSelected = date.getTime();
                            // View does not override equals, so this is an identity check and
                            // matches only when the caller passed the fromDate view itself.
                            if (dateEditText.equals(fromDate))
                                StartTime = date.getTime();
                            if (dateEditText.equals(toDate))
                                endTime = date.getTime();

                            // The field's text is cleared rather than filled with the date, and
                            // the hint and the red underline below show that a value has been
                            // stored.
                            dateEditText.setText("");


                            if (dateEditText.equals(fromDate)) {
                                hintFromDate.setVisibility(View.VISIBLE);
                                viewFromDate.setBackgroundColor(Color.RED);
                            }
                            if (dateEditText.equals(toDate)) {
                                hintToDate.setVisibility(View.VISIBLE);
                                viewTodate.setBackgroundColor(Color.RED);
                            }

                        }
                        else
                        ScreenHelper.showCustomToast(Input_Error, past_time, getActivity());
                    }
                });
            }

            @Override
            public void onNegativeButtonClick(Date date) {}
        });

        // Shown through the activity's support fragment manager, so the fragment must be attached
        // to an activity at this point.
        dateTimeDialogFragment.show(getActivity().getSupportFragmentManager(), "TD");
    }




    @Override
    public void showLoadingDialog() {
        // Each call creates a new dialog, and the user cannot dismiss it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    public void dismissLoadingDialog() {
        // This does nothing if showLoadingDialog never ran. Otherwise it dismisses the dialog,
        // opens the main screen and finishes the current activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
             navigateToHome();
        }
    }

    @Override
    public void navigateToHome() {
        startActivity(MainActivity.getLaunchIntentFromBooking(getContext()));
        // Finishing the host activity closes this booking screen along with it.
        getActivity().finish();
    }

    @Override
    public void setCarImages(List<String> bussinesCarImages) {
        // The cast works only if the presenter passes an ArrayList, and any other List type throws
        // ClassCastException here.
        SetUpRecyclerBussinesCars((ArrayList<String>) bussinesCarImages);
    }

    public void SetUpRecyclerBussinesCars(ArrayList<String> bussinesCarImages) {
        // A grid with a span of one that scrolls horizontally lays the images out in a single
        // sideways row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                /*span count=*/1, RecyclerView.HORIZONTAL, false);

        RescyclerBussinessCars.setLayoutManager(layoutManager);
        RescyclerBussinessCars.setItemAnimator(new DefaultItemAnimator());

        // Each call builds a fresh adapter around the given list and replaces any earlier one.
        carAdapter = new BookingBusinessCarAdapter(bussinesCarImages, getContext());
        RescyclerBussinessCars.setAdapter(carAdapter);
    }

}
