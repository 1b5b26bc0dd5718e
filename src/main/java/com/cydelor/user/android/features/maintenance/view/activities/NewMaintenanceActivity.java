/*
 * Screen for recording a maintenance entry, made of text fields and four cascading spinners that
 * NewMaintenancePresenterImpl fills through the NewMaintenanceView callbacks.
 * initialNewMaintenanceData asks for states. Picking a state requests its cities, picking a city
 * requests maintenance types, and picking a type requests centers. Each callback stores its list,
 * and each listener stores the chosen position, in fields that onSendBtnClicked later reads.
 * Sending checks connectivity, field validation and the presence of the lists, parses the numbers
 * and passes them with the chosen codes to addNewMaintenance. The presenter answers through
 * showErrMsg or navigateToMaintenanceScreen, and a local broadcast updates the toolbar badge while
 * the screen is started.
 */
package com.cydelor.user.android.features.maintenance.view.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.Badger;
import berlin.volders.badger.CountBadge;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.features.maintenance.presenter.presenterimplementation.NewMaintenancePresenterImpl;
import com.cydelor.user.android.features.maintenance.view.interfaces.NewMaintenanceView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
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
import com.cydelor.user.android.utils.PrefUtils;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

import java.util.Calendar;
import java.util.List;

/**
 * Implements NewMaintenanceView so the presenter can fill the spinners, show or hide loading and
 * report the result of a send.
 */
public class NewMaintenanceActivity extends BaseActivity implements NewMaintenanceView {

    /**
     * Bound by ButterKnife.bind in onCreate; the four spinners form the state, city, type and
     * center cascade.
     */
    @BindView(R.id.state_spinner)
    Spinner stateSpinner;
    @BindView(R.id.city_spinner)
    Spinner citySpinner;
    @BindView(R.id.maintenance_type_spinner)
    Spinner maintenanceTypeSpinner;
    @BindView(R.id.center_spinner)
    Spinner centerSpinner;
    /**
     * Each TextInputLayout is registered with the validator in initialNewMaintenanceData by its
     * id, and the validator shows errors on it.
     */
    @BindView(R.id.cost_input_layout)
    TextInputLayout costInputLayout;
    @BindView(R.id.km_Input_layout)
    TextInputLayout kmInputLayout;
    @BindView(R.id.date_input_layout)
    TextInputLayout dateInputLayout;
    @BindView(R.id.note_input_layout)
    TextInputLayout noteInputLayout;
    @BindView(R.id.km_input_layout_valid)
    TextInputLayout kmInputLayoutValid;
    @BindView(R.id.day_valid_input_layout)
    TextInputLayout dayValidInputLayout;
    @BindView(R.id.km_input_layout_notify)
    TextInputLayout KmNotifyInputLayout;
    @BindView(R.id.day_notify_input_layout)
    TextInputLayout dayNotifyInputLayout;
    /**
     * Shared by every date dialog: it starts at the current time, and each confirmed pick
     * overwrites it, so the next dialog opens on the last picked date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * onSendBtnClicked reads these fields; km, cost and the four valid and notify fields are
     * parsed as numbers, while note and date are sent as text.
     */
    @BindView(R.id.dateEditText)
    EditText dateEditTxt;
    @BindView(R.id.kmEditText)
    EditText km;
    @BindView(R.id.costEditText)
    EditText cost;
    @BindView(R.id.noteEditText)
    EditText note;
    @BindView(R.id.kmEditTextValid)
    EditText kmValid;
    @BindView(R.id.dayValid)
    EditText dayValid;
    @BindView(R.id.kmEditTextNotify)
    EditText kmNotify;
    @BindView(R.id.dayValidNotify)
    EditText dayNotify;
    /**
     * Built on the first showLoadingDialog call and reused after that.
     */
    private KProgressHUD hud;
    private NewMaintenancePresenterImpl newMaintenancePresenter;
    /**
     * These lists stay null until their presenter callback runs, which is why onSendBtnClicked
     * checks them before indexing.
     */
    private List<GovernorateContent> governorateContentListData;
    private List<CityContent> cityContentListData;
    private AwesomeValidation newMaintenanceFormValidation;
    private MaintenanceTypeContent maintenanceTypeContentData;
    private List<MainCenterContent> mainCenterContentListData;
    /**
     * Spinner positions written by the selection listeners; they start at 0 and are used to index
     * the stored lists when requesting centers and when sending.
     */
    private int stateIndexSelected;
    private LoginContent userData;
    private int cityIndexSelected;
    private int maintenanceTypeIndexSelected;
    private int centerTypeIndexSelected;
    /**
     * Id of the view that opened the date dialog, checked in onDateSet so only dateEditTxt
     * receives the text.
     */
    private int viewID;
    /**
     * Set in onCreateOptionsMenu; the broadcast receiver skips badge updates while it is null.
     */
    private Menu menuData;

    /**
     * A plain intent with no extras; the screen loads all its data itself.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NewMaintenanceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintenance);
        // Fields must be bound before initialNewMaintenanceData, which reads the input layouts'
        // ids.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.new_maintenance);
        setBackButtonEnabled(true);
        initialNewMaintenanceData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // bind local broadcast to update notification number
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("notifications"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unbind the local broadcast bound in onStart, so a stopped or finished screen gets no updates
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    //Date dialog picker
    public void editTextClick(View view) {
        // Stored in a field because the listener runs later, when the dialog is confirmed.
        viewID = view.getId();
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                if (viewID == dateEditTxt.getId()) {
                    // Calendar months are zero-based, so month value 2 prints as 3; month and day
                    // are not zero-padded, so they appear with one or two digits.
                    dateEditTxt.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        };
        // The dialog opens on the shared calendar's current value.
        new DatePickerDialog(this, dateSetListener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showLoadingDialog(String message) {
        // The first call builds a 100 by 100 indeterminate spinner in the primary color, and later
        // calls show that same instance again.
        if (hud == null) {
            hud =
                    KProgressHUD.create(this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setSize(100, 100)
                            .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            hud.show();
        } else {
            hud.show();
        }

    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing if no loading dialog was ever created.
        if (hud != null)
            hud.dismiss();
    }

    @Override
    public void showNoInternetMsg() {

    }

    @Override
    public void showMessage(String msg) {

    }

    //Display toolbar menu notification
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so later broadcasts can put a count on the user item.
        menuData = menu;
        return true;
    }

    /**
     * Overwrites the user item's badge with notificationSize instead of adding to the old count.
     */
    public void menuData(Menu menu, int notificationSize) {
        MenuItem menuItem = menu.findItem(R.id.action_user);
        CountBadge countBadge = Badger.sett(menuItem, circleFactory);
        countBadge.setCount(notificationSize);
    }

    //Go to chat when press on notification bell
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Read on each menu selection; the chat branch depends on its chat-support flag.
        FunctionEnables functionEnables = PrefUtils.getObject(BaseApplication.getContext(), "FUNCTIONS_ENABLES", FunctionEnables.class);
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_user:
                // Only a flag value of 1 opens chat; any other value shows a coming-soon toast.
                if (functionEnables.getChatSupport() == 1) {
                    // Sessions come from the local Realm store.
                    List<DBNotificationSessions> dbNotificationSessions = RealmQueries.getNotificationsSessionsChat();
                    // When stored sessions exist, the last one in the list is opened directly as a
                    // conversation; otherwise the chat section list is shown.
                    if (dbNotificationSessions.size() > 0) {
                        Intent chatIntent = new Intent(this, ConversationActivity.class);
                        chatIntent.putExtra("chatSectionId", dbNotificationSessions.get(dbNotificationSessions.size() - 1).getSectionId());
                        chatIntent.putExtra("chatSessionId", dbNotificationSessions.get(dbNotificationSessions.size() - 1).getSessionId());
                        chatIntent.putExtra("typeOfComingSection", "notifyMessage");
                        startActivity(chatIntent);
                        //Updating notification number on the badge
                        CountBadge countBadge = Badger.sett(item, circleFactory);
                        // The guard keeps the count from dropping below 0: a count of 1 becomes 0,
                        // and a count of 0 stays 0.
                        if (countBadge.getCount() >= 1) {
                            countBadge.setCount(countBadge.getCount() - 1);
                        }
                    } else {
                        startActivity(new Intent(this, ChatSectionsActivity.class));
                    }
                } else {
                    Toast.makeText(BaseApplication.getContext(), getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
                }
                // Runs in every action_user branch, after the new screen or the toast has started.
                onBackPressed();
                return true;
            default:
                break;
        }
        // Any other item falls through to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGettingListOfStates(List<GovernorateContent> stateList) {
        // ArrayAdapter shows each item's toString in the spinnertextmaintenance layout.
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.spinnertextmaintenance, stateList);
        adapter.setDropDownViewResource(R.layout.spinnertextmaintenance);
        stateSpinner.setAdapter(adapter);
        // Stored so the listener and onSendBtnClicked index the same list that the spinner shows.
        governorateContentListData = stateList;
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each state pick records its position and asks the presenter for that state's
                // cities, which arrive in onGettingListOfCities.
                stateIndexSelected = position;
                newMaintenancePresenter.getCity(governorateContentListData.get(position).getStateId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onGettingListOfCities(List<CityContent> citiesList) {
        // Each time a new state's cities arrive, the city adapter and its listener are replaced.
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.spinnertextmaintenance, citiesList);
        adapter.setDropDownViewResource(R.layout.spinnertextmaintenance);
        citySpinner.setAdapter(adapter);
        cityContentListData = citiesList;
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityIndexSelected = position;
                // A city pick requests maintenance types for the user's sqlId; the city code is
                // used only later, when a type is picked.
                newMaintenancePresenter.getAllMaintenanceTypes(StatusCodeConfiguration.MAINTENANCE_TYPE,userData.getSqlId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onGettingMaintenanceTypes(MaintenanceTypeContent maintenanceTypeContent) {
        // The spinner shows the type list held inside the content object, and the whole object is
        // kept for its brand id.
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.spinnertextmaintenance, maintenanceTypeContent.getMaintenanceTypeList());
        adapter.setDropDownViewResource(R.layout.spinnertextmaintenance);
        maintenanceTypeSpinner.setAdapter(adapter);
        maintenanceTypeContentData = maintenanceTypeContent;
        maintenanceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                maintenanceTypeIndexSelected = position;
                // Combines the picked type's code, the content's brand id and the code of the city
                // at cityIndexSelected to fetch centers into onGettingMainCentersTypes.
                newMaintenancePresenter.getMainCenters(maintenanceTypeContentData.getMaintenanceTypeList().get(maintenanceTypeIndexSelected).getMintCode(),
                        maintenanceTypeContentData.getBrandId(), cityContentListData.get(cityIndexSelected).getCityCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onGettingMainCentersTypes(List<MainCenterContent> mainCenterContentList) {
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.spinnertextmaintenance, mainCenterContentList);
        adapter.setDropDownViewResource(R.layout.spinnertextmaintenance);
        centerSpinner.setAdapter(adapter);
        mainCenterContentListData = mainCenterContentList;
        centerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the position, because centers are the last level and trigger no
                // further request.
                centerTypeIndexSelected = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.btn_send)
    void onSendBtnClicked() {
        // The keyboard closes before any check, so it closes even when sending stops early.
        KeyboardUtil.dismissKeyboard(NewMaintenanceActivity.this);
        // When offline, sending stops with a network message before validation marks any field.
        if (!ConnectivityReceiver.isConnected()) {
            Messenger.showErrorMsg(getString(R.string.network_verify), this);
            return;
        }
        // validate returns false when any registered layout fails its rule, and each failing
        // layout shows its required message.
        if (!newMaintenanceFormValidation.validate()) {
            return;
        }
        // A list stays null until its presenter callback has run. Selected indexes are only
        // meaningful once the lists are set, and a center only once its list is not empty.
        if (mainCenterContentListData == null || mainCenterContentListData.isEmpty() || maintenanceTypeContentData == null
                || governorateContentListData == null || cityContentListData == null) {
            Messenger.showErrorMsg(getString(R.string.Plz_fill_all_fields), this);
            return;
        }

        // Text is parsed as typed; for example, 12000 becomes a km value of 12000 and 150.5
        // becomes a cost of 150.5f.
        int kmValue = Integer.valueOf(km.getText().toString());
        int kmValidValue = Integer.valueOf(kmValid.getText().toString());
        int daysValidValue = Integer.valueOf(dayValid.getText().toString());
        int kmNotifyValue = Integer.valueOf(kmNotify.getText().toString());
        int daysNotifyValue = Integer.valueOf(dayNotify.getText().toString());
        String noteValue = note.getText().toString();
        float costValue = Float.valueOf(cost.getText().toString());
        String dateValue = dateEditTxt.getText().toString();
        // The same country code that was used to load states.
        String countryCode = MobileConfigurationDetails.getCountryCode(this);

        // userData.getSqlId() fills both the first and the third argument, and the type and center
        // codes come from the stored lists at the selected positions.
        newMaintenancePresenter.addNewMaintenance(userData.getSqlId(), StatusCodeConfiguration.MAINTENANCE_TYPE
                , userData.getSqlId(), maintenanceTypeContentData.getMaintenanceTypeList().get(maintenanceTypeIndexSelected).getMintCode(),
                mainCenterContentListData.get(centerTypeIndexSelected).getCenterCode(), kmValue, kmValidValue,
                daysValidValue, kmNotifyValue, daysNotifyValue, noteValue, costValue, dateValue, countryCode);
    }

    @Override
    public void showErrMsg(String msg) {
        // Presenter errors reach the user through the same Messenger that the send checks use.
        Messenger.showErrorMsg(msg, this);
    }

    @Override
    public void navigateToMaintenanceScreen() {
        Intent intent = new Intent(this, MaintenanceActivity.class);
        // CLEAR_TOP reuses a MaintenanceActivity already lower in the task and closes the screens
        // above it, and finish removes this form as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void initialNewMaintenanceData() {
        // The TEXT_INPUT_LAYOUT style shows each failure as its layout's error text.
        newMaintenanceFormValidation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        // A circular badge at the top end, shared by menuData and onOptionsItemSelected.
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));
        // Must exist before the state request below and before any spinner listener fires.
        newMaintenancePresenter = new NewMaintenancePresenterImpl(this, this);
        // The current user from Realm; its sqlId is sent with type lookups and with the new entry.
        userData = RealmQueries.getCurrentUserData();
        // Starts the cascade; the states arrive in onGettingListOfStates.
        newMaintenancePresenter.getGovernorate(MobileConfigurationDetails.getCountryCode(this));
        // Validation used to  Input fields
        newMaintenanceFormValidation.addValidation(this, dateInputLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        newMaintenanceFormValidation.addValidation(this, kmInputLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        newMaintenanceFormValidation.addValidation(this, costInputLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        newMaintenanceFormValidation.addValidation(this, noteInputLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        newMaintenanceFormValidation.addValidation(this, kmInputLayoutValid.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        newMaintenanceFormValidation.addValidation(this, dayValidInputLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        newMaintenanceFormValidation.addValidation(this, KmNotifyInputLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        // All eight layouts share the same required rule and message, so every form field is
        // checked on send.
        newMaintenanceFormValidation.addValidation(this, dayNotifyInputLayout.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
    }

    //Notification used to update menu number of notification
    // If user was receive a notify will update notification number
    private CountBadge.Factory circleFactory;
    /**
     * Receives the "notifications" broadcasts registered in onStart and unregistered in onStop.
     * Updates before the menu is created are ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, the count is taken as 0, which clears the badge.
            int notifySize = intent.getIntExtra("notifySize", 0);
            if (menuData != null) {
                menuData(menuData, notifySize);
            }
        }
    };
}
