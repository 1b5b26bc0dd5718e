/*
 * Hosts three tabbed maintenance fragments and a menu toggle that reveals two add buttons: one
 * starts NewMaintenanceActivity, the other shows a warning dialog. The activity is also the
 * presenter's view for a new-request form. initialNewRequestMaintenanceDialog builds the form and
 * a single list picker. Row clicks in the form ask MaintenancePresenterImpl for states, cities,
 * types or centers, and each onGetting callback loads that list into the picker. Picks come back
 * through the adapter listener methods, which store the chosen objects in fields and set the form
 * labels. The send button checks labels and fields, then submits through addNewMaintenanceRequest.
 */
package com.cydelor.user.android.features.maintenance.view.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.features.maintenance.presenter.presenterimplementation.MaintenancePresenterImpl;
import com.cydelor.user.android.features.maintenance.view.adapters.CenterMaintenanceRequestAdapter;
import com.cydelor.user.android.features.maintenance.view.adapters.CityMaintenanceRequestAdapter;
import com.cydelor.user.android.features.maintenance.view.adapters.StateMaintenanceRequestAdapter;
import com.cydelor.user.android.features.maintenance.view.adapters.TypeMaintenanceRequestAdapter;
import com.cydelor.user.android.features.maintenance.view.fragments.ComingMaintenanceFragment;
import com.cydelor.user.android.features.maintenance.view.fragments.PastMaintenanceFragment;
import com.cydelor.user.android.features.maintenance.view.fragments.RequestMaintenanceFragment;
import com.cydelor.user.android.features.maintenance.view.interfaces.MaintenanceView;
import com.cydelor.user.android.features.trips.view.adapters.ViewPagerAdapter;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels.CityContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels.GovernorateContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters.MainCenterContent;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceType;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceTypeContent;
import com.cydelor.user.android.utils.CredentialValidator;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

import java.util.Calendar;
import java.util.List;

/**
 * The activity is the click listener for all four picker adapters, since each onGetting callback
 * passes this to its adapter, so a tapped row lands in the matching onItem...Selected method
 * below.
 */
public class MaintenanceActivity extends BaseActivity implements MaintenanceView,
        StateMaintenanceRequestAdapter.onStateClickListener,
        CityMaintenanceRequestAdapter.onCityClickListener,
        TypeMaintenanceRequestAdapter.onTypeMaintenanceClickListener,
        CenterMaintenanceRequestAdapter.onCenterClickListener{

    @BindView(R.id.tabs_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.adding_maintenance_view)
    LinearLayout addingMaintenanceView;

    /**
     * Label views of the current form, reassigned each time initialNewRequestComponents builds a
     * new view; the send handler reads their text to decide whether each choice was made.
     */
    private TextView stateTextSelected,cityTextSelected,typeMaintenanceSelected,
            dateMaintenanceSelected,centerMaintenanceSelected;
    /**
     * The latest pick from each picker, null until the user selects one; later picks overwrite
     * them, and nothing here resets them to null.
     */
    private GovernorateContent governorateContent;
    private CityContent cityContent;
    private MaintenanceType maintenanceType;
    private MainCenterContent mainCenterContent;
    /**
     * NewRequestMaintenanceDialog is one list picker reused for states, cities, types and centers;
     * newRequestDialog is the form whose rows open that picker.
     */
    private Dialog NewRequestMaintenanceDialog,newRequestDialog;
    private Button cancelMaintenanceNewRequestViewBtn;
    /**
     * Owned by the picker dialog; each onGetting callback replaces its adapter, so only the most
     * recently loaded list is visible.
     */
    private RecyclerView NewRequestMaintenanceRecyclerViewDialog;
    private LoginContent userData;
    /**
     * Shared by every date pick: it starts at the current date, and each pick writes into it, so
     * the next picker opens on the last chosen day.
     */
    private Calendar calendar = Calendar.getInstance();
    private SweetAlertDialog commingSoon;
    private KProgressHUD hud;
    /**
     * Kept from the type callback because the brand id used for the center lookup and for the
     * submission comes from this container, not from the chosen MaintenanceType.
     */
    private MaintenanceTypeContent maintenanceTypeContent;
    private MaintenancePresenterImpl maintenancePresenter;
    /**
     * Starts false, so the first menu press opens the add buttons; initialMaintenanceData flips it
     * on every call.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle( R.string.maintenance_title);
        setBackButtonEnabled(true);
        setupViewPager();

    }

    /**
     * Starts the new-maintenance screen without finishing this one, so back returns here.
     */
    @OnClick(R.id.Add_NewMaintenance_Btn)
    void goToAddNewMaintenance() {
        startActivity(NewMaintenanceActivity.getLaunchIntent(MaintenanceActivity.this));
    }

    /**
     * Shows the add_previous_maintenance text in a coming_soon warning dialog; it does not open
     * the new-request form.
     */
    @OnClick(R.id.add_new_request_maintenance)
    void goToAddNewMaintenanceRequest() {
        showCommingAlert(MaintenanceActivity.this.getString(R.string.add_previous_maintenance));
    }
    /**
     * TabLayout makes one tab per adapter page, in the order added: past, upcoming, request.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PastMaintenanceFragment(), MaintenanceActivity.this.getString(R.string.past));
        adapter.addFragment(new ComingMaintenanceFragment(), MaintenanceActivity.this.getString(R.string.up_coming));
        adapter.addFragment(new RequestMaintenanceFragment(), MaintenanceActivity.this.getString(R.string.request));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MaintenanceActivity.class);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_maintenance_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()){
            // This item opens no screen; it only shows or hides the two add buttons.
            case R.id.action_user:
                initialMaintenanceData();
                return true;
            // The up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each list callback rebinds the shared picker in the same order: cancel listener, new
     * adapter, this activity as click listener, then show. The picker views it touches are
     * assigned in initialNewRequestMaintenanceDialog, so that method must have run first.
     */
    @Override
    public void onGettingListOfStates(List<GovernorateContent> list) {
        // One cancel button serves all four lists, so its listener is replaced here; the code
        // passed decides which label dismissNewRequestMaintenanceDialog resets.
        cancelMaintenanceNewRequestViewBtn.setOnClickListener(v -> dismissNewRequestMaintenanceDialog(StatusCodeConfiguration.STATE_MAINTENANCE));
        StateMaintenanceRequestAdapter stateAdapter =new StateMaintenanceRequestAdapter(this,list);
        NewRequestMaintenanceRecyclerViewDialog.setAdapter(stateAdapter);
        stateAdapter.setOnStateItemClickListener(this);
        stateAdapter.notifyDataSetChanged();
        showNewMaintenanceRequestDialog();
    }

    /**
     * Same sequence for cities; the cityLayout click asks for them only once a state has been
     * picked.
     */
    @Override
    public void onGettingListOfCities(List<CityContent> list) {
        cancelMaintenanceNewRequestViewBtn.setOnClickListener(v -> dismissNewRequestMaintenanceDialog(StatusCodeConfiguration.CITY_MAINTENANCE));

        CityMaintenanceRequestAdapter cityAdapter =new CityMaintenanceRequestAdapter(this,list);
        NewRequestMaintenanceRecyclerViewDialog.setAdapter(cityAdapter);
        cityAdapter.setOnCityItemClickListener(this);
        cityAdapter.notifyDataSetChanged();
        showNewMaintenanceRequestDialog();

    }

    /**
     * The container is saved before display because the center lookup and the send handler both
     * read its brand id; the adapter gets only its inner type list.
     */
    @Override
    public void onGettingMaintenanceTypes(MaintenanceTypeContent maintenanceTypeContent) {
        this.maintenanceTypeContent = maintenanceTypeContent;
        cancelMaintenanceNewRequestViewBtn.setOnClickListener(v -> dismissNewRequestMaintenanceDialog(StatusCodeConfiguration.TYPE_MAINTENANCE));
        TypeMaintenanceRequestAdapter typeAdapter =new TypeMaintenanceRequestAdapter(this,maintenanceTypeContent.getMaintenanceTypeList());
        NewRequestMaintenanceRecyclerViewDialog.setAdapter(typeAdapter);
        typeAdapter.setOnTypeItemClickListener(this);
        typeAdapter.notifyDataSetChanged();
        showNewMaintenanceRequestDialog();
    }

    /**
     * Same sequence for centers; the centerLayout click asks for them only when a type, its
     * container and a city are all set.
     */
    @Override
    public void onGettingMainCentersTypes(List<MainCenterContent> list) {
        cancelMaintenanceNewRequestViewBtn.setOnClickListener(v -> dismissNewRequestMaintenanceDialog(StatusCodeConfiguration.CENTER_MAINTENANCE));
        CenterMaintenanceRequestAdapter centerAdapter =new CenterMaintenanceRequestAdapter(this,list);
        NewRequestMaintenanceRecyclerViewDialog.setAdapter(centerAdapter);
        centerAdapter.setOnCenterItemClickListener(this);
        centerAdapter.notifyDataSetChanged();
        showNewMaintenanceRequestDialog();
    }

    /**
     * Success goes through the same toast helper as the validation messages, so it appears under
     * the new_request_title heading too.
     */
    @Override
    public void onNewRequestMaintenanceAddedSuccessfully() {
        showDialogFullAllData(getString(R.string.new_request_maintenance_added));
    }

    @Override
    public void showDialogFullAllData(String message) {
        // Every message shown through here, whether an error or a success, carries the
        // new_request_title heading.
        ScreenHelper.showCustomToast(MaintenanceActivity.this.getString(R.string.new_request_title)
                ,message,MaintenanceActivity.this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrMsg(String message) {
        Messenger.showErrorMsg(message, MaintenanceActivity.this);
    }

    @Override
    public void showNoInternetMsg() {

    }

    @Override
    public void initialNewRequestComponents() {

        // A new presenter replaces any earlier one each time the form is built; every row click
        // and the send button below use this instance.
        maintenancePresenter = new MaintenancePresenterImpl(MaintenanceActivity.this,this);

        AwesomeValidation awesomeValidation =new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        // Read once per form build; its getSqlId value goes into both the type lookup and the
        // submission.
        userData = RealmQueries.getCurrentUserData();

        AlertDialog.Builder builder = new AlertDialog.Builder(MaintenanceActivity.this);
        //set the custom dialog components - text, image and button

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the AlertDialog provides the container through
        // setView.
        View mView = inflater.inflate(R.layout.new_request_maintenance, null);

        RelativeLayout stateLayout = mView.findViewById(R.id.stateLayout);
        stateTextSelected = mView.findViewById(R.id.state_maintenance_text);
        cityTextSelected =  mView.findViewById(R.id.city_maintenance_text);
        typeMaintenanceSelected =  mView.findViewById(R.id.type_maintenance_text);
        centerMaintenanceSelected =  mView.findViewById(R.id.center_maintenance_text);

        dateMaintenanceSelected = mView.findViewById(R.id.date_maintenance_text);
        RelativeLayout cityLayout = mView.findViewById(R.id.cityLayout);
        RelativeLayout maintenanceTypeLayout = mView.findViewById(R.id.maintenance_type_Layout);
        RelativeLayout centerLayout = mView.findViewById(R.id.center_Layout);
        RelativeLayout dateLayout = mView.findViewById(R.id.dateLayout);

        // Each row click only starts a presenter lookup; the list comes back through one of the
        // onGetting callbacks, which fills and shows the picker.
        stateLayout.setOnClickListener(v ->{
            maintenancePresenter.getGovernorate(MobileConfigurationDetails.getCountryCode(this));
        });

        cityLayout.setOnClickListener(v ->{
            // Without a chosen state there is no state id to query, so the click does nothing.
            if (governorateContent !=null){
                maintenancePresenter.getCity(governorateContent.getStateId());
            }
        });

        maintenanceTypeLayout.setOnClickListener(v ->{
            // Type lookup needs no earlier pick; it uses the fixed MAINTENANCE_TYPE code and the
            // user's id.
            maintenancePresenter.getAllMaintenanceTypes(StatusCodeConfiguration.MAINTENANCE_TYPE, userData.getSqlId());
        });

        centerLayout.setOnClickListener(v -> {
            // The center lookup needs three values from three earlier picks: the mint code from
            // the chosen type, the brand id from the type container and the city code from the
            // chosen city. If any is missing, the click is ignored with no message.
            if (maintenanceType !=null && maintenanceTypeContent != null && cityContent != null){
                maintenancePresenter.getMainCenters(maintenanceType.getMintCode(), maintenanceTypeContent.getBrandId(),
                        cityContent.getCityCode());
            }
        });

        dateLayout.setOnClickListener(v -> {
            // Calendar months are zero-based, so the label adds one: a pick with monthOfYear 2 and
            // day 5 shows as year-3-5, without zero padding.
            DatePickerDialog.OnDateSetListener dateSetListener =
                    (view, year, monthOfYear, dayOfMonth) -> {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        dateMaintenanceSelected.setText(calendar.get(Calendar.YEAR) + "-" +
                                (calendar.get(Calendar.MONTH)+1) + "-" +
                                calendar.get(Calendar.DAY_OF_MONTH));
                    };

            // Opens on the calendar's current value, which is today on first use and the last pick
            // after that.
            DatePickerDialog datePickerDialog = new DatePickerDialog(MaintenanceActivity.this, dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.show();
        });

        EditText kmEditText = mView.findViewById(R.id.kmEditText);
        EditText noteNameEditText = mView.findViewById(R.id.noteEditText);

        // for validation check text input layout id for each edit text
        TextInputLayout  kmEditLayout =  mView.findViewById(R.id.km_Input_layout);
        TextInputLayout  noteNameEditLayout =  mView.findViewById(R.id.note_input_layout);

        awesomeValidation.addValidation(MaintenanceActivity.this, kmEditLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        awesomeValidation.addValidation(MaintenanceActivity.this, noteNameEditLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);

        Button cancelBtn =  mView.findViewById(R.id.cancelBtn);
        Button sendBtn =  mView.findViewById(R.id.sendBtn);

        // Cancelling closes the form but leaves the picked state, city, type and center objects in
        // their fields.
        cancelBtn.setOnClickListener(v -> {
            dismissNewRequestDialog();
        });

        // Checks run in a fixed order and stop at the first failure: connectivity, note, km, then
        // the date, state, city, center and type labels, and finally that all four picked objects
        // exist. Only when every check passes is the request sent.
        sendBtn.setOnClickListener(v -> {
            KeyboardUtil.dismissKeyboard(MaintenanceActivity.this);

            String CommentNote = noteNameEditText.getText().toString();
            String DateMaintenanceRequest = dateMaintenanceSelected.getText().toString();
            String stateMaintenanceRequest = stateTextSelected.getText().toString();
            String cityMaintenanceRequest = cityTextSelected.getText().toString();
            String centerMaintenanceRequest = centerMaintenanceSelected.getText().toString();
            String typeMaintenanceRequest = typeMaintenanceSelected.getText().toString();
            // Connectivity is checked first, so no field errors appear while offline.
            if (!ConnectivityReceiver.isConnected()) {
                showDialogFullAllData(getString(R.string.network_verify));
            }
            else if (TextUtils.isEmpty(CommentNote)) {
                // Errors are set on the TextInputLayout wrappers, not on the EditTexts themselves.
                noteNameEditLayout.setError(getString(R.string.required));
            }
            else if (TextUtils.isEmpty(kmEditText.getText().toString())) {
                kmEditLayout.setError(getString(R.string.required));
            }
            else if (TextUtils.isEmpty(DateMaintenanceRequest)) {
                showDialogFullAllData(getString(R.string.date_maintenance_creation));
                // The logged number shows which check failed: 1 date, 2 state, 3 city, 4 center, 5
                // type, 6 a missing picked object.
                Log.v("maintenanceTag",String.valueOf(1));
            }
            else if (TextUtils.isEmpty(stateMaintenanceRequest)) {
                showDialogFullAllData(getString(R.string.state_maintenance_creation));
                Log.v("maintenanceTag",String.valueOf(2));
            }
            else if (TextUtils.isEmpty(cityMaintenanceRequest)) {
                showDialogFullAllData(getString(R.string.city_maintenance_creation));
                Log.v("maintenanceTag",String.valueOf(3));
            }
            else if (TextUtils.isEmpty(centerMaintenanceRequest)) {
                showDialogFullAllData(getString(R.string.center_maintenance_creation));
                Log.v("maintenanceTag",String.valueOf(4));
            }
            else if (TextUtils.isEmpty(typeMaintenanceRequest)) {
                showDialogFullAllData(getString(R.string.type_maintenance_creation));
                Log.v("maintenanceTag",String.valueOf(5));
            }
            else if(maintenanceType != null && maintenanceTypeContent !=null && cityContent !=null && mainCenterContent !=null){
                // Only emptiness was checked above, so text that is not a whole number in int
                // range, such as 12.5 or 9999999999, makes Integer.valueOf throw
                // NumberFormatException.
                int kmCounts = Integer.valueOf(kmEditText.getText().toString());
                // The date is sent as the label text, in year-month-day form without zero padding,
                // not as a value read from the calendar.
                maintenancePresenter.addNewMaintenanceRequest(userData.getSqlId(),
                        StatusCodeConfiguration.MAINTENANCE_TYPE, maintenanceType.getMintCode(),
                        maintenanceTypeContent.getBrandId(),
                        cityContent.getCityCode(), kmCounts, mainCenterContent.getCenterCode(),
                        CommentNote, DateMaintenanceRequest);
            }
            else {
                showDialogFullAllData(getString(R.string.Plz_fill_all_fields));
                Log.v("maintenanceTag",String.valueOf(6));
            }

        });
        // The form is built here but not shown; showNewRequestDialog displays it.
        builder.setView(mView);
        newRequestDialog = builder.create();

    }

    @Override
    public void showNewRequestDialog() {
        // Does nothing until initialNewRequestComponents has built the form. Back presses and
        // outside taps are turned off, so only the cancel button or dismissNewRequestDialog closes
        // it.
        if (newRequestDialog !=null){
            newRequestDialog.show();
            newRequestDialog.setCancelable(false);
            newRequestDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismissNewRequestDialog() {
        if (newRequestDialog !=null){
            newRequestDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        // The HUD is created on the first call and reused after that; the message argument is not
        // shown.
        if(hud == null) {
            hud = KProgressHUD.create(MaintenanceActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setSize(100, 100)
                    .setBackgroundColor(ContextCompat.getColor(MaintenanceActivity.this, R.color.colorPrimary));
            hud.show();
        }else {
            hud.show();
        }
    }


    @Override
    public void dismissLoadingDialog()
    {
        if(hud != null)
        {
            hud.dismiss();
        }
    }

    @Override
    public void initialMaintenanceData() {
        // The two button views are looked up again on each toggle instead of being kept in fields.
        ImageView Add_NewMaintenance_Btn = (ImageView)findViewById(R.id.Add_NewMaintenance_Btn);
        ImageView add_new_request_maintenance = (ImageView)findViewById(R.id.add_new_request_maintenance);

        Context context = getApplicationContext();
        Animation open = AnimationUtils.loadAnimation(context,R.anim.fab_open);
        Animation close = AnimationUtils.loadAnimation(context,R.anim.fab_close);

        // Visibility and clickability change together with isOpen, so the hidden buttons can't
        // receive taps while the container is invisible.
        if (isOpen){
            add_new_request_maintenance.startAnimation(close);
            Add_NewMaintenance_Btn.startAnimation(close);
            addingMaintenanceView.setVisibility(View.INVISIBLE);
            add_new_request_maintenance.setClickable(false);
            Add_NewMaintenance_Btn.setClickable(false);
            isOpen = false;
        }else {
            add_new_request_maintenance.startAnimation(open);
            Add_NewMaintenance_Btn.startAnimation(open);
            addingMaintenanceView.setVisibility(View.VISIBLE);
            add_new_request_maintenance.setClickable(true);
            Add_NewMaintenance_Btn.setClickable(true);
            isOpen = true;
        }


    }

    @Override
    public void initialNewRequestMaintenanceDialog() {
        // Builds the form first, then the shared picker; the form's row clicks and the onGetting
        // callbacks both depend on the fields set here.
        initialNewRequestComponents();

        AlertDialog.Builder builder = new AlertDialog.Builder(MaintenanceActivity.this);
        //set the custom dialog components - text, image and button

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pickerView = inflater.inflate(R.layout.spinner_view_maintenance, null);

        NewRequestMaintenanceRecyclerViewDialog =  pickerView.findViewById(R.id.maintenance_list_views);
        cancelMaintenanceNewRequestViewBtn =  pickerView.findViewById(R.id.cancel_select_maintenance);


        builder.setView(pickerView);
        NewRequestMaintenanceDialog = builder.create();

        // The LinearLayoutManager is replaced two lines later by a one-column vertical staggered
        // grid, and the grid is the one that stays in effect.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        NewRequestMaintenanceRecyclerViewDialog.setLayoutManager(layoutManager);
        NewRequestMaintenanceRecyclerViewDialog.setItemAnimator(new DefaultItemAnimator());
        NewRequestMaintenanceRecyclerViewDialog.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));

    }

    @Override
    public void showNewMaintenanceRequestDialog() {
        if (NewRequestMaintenanceDialog !=null){
            NewRequestMaintenanceDialog.show();
            NewRequestMaintenanceDialog.setCancelable(false);
            NewRequestMaintenanceDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismissNewRequestMaintenanceDialog(int MaintenanceSelection) {
        // Closes the picker; for the four known codes it also puts the placeholder text back on
        // the matching label, and any other code only closes it.
        if (NewRequestMaintenanceDialog !=null){
            NewRequestMaintenanceDialog.dismiss();

            if (MaintenanceSelection == StatusCodeConfiguration.TYPE_MAINTENANCE) {
                typeMaintenanceSelected.setText(MaintenanceActivity.this.getString(R.string.type_maintenance));
            }else if (MaintenanceSelection == StatusCodeConfiguration.STATE_MAINTENANCE){
                stateTextSelected.setText(MaintenanceActivity.this.getString(R.string.state_maintenance));
            }else if (MaintenanceSelection == StatusCodeConfiguration.CITY_MAINTENANCE){
                cityTextSelected.setText(MaintenanceActivity.this.getString(R.string.city_maintenance));
            }else if (MaintenanceSelection == StatusCodeConfiguration.CENTER_MAINTENANCE){
                centerMaintenanceSelected.setText(MaintenanceActivity.this.getString(R.string.center_maintenance));
            }
        }
    }
    // Item Selection in Sub dialog of New Request Maintenance
    @Override
    public void onItemStateSelected(GovernorateContent stateCont) {
        // Stores the pick and closes the picker. It does not clear an earlier city or center, so
        // those can still belong to a previously chosen state.
        this.governorateContent =stateCont;
        NewRequestMaintenanceDialog.dismiss();
        // When getCurrentLanguage returns true the label uses the geteState getter, otherwise
        // getState; the city and type handlers follow the same rule.
        if (CurrentLanguage.getCurrentLanguage()){
            stateTextSelected.setText(stateCont.geteState());
        }else {
            stateTextSelected.setText(stateCont.getState());
        }
    }
    @Override
    public void onItemCitySelected(CityContent cityCont) {
        // Replaces any earlier city but leaves an earlier center in place.
        this.cityContent =cityCont;
        NewRequestMaintenanceDialog.dismiss();
        if (CurrentLanguage.getCurrentLanguage()){
            cityTextSelected.setText(cityCont.geteCityName());
        }else {
            cityTextSelected.setText(cityCont.getCityName());
        }
    }

    @Override
    public void onItemTypeMaintenanceSelected(MaintenanceType maintenanceTypeCont) {
        // The type and its container both feed the center lookup, and changing the type does not
        // clear a center picked before.
        this.maintenanceType =maintenanceTypeCont;
        NewRequestMaintenanceDialog.dismiss();
        if (CurrentLanguage.getCurrentLanguage()){
            typeMaintenanceSelected.setText(maintenanceTypeCont.geteMintName());
        }else {
            typeMaintenanceSelected.setText(maintenanceTypeCont.getMintName());
        }
    }

    @Override
    public void onItemCenterSelected(MainCenterContent mainCenterContent) {
        this.mainCenterContent = mainCenterContent;
        NewRequestMaintenanceDialog.dismiss();
        // Centers have a single name getter, so this label ignores the language setting.
        centerMaintenanceSelected.setText(mainCenterContent.getCenterName());
    }
    /**
     * The dialog is kept in a field so the confirm lambda can cancel it; each call builds a new
     * one and overwrites the reference.
     */
    private void showCommingAlert(String message){
        commingSoon = Messenger.getWarningDialogInstance(MaintenanceActivity.this,message
                ,MaintenanceActivity.this.getString(R.string.coming_soon),
                MaintenanceActivity.this.getString(R.string.ok),false,
                sweetAlertDialog -> {
                    commingSoon.cancel();
                });
        commingSoon.show();
    }
}
