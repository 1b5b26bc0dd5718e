/*
 * Lets the user add a new car or edit the stored one: it loads car brands with their models, shows
 * them in two linked spinners, and collects colour, kilometres, year, notes and a plate typed as
 * up to seven one-character fields. On start it reads the current user and stored car from Realm
 * and asks the presenter for brands. When they arrive through onGettingBrandsAndModelsSuccessfully
 * it fills the brand spinner, attaches the spinner listeners and, in edit mode, prefills every
 * field. Saving validates the fields, builds a CarModelService and hands it to the presenter to
 * update or create. A local "notifications" broadcast, registered in onStart and unregistered in
 * onPause, keeps the count badge on the user menu item current.
 */
package com.cydelor.user.android.features.addingcar.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.Badger;
import berlin.volders.badger.CountBadge;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.features.addingcar.presenter.AddCarPresenterImpl;
import com.cydelor.user.android.features.addingcar.view.adapters.AddingCarAdapter;
import com.cydelor.user.android.features.addingcar.view.interfaces.AddingCarView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand.BrandContent;
import com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand.BrandModel;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The presenter drives this screen through AddingCarView, and the colour picker reports back
 * through ColorPickerDialogListener.
 */
public class AddingCarActivity extends BaseActivity implements AddingCarView, ColorPickerDialogListener {
    @BindView(R.id.button_save)
    Button saveCarDataBtn;

    @BindView(R.id.brand_spinner_id)
    Spinner brandCarsSpinner;

    @BindView(R.id.model_spinner_id)
    Spinner modelCarsSpinner;

    @BindView(R.id.color_circle_image_id)
    CircleImageView colorCircle;

    @BindView(R.id.current_km_edit_txt_id)
    EditText currentKmEd;

    /**
     * The seven plate fields are chained by onBalletTextSelected so focus moves forward after each
     * character. Their non-empty values are joined into the painting string on save.
     */
    @BindView(R.id.firstchar)
    EditText firstCharBallet;

    @BindView(R.id.secondchar)
    EditText secondCharBallet;

    @BindView(R.id.thirdchar)
    EditText thirdCharBallet;

    @BindView(R.id.fourthchar)
    EditText fourthCharBallet;

    @BindView(R.id.fifthchar)
    EditText fifthCharBallet;

    @BindView(R.id.sixchar)
    EditText sixCharBallet;

    @BindView(R.id.sevenchar)
    EditText sevenCharBallet;

    @BindView(R.id.year_id_edit_txt)
    EditText yearEd;

    @BindView(R.id.notes_id_edit_txt)
    EditText noteEd;

    /**
     * Hidden by setUpSpinnerModels whenever the chosen brand has no models.
     */
    @BindView(R.id.view)
    View divider;

    /**
     * ARGB colour from the picker or from the stored car. It stays 0 in add mode until the user
     * picks a colour.
     */
    private int carSelectedColor;
    private AddCarPresenterImpl addCarPresenter;
    /**
     * Null until the brands arrive. Spinner positions and updateCarViews index into it.
     */
    private List<BrandContent> brandContentList;
    /**
     * Models of the brand currently chosen. onSaveBtnClicked reads the model id from it at
     * positionOfModel.
     */
    private List<BrandModel> brandModelsList;
    /**
     * Kept in step by the spinner listeners so the save can look up the chosen brand and model
     * ids.
     */
    private int positionOfBrand = 0;
    private int positionOfModel = 0;
    /**
     * Rebuilt on every save, starting from the first plate field, which validation requires to be
     * non-empty.
     */
    private String painting;
    /**
     * Passed to the picker and matched in onColorSelected to recognise its callback.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Created on the first showLoadingDialog call and reused for later ones.
     */
    private KProgressHUD hud;
    private LoginContent userDatabase;
    /**
     * The Integer type lets null mean "not found" or "not in edit mode"; updateCarViews sets it to
     * the index of the stored brand.
     */
    private Integer brandIdPosition;
    /**
     * Set only after brandIdPosition was found, so a non-null model position always has a non-null
     * brand position.
     */
    private Integer modelIdPosition;
    /**
     * Starts as the stored car from Realm and is replaced by a fresh object on each save.
     */
    private CarModelService carDetails;
    /**
     * Turned on by updateCarViews. It chooses between update and create on save and picks the
     * success message.
     */
    private boolean updateCar = false;
    /**
     * Only the presence of this extra is checked, never its value.
     */
    public static final String KEY_UPDATE_CAR = "updateCar";
    private BroadcastReceiver mMessageReceiver;
    private CountBadge.Factory circleFactory;
    /**
     * Null until onCreateOptionsMenu runs. The receiver checks it so that broadcasts arriving
     * earlier are ignored.
     */
    private Menu menuData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adding_car);
        getSupportActionBar().setTitle(R.string.add_car);
        // Views must be bound before initialAddingCarData, which attaches text watchers to the
        // plate fields.
        ButterKnife.bind(this);
        setBackButtonEnabled(true);
        mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra resets the badge to 0.
                int notifySize = intent.getIntExtra("notifySize", 0);
                if (menuData != null)
                    menuData(menuData, notifySize);
            }
        };
        // Runs last so the receiver and the bound views already exist.
        initialAddingCarData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Broadcasts sent under the "notifications" action update the badge while this receiver is
        // registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("notifications"));

    }

    /**
     * Sets the count on the user menu item's circle badge to notifySize, replacing the previous
     * count.
     */
    public void menuData(Menu menu, int notifySize) {
        MenuItem menuUserItem = menu.findItem(R.id.action_user);
        Badger.sett(menuUserItem, circleFactory).setCount(notifySize);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Read on every menu tap and dereferenced in the action_user branch.
        FunctionEnables functionEnables = PrefUtils.getObject(BaseApplication.getContext(), "FUNCTIONS_ENABLES", FunctionEnables.class);
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_user:
                // Chat opens only when the chatSupport flag equals 1. Any other value shows a
                // toast instead.
                if (functionEnables.getChatSupport() == 1) {
                    List<DBNotificationSessions> dbNotificationSessions = RealmQueries.getNotificationsSessionsChat();
                    // With stored notification sessions, the last entry of the Realm result
                    // decides which conversation opens. With none, the section list opens instead.
                    if (dbNotificationSessions.size() > 0) {
                        Intent intent = new Intent(AddingCarActivity.this, ConversationActivity.class);
                        intent.putExtra("chatSectionId", dbNotificationSessions.get(dbNotificationSessions.size() - 1).getSectionId());
                        intent.putExtra("chatSessionId", dbNotificationSessions.get(dbNotificationSessions.size() - 1).getSessionId());
                        intent.putExtra("typeOfComingSection","notifyMessage");
                        startActivity(intent);
                        // Lowers the badge by one for the opened notification but never below
                        // zero.
                        CountBadge badge = Badger.sett(item, circleFactory);
                        if (badge.getCount() >= 1)
                            badge.setCount(badge.getCount() - 1);
                    } else {
                        Intent intent = new Intent(AddingCarActivity.this, ChatSectionsActivity.class);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(BaseApplication.getContext(), getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
                }
                // Runs after both the chat branch and the toast branch, so every action_user tap
                // also calls onBackPressed.
                onBackPressed();
                break;
        }
        // Every item, handled or not, still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so the broadcast receiver can update the badge later.
        menuData = menu;
        return true;
    }

    /**
     * No KEY_UPDATE_CAR extra is added, so a screen started from this intent opens in add mode.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AddingCarActivity.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver that onStart registered.
        if (mMessageReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }


    @Override
    public void showErrMsg(String msg) {
        Messenger.showErrorMsg(msg, this);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showNoInternetMsg() {

    }

    @Override
    public void showLoadingDialog(String message) {
        // The message argument is not used. The spinner HUD is built once with the primary colour
        // and then shown again on later calls.
        if (hud == null) {
            hud = KProgressHUD.create(AddingCarActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setSize(100, 100)
                    .setBackgroundColor(ContextCompat.getColor(AddingCarActivity.this, R.color.colorPrimary));
            hud.show();
        } else {
            hud.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing if no loading dialog was ever shown.
        if (hud != null)
            hud.dismiss();

    }

    @OnClick(R.id.color_circle_image_id)
    void onPickedColorCircle() {
        // The picker always opens on the preset palette starting at black, whatever colour is
        // currently chosen.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                .setAllowPresets(true)
                .setDialogId(DIALOG_ID)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(AddingCarActivity.this);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only callbacks with DIALOG_ID are handled. Any other id is ignored.
        switch (dialogId) {
            case DIALOG_ID:
                colorCircle.setBackgroundColor(color);
                // Clears the image so the chosen background colour shows through the circle.
                colorCircle.setImageDrawable(null);
                // This value is what onSaveBtnClicked stores as the car colour.
                carSelectedColor = color;
                break;
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onGettingBrandsAndModelsSuccessfully(List<BrandContent> brandContents) {
        // Stored first, because setUpSpinnerModels and updateCarViews both index this list.
        brandContentList = brandContents;
        AddingCarAdapter addingCarAdapter = new AddingCarAdapter(AddingCarActivity.this, brandContentList);
        brandCarsSpinner.setAdapter(addingCarAdapter);
        addingCarAdapter.notifyDataSetChanged();
        // Listeners and edit-mode prefill are applied only after the brand adapter is set, so
        // positions refer to the loaded brands.
        onSpinnerBrandModelSelected();

    }


    //select brandCarsSpinner
    @Override
    public void onSpinnerBrandModelSelected() {
        // Every brand change rebuilds the model spinner from that brand's models.
        brandCarsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setUpSpinnerModels(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //select Model
        modelCarsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is kept; the save step looks up the model id from
                // brandModelsList.
                positionOfModel = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Runs here because it needs brandContentList, which exists only after the brands have
        // loaded.
        updateCarViews();
    }

    @Override
    public void setUpSpinnerModels(int position) {
        // Records the brand for the save step and switches brandModelsList to its models.
        positionOfBrand = position;
        brandModelsList = brandContentList.get(positionOfBrand).getBrandModelList();
        ArrayAdapter<BrandModel> spinnerItemsAdapter = new ArrayAdapter<BrandModel>(AddingCarActivity.this,
                R.layout.spinnertextmaintenance, brandModelsList);
        spinnerItemsAdapter.setDropDownViewResource(R.layout.spinnertextmaintenance);
        modelCarsSpinner.setAdapter(spinnerItemsAdapter);
        // In edit mode the stored car's model is chosen once its brand's models are in the spinner.
        if (modelIdPosition != null && position == brandIdPosition)
            modelCarsSpinner.setSelection(modelIdPosition);
        // The divider shows only when the brand has at least one model.
        if (brandModelsList.isEmpty()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        spinnerItemsAdapter.notifyDataSetChanged();

    }

    // moves the focus to the next plate field once a character is typed
    @Override
    public void onBalletTextSelected() {
        // Each plate field moves focus to the next one once it holds exactly one character, ending
        // at the year field. For example, typing "A" in the first field moves focus to the second.
        // Clearing a field does not move focus back.
        firstCharBallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (firstCharBallet.getText().length() == 1)
                {
                    secondCharBallet.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        secondCharBallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (secondCharBallet.getText().length() == 1)
                {
                    thirdCharBallet.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        thirdCharBallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (thirdCharBallet.getText().length() == 1)
                {
                    fourthCharBallet.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        fourthCharBallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (fourthCharBallet.getText().length() == 1)
                {
                    fifthCharBallet.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        fifthCharBallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (fifthCharBallet.getText().length() == 1)
                {
                    sixCharBallet.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        sixCharBallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sixCharBallet.getText().length() == 1)
                {
                    sevenCharBallet.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        sevenCharBallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sevenCharBallet.getText().length() == 1)
                {
                    // The last plate field passes focus on to the year field.
                    yearEd.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean checkBalletCharsInput() {
        // Each plate field may hold at most one character. The first field found too long shows
        // the message and stops the check.
        if (firstCharBallet.getText().length() > 1) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.onlyonedigit), AddingCarActivity.this);
            return false;
        }
        if (secondCharBallet.getText().length() > 1) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.onlyonedigit), AddingCarActivity.this);
            return false;
        }
        if (thirdCharBallet.getText().length() > 1) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.onlyonedigit), AddingCarActivity.this);
            return false;
        }
        if (fourthCharBallet.getText().length() > 1) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.onlyonedigit), AddingCarActivity.this);
            return false;
        }
        if (fifthCharBallet.getText().length() > 1) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.onlyonedigit), AddingCarActivity.this);
            return false;
        }
        if (sixCharBallet.getText().length() > 1) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.onlyonedigit), AddingCarActivity.this);
            return false;
        }
        if (sevenCharBallet.getText().length() > 1) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.onlyonedigit), AddingCarActivity.this);
            return false;
        }


        // A model (none without a loaded brand list, or for a brand without models), notes, km, year
        // and the first two plate fields are required. Plate fields three to seven are optional.
        if (brandModelsList == null || brandModelsList.isEmpty() ||
                noteEd.getText().toString().isEmpty() || currentKmEd.getText().toString().isEmpty() || firstCharBallet.getText().toString().isEmpty() ||
                secondCharBallet.getText().toString().isEmpty() ||
                yearEd.getText().toString().isEmpty()) {
            // One message covers every missing required value.
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.fillallfileds), AddingCarActivity.this);
            return false;

        } else if (!Character.isLetter(firstCharBallet.getText().toString().charAt(0))) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.fisrtcharonly), AddingCarActivity.this);
            return false;
        } else if (!Character.isLetter(secondCharBallet.getText().toString().charAt(0))) {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.secondcharonly), AddingCarActivity.this);
            return false;

        }
        // Reached only when every length, presence and letter rule has passed.
        return true;
    }

    @Override
    public void onCarSuccessfullyAdded() {
        // updateCar, set in updateCarViews, decides between the update and the add message.
        if (updateCar) {
            ScreenHelper.showCustomToast(getString(R.string.car_update), getString(R.string.car_updated_succsss), AddingCarActivity.this);
        } else {
            ScreenHelper.showCustomToast(getString(R.string.caradded), getString(R.string.caraddedsuccsss), AddingCarActivity.this);
        }
        // Closes the screen after any successful save.
        this.finish();
    }

    @Override
    public void initialAddingCarData() {
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(0.5f, Gravity.TOP | Gravity.END));
        // Both Realm reads happen before the brand request, so carDetails is ready when
        // updateCarViews runs after the brands arrive.
        userDatabase = RealmQueries.getCurrentUserData();
        carDetails = RealmQueries.getCarData();
        addCarPresenter = new AddCarPresenterImpl(AddingCarActivity.this, AddingCarActivity.this);
        addCarPresenter.getCarsBrandsAndModelsFromWebService();
        // The watchers are attached once here, not each time the brands load.
        onBalletTextSelected();

    }

    @Override
    public void updateCarViews() {
        // Edit mode needs both a stored car and the KEY_UPDATE_CAR extra. Otherwise the form stays
        // empty for adding.
        if (carDetails != null && getIntent().hasExtra(KEY_UPDATE_CAR)) {
            updateCar = true;
            getSupportActionBar().setTitle(R.string.edit_your_car);
            // Linear search for the first brand whose id matches the stored car's brand id. The
            // index stays null if none matches.
            for (int index = 0; index < brandContentList.size(); index++) {
                if (brandContentList.get(index).getBrandId() == carDetails.getBrandId()) {
                    brandIdPosition = index;
                    break;
                }
            }
            // The model is searched only within the found brand's models.
            if (brandIdPosition != null) {
                brandModelsList = brandContentList.get(brandIdPosition).getBrandModelList();
                for (int index = 0; index < brandModelsList.size(); index++) {
                    if (brandModelsList.get(index).getModelId() == carDetails.getModelId()) {
                        modelIdPosition = index;
                        break;
                    }
                }
            }
            // Parses the decimal colour text written by onSaveBtnClicked back into the ARGB int.
            carSelectedColor = Integer.valueOf(carDetails.getColor());
            colorCircle.setBackgroundColor(carSelectedColor);
            colorCircle.setImageDrawable(null);

            // Kilometres and year are shown as decimal text, the same form in which
            // onSaveBtnClicked parses them back.
            currentKmEd.setText(String.valueOf(carDetails.getKm()));
            noteEd.setText(carDetails.getNotes());
            yearEd.setText(String.valueOf(carDetails.getModYear()));
            // Both spinners are preset only when the brand and the model were both found; the model
            // is set by setUpSpinnerModels when the brand's selection settles.
            if (brandIdPosition != null && modelIdPosition != null) {
                brandCarsSpinner.setSelection(brandIdPosition, true);
            }

            // the stored painting holds the plate characters separated by single spaces
            String painting = carDetails.getPainting().trim();
            char[] paintingChar = painting.toCharArray();
            // Plate characters sit at the even indexes, so an odd length of 2n-1 fills n fields,
            // up to 13 for all seven. For example, "A B 1" has length 5 and fills the first three
            // fields with A, B and 1. Any other length leaves every plate field empty.
            switch (painting.length()) {
                case 1:
                    firstCharBallet.setText(String.valueOf(paintingChar[0]));
                    break;
                case 3:
                    firstCharBallet.setText(String.valueOf(paintingChar[0]));
                    secondCharBallet.setText(String.valueOf(paintingChar[2]));
                    break;
                case 5:
                    firstCharBallet.setText(String.valueOf(paintingChar[0]));
                    secondCharBallet.setText(String.valueOf(paintingChar[2]));
                    thirdCharBallet.setText(String.valueOf(paintingChar[4]));
                    break;
                case 7:
                    firstCharBallet.setText(String.valueOf(paintingChar[0]));
                    secondCharBallet.setText(String.valueOf(paintingChar[2]));
                    thirdCharBallet.setText(String.valueOf(paintingChar[4]));
                    fourthCharBallet.setText(String.valueOf(paintingChar[6]));
                    break;
                case 9:
                    firstCharBallet.setText(String.valueOf(paintingChar[0]));
                    secondCharBallet.setText(String.valueOf(paintingChar[2]));
                    thirdCharBallet.setText(String.valueOf(paintingChar[4]));
                    fourthCharBallet.setText(String.valueOf(paintingChar[6]));
                    fifthCharBallet.setText(String.valueOf(paintingChar[8]));
                    break;

                case 11:
                    firstCharBallet.setText(String.valueOf(paintingChar[0]));
                    secondCharBallet.setText(String.valueOf(paintingChar[2]));
                    thirdCharBallet.setText(String.valueOf(paintingChar[4]));
                    fourthCharBallet.setText(String.valueOf(paintingChar[6]));
                    fifthCharBallet.setText(String.valueOf(paintingChar[8]));
                    sixCharBallet.setText(String.valueOf(paintingChar[10]));
                    break;
                case 13:
                    firstCharBallet.setText(String.valueOf(paintingChar[0]));
                    secondCharBallet.setText(String.valueOf(paintingChar[2]));
                    thirdCharBallet.setText(String.valueOf(paintingChar[4]));
                    fourthCharBallet.setText(String.valueOf(paintingChar[6]));
                    fifthCharBallet.setText(String.valueOf(paintingChar[8]));
                    sixCharBallet.setText(String.valueOf(paintingChar[10]));
                    sevenCharBallet.setText(String.valueOf(paintingChar[12]));
                    break;
            }

        }
    }

    @OnClick(R.id.button_save)
    void onSaveBtnClicked() {
        // Nothing is built or sent unless every validation rule passes.
        if (checkBalletCharsInput()) {

            // The current user's id is sent with both the create and the update request.
            int sqlId = userDatabase.getSqlId();
            // Ids come from the current spinner positions, not from the stored car.
            int carBrandId = brandContentList.get(positionOfBrand).getBrandId();
            int carModelId = brandModelsList.get(positionOfModel).getModelId();
            // The colour is stored as the decimal text of the ARGB int, and updateCarViews reads
            // it back with Integer.valueOf. For example, Color.BLACK is stored as "-16777216". In
            // edit mode it starts as the stored colour; in add mode, with no colour picked, it is 0.
            String carColor = String.valueOf(carSelectedColor);
            // The kilometre field is known to be non-empty here and is parsed as a decimal number.
            int carCurrentKm = Integer.valueOf(currentKmEd.getText().toString());
            if (firstCharBallet.getText().length() > 0) {
                // Validation requires this field, so the value left by a previous save is always
                // replaced here.
                painting = firstCharBallet.getText().toString();
            }
            if (secondCharBallet.getText().length() > 0) {
                String charBallet = secondCharBallet.getText().toString();
                // Each later non-empty field is appended after a single space, and empty fields
                // are skipped. For example, the fields "A", "B", empty and "7" give "A B 7".
                painting = painting + " " + charBallet;
            }
            if (thirdCharBallet.getText().length() > 0) {
                String charBallet = thirdCharBallet.getText().toString();
                painting = painting + " " + charBallet;
            }
            if (fourthCharBallet.getText().length() > 0) {
                String charBallet = fourthCharBallet.getText().toString();
                painting = painting + " " + charBallet;
            }
            if (fifthCharBallet.getText().length() > 0) {
                String charBallet = fifthCharBallet.getText().toString();
                painting = painting + " " + charBallet;
            }
            if (sixCharBallet.getText().length() > 0) {
                String charBallet = sixCharBallet.getText().toString();
                painting = painting + " " + charBallet;
            }
            if (sevenCharBallet.getText().length() > 0) {
                String charBallet = sevenCharBallet.getText().toString();
                painting = painting + " " + charBallet;
            }
            // Like the kilometres, the year is known to be non-empty and is parsed as a decimal
            // number.
            int yearOfCar = Integer.valueOf(yearEd.getText().toString());
            String notesOfCar = noteEd.getText().toString();
            // A new object is built instead of changing the stored car that was read from Realm.
            carDetails = new CarModelService();
            carDetails.setBrandId(carBrandId);
            carDetails.setModelId(carModelId);
            carDetails.setColor(carColor);
            carDetails.setKm(carCurrentKm);
            carDetails.setPainting(painting);
            carDetails.setModYear(yearOfCar);
            carDetails.setNotes(notesOfCar);
            // Edit mode sends an update, and add mode sends a create. Both pass the same user id
            // and car object.
            if (updateCar) {
                addCarPresenter.updateCarData(sqlId, carDetails);
            } else {
                addCarPresenter.saveCarToWebService(sqlId, carDetails);
            }
        }
    }

}
