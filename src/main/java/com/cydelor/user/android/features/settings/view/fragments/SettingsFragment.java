/*
 * Runs the settings screen, which shows the user's profile, trip totals, home and work places,
 * personal ID photo, the stored car's km counter and a language picker. The fragment is the view
 * for SettingsPresenterImpl. initPresenter asks the presenter for the user info and both places,
 * and the presenter answers through the SettingsView callbacks, such as onUserInfoUpdated,
 * onHomeUpdated and onWorkUpdated. Clicks are passed to the presenter or open other activities,
 * and add-place results come back through onActivityResult to the presenter. A looping GIF is the
 * loading indicator: showLoadingDialog shows and plays it, and dismissLoadingDialog pauses and
 * hides it.
 */
package com.cydelor.user.android.features.settings.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cunoraz.gifview.library.GifView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.addingcar.view.activities.AddingCarActivity;
import com.cydelor.user.android.features.setplace.view.activities.AddPlaceActivity;
import com.cydelor.user.android.features.settings.model.UserPlace;
import com.cydelor.user.android.features.settings.presenter.SettingsPresenterImpl;
import com.cydelor.user.android.features.settings.view.activities.AddBusinessProfileActivity;
import com.cydelor.user.android.features.settings.view.activities.EditProfileActivity;
import com.cydelor.user.android.features.settings.view.interfaces.SettingsView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.utils.IntentUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;
import com.cydelor.user.android.utils.PrefUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class SettingsFragment extends BaseFragment implements SettingsView {

    /**
     * These codes are sent to AddPlaceActivity both as the startActivityForResult request code and
     * as the EXTRA_REQUEST_CODE extra. The same value comes back to onActivityResult, which
     * forwards it to the presenter.
     */
    public static final int ADD_HOME_REQUEST_CODE = 1;
    public static final int ADD_WORK_REQUEST_CODE = 2;
    public static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";
    private SettingsPresenterImpl settingsPresenter;
    private TextView userNameTextView;
    private TextView userEmailTextView;
    private TextView userTotalTrips;
    private TextView userTotalKm;
    private TextView userTotalmin;
    /**
     * Root view inflated in onCreateView. initComponents looks up the views that ButterKnife does
     * not bind in it, so it must be set before initComponents runs.
     */
    private View fragmentView;
    private KProgressHUD hud;
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.image_view_user_photo)
    ImageView userPhotoIv;
    @BindView(R.id.progress_bar_setting)
    View generalLoadingView;
    @BindView(R.id.text_view_location_home)
    TextView homeLocationTv;
    @BindView(R.id.text_view_location_work)
    TextView workLocationTv;
    @BindView(R.id.button_add_pid)
    TextView addPidImageBtn;
    @BindView(R.id.image_view_pid)
    ImageView pidPhotoIv;
    @BindView(R.id.edit_car_km)
    TextView carKm;
    @BindView(R.id.button_edit_car)
    Button editCarBtn;
    @BindView(R.id.settings_gif)
    GifView gifView;

    /**
     * A new dialog is built on each showEditCarCounterDialog call. onKmCarUpdatedSuccessfully
     * dismisses it, so that callback expects the dialog to have been shown.
     */
    private AlertDialog showDialogToConfirm;
    /**
     * Car record from RealmQueries.getCarData. Null means no car is stored: the edit button then
     * reads as "add car", and the km dialog is replaced by AddingCarActivity.
     */
    private CarModelService carDetails;
    /**
     * Held in a field because the button lambdas are created before the dialog is returned, and
     * they dismiss it through this field.
     */
    private SweetAlertDialog chooseLanguage;

    public static SettingsFragment getInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, fragmentView);
        // The GIF resource is set once here, and later calls only toggle its visibility and
        // playback.
        gifView.setGifResource(R.drawable.new_gif);
        return fragmentView;
    }

    @Override
    protected void initPresenter() {
        // The presenter is created and its onCreate runs before the three requests. The bound
        // views are used below, so this must run after onCreateView.
        settingsPresenter = new SettingsPresenterImpl(this, getContext());
        settingsPresenter.onCreate();
        settingsPresenter.getUserInfo();
        settingsPresenter.getHomePlace();
        settingsPresenter.getWorkPlace();
        // Read synchronously from the local store. For example, a stored car with km 12000 shows
        // "12000 km". With no car, the counter keeps its layout text and only the button label
        // changes.
        carDetails = RealmQueries.getCarData();
        if (carDetails == null) {
            editCarBtn.setText(getString(R.string.add_car));
        } else {
            carKm.setText(carDetails.getKm() + " km");
        }

    }

    @Override
    protected void initComponents() {
        // The whole basic-info row acts as the edit-profile button.
        LinearLayout editProfileBtn = (LinearLayout) fragmentView.findViewById(R.id.basic_info_layout);
        editProfileBtn.setOnClickListener(v -> settingsPresenter.onInfoClicked());

        userNameTextView = (TextView) fragmentView.findViewById(R.id.user_name_text_view);
        userEmailTextView = (TextView) fragmentView.findViewById(R.id.user_mail_text_view);
        userTotalTrips = (TextView) fragmentView.findViewById(R.id.total_trips_num);
        userTotalKm = (TextView) fragmentView.findViewById(R.id.total_km_num);
        userTotalmin = (TextView) fragmentView.findViewById(R.id.total_min_num);

        Button changeHomeBtn = (Button) fragmentView.findViewById(R.id.button_change_home);
        Button changeWorkBtn = (Button) fragmentView.findViewById(R.id.button_change_work);

        // Each button only informs the presenter, which is expected to call back navigateToAddHome
        // or navigateToAddWork.
        changeHomeBtn.setOnClickListener(view -> settingsPresenter.onAddHomeClicked());
        changeWorkBtn.setOnClickListener(view -> settingsPresenter.onAddWorkClicked());


    }

    @Override
    public void navigateToEditProfile() {
        startActivity(EditProfileActivity.getLaunchIntent(getContext()));
    }

    @Override
    public void navigateToAddHome() {
        startAddPlaceActivity(ADD_HOME_REQUEST_CODE);
    }

    @Override
    public void navigateToAddWork() {
        startAddPlaceActivity(ADD_WORK_REQUEST_CODE);
    }

    @Override
    public void navigateToAddBusinessProfile() {
        startActivity(AddBusinessProfileActivity.getLaunchIntent(getContext()));
    }

    /**
     * Closes the host activity, not just this fragment.
     */
    @Override
    public void finish() {
        getActivity().finish();
    }

    /**
     * The request code travels both as an extra, so AddPlaceActivity knows which place it sets,
     * and as the result key.
     */
    private void startAddPlaceActivity(int requestCode) {
        Intent intent = AddPlaceActivity.getLaunchIntent(getContext());
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the presenter unchanged, and it decides by request code. The
        // ID photo picker in onPidPhotoClick is started from the activity, so its result reaches
        // the activity's onActivityResult rather than this method.
        settingsPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message is ignored, because loading is shown only by the GIF.
     */
    @Override
    public void showLoadingDialog(String message) {
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
    }


    @Override
    public void dismissLoadingDialog() {
        gifView.pause();
        gifView.setVisibility(View.GONE);
    }

    @Override
    public void onHomeUpdated(UserPlace userPlace) {
        // The place's title replaces the label, and the loading GIF is hidden.
        homeLocationTv.setText(userPlace.getTitle());
        dismissLoadingDialog();

    }

    @Override
    public void onWorkUpdated(UserPlace userPlace) {
        workLocationTv.setText(userPlace.getTitle());
        dismissLoadingDialog();

    }

    /**
     * The URL is parsed only to check its form: a malformed one is logged and the screen is left
     * unchanged. The image view is made visible before loading, shows the placeholder in the
     * meantime, and the GIF is hidden from onSuccess.
     */
    @Override
    public void updatePidPhoto(String url) {
        try {
            URL newURL = new URL(url);
            pidPhotoIv.setVisibility(View.VISIBLE);
            Picasso.with(getContext())
                    .load(String.valueOf(newURL))
                    .placeholder(R.drawable.id_placeholder)
                    .noFade()
                    .into(pidPhotoIv, new Callback() {
                        @Override
                        public void onSuccess() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError() {

                        }
                    });

        } catch (MalformedURLException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onUserInfoUpdated(String name, String email, String photo, String pidPhotoUrl, String total_trips, String total_km, String total_min) {
        // Picasso loads asynchronously, so the final dismissLoadingDialog below hides the GIF
        // right after the loads are queued. The onSuccess callback hides it again when the ID
        // photo arrives.
        showLoadingDialog("");
        userNameTextView.setText(name);
        userEmailTextView.setText(email);
        userTotalTrips.setText(total_trips);
        userTotalKm.setText(total_km);
        userTotalmin.setText(total_min);
        // A null photo leaves the profile image as it is, and a malformed one is only logged.
        if (photo != null) {
            try {
                URL url = new URL(photo);
                Picasso.with(getContext())
                        .load(String.valueOf(url))
                        .noFade()
                        .into(userPhotoIv);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Same loading path as updatePidPhoto: the view is made visible, the placeholder is shown
        // while loading, and the GIF is hidden on success.
        if (pidPhotoUrl != null) {
            try {
                URL url = new URL(pidPhotoUrl);
                pidPhotoIv.setVisibility(View.VISIBLE);
                Picasso.with(getContext())
                        .load(String.valueOf(url))
                        .placeholder(R.drawable.id_placeholder)
                        .noFade()
                        .into(pidPhotoIv, new Callback() {
                            @Override
                            public void onSuccess() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError() {

                            }
                        });

            } catch (MalformedURLException e) {
                e.printStackTrace();

            }

        }
        dismissLoadingDialog();
    }

    @Override
    public void onKmCarUpdatedSuccessfully() {
        // Hides the GIF and closes the km dialog opened by showEditCarCounterDialog, then shows
        // the edit_km_success text through Messenger.
        dismissLoadingDialog();
        showDialogToConfirm.dismiss();
        Messenger.showErrorMsg(getString(R.string.edit_km_success), getActivity());

    }

    @OnClick(R.id.button_add_pid)
    void onPidPhotoClick() {
        // The gallery opens only when PermissionsUtils.requestPermission returns true. The pick is
        // started from the activity with the presenter's PID_PHOTO_REQUEST_CODE.
        showLoadingDialog("");
        if (PermissionsUtils.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 11, getActivity())) {
            getActivity().startActivityForResult(IntentUtil.getGalleryIntent(), SettingsPresenterImpl.PID_PHOTO_REQUEST_CODE);
        }
    }

    @OnClick(R.id.button_edit_car)
    void onCarClicked() {

        Intent intent = AddingCarActivity.getLaunchIntent(getContext());
        // The "updateCar" extra marks this launch as an edit of the stored car. onImageCarClicked
        // reuses this same path.
        intent.putExtra("updateCar", "updateCar");
        startActivity(intent);

    }

    @OnClick(R.id.image_edit_car)
    void onImageCarClicked() {

        onCarClicked();

    }

    @OnClick(R.id.edit_car_km)
    void onCounterCarClicked() {
        // Passes the bound counter label so the dialog can update it directly.
        showEditCarCounterDialog(carKm);
    }

    @Override
    public void onStop() {
        super.onStop();
        settingsPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        settingsPresenter.onStop();
    }

    public void showEditCarCounterDialog(TextView carKm) {


        // Re-read on every call, so a car added after initPresenter is seen here.
        carDetails = RealmQueries.getCarData();

        if (carDetails != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because the AlertDialog supplies its own container.
            View dialogView = inflater.inflate(R.layout.edit_car_counter_layout, null);

            Button ok = (Button) dialogView.findViewById(R.id.keepBtn);
            Button cancel = (Button) dialogView.findViewById(R.id.cancelbtn);
            EditText content = (EditText) dialogView.findViewById(R.id.txtContent);

            // Pre-filled with the stored km, so an unchanged value can be confirmed as is.
            content.setText(String.valueOf(carDetails.getKm()));

            ok.setOnClickListener((View v) -> {
                // Empty input is rejected in the dialog, and so is text that is not a whole number in
                // int range, for example "3000000000", on which Integer.parseInt throws.
                if (TextUtils.isEmpty(content.getText().toString())) {
                    content.setError(getString(R.string.required));
                } else {
                    try {
                        int km = Integer.parseInt(content.getText().toString());
                        showLoadingDialog(null);
                        content.setError(null);
                        // The label changes before the presenter's update is confirmed. For
                        // example, input "15000" shows "15000 Km".
                        carKm.setText(content.getText().toString() + " Km");
                        // Sends the current user's SQL id from Realm and the parsed km. The dialog
                        // stays open until onKmCarUpdatedSuccessfully closes it.
                        settingsPresenter.updateClientKmValue(RealmQueries.getCurrentUserData().getSqlId(), km);
                    } catch (NumberFormatException e) {
                        content.setError(getString(R.string.required));
                    }
                }
            });

            cancel.setOnClickListener((View v) -> {
                // Closes the dialog without touching the label or the stored value.
                showDialogToConfirm.cancel();

            });

            alert.setView(dialogView);
            showDialogToConfirm = alert.create();
            showDialogToConfirm.show();
            // Back and outside touches are disabled, so only the two dialog buttons close it.
            showDialogToConfirm.setCancelable(false);
            showDialogToConfirm.setCanceledOnTouchOutside(false);

        } else {
            // With no stored car, AddingCarActivity is opened without the "updateCar" extra,
            // meaning a new car is added.
            startActivity(AddingCarActivity.getLaunchIntent(getContext()));
        }
    }

    @OnClick(R.id.button_change_lang)
    void onChangeLanguageClick() {
        String title = getString(R.string.choose_language);
        String content = getString(R.string.language_content);
        String confirmText = getString(R.string.arabic);
        String cancelText = getString(R.string.english);


        // Confirm picks Arabic and cancel picks English. Each branch sets the default Locale,
        // updates the activity's resource configuration and saves "lang" in PrefUtils. Views
        // already on screen are not reloaded here.
        chooseLanguage = Messenger.cancellingCostWarning(getActivity(), title, content, confirmText, cancelText, true, sweetAlertDialog -> {
            //Ok Btn Clicked
            Messenger.showErrorMsg(getString(R.string.language_verify), getActivity());

            Locale locale = new Locale("ar");
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;

            getActivity().getResources().updateConfiguration(configuration,
                    getActivity().getResources().getDisplayMetrics());

            PrefUtils.saveString(getActivity(), "lang", "ar");
            chooseLanguage.dismiss();
        }, sweetAlertDialog -> {
            //Cancel Btn Clicked
            Messenger.showErrorMsg(getString(R.string.language_verify), getActivity());

            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;

            getActivity().getResources().updateConfiguration(configuration,
                    getActivity().getResources().getDisplayMetrics());
            PrefUtils.saveString(getActivity(), "lang", "en");
            chooseLanguage.dismiss();
        });
        chooseLanguage.show();

        // Looked up after show(), because the dialog's content views exist only once it has been
        // shown.
        Button confirmBtn = (Button) chooseLanguage.findViewById(R.id.confirm_button);
        Button cancelBtn = (Button) chooseLanguage.findViewById(R.id.cancel_button);
        confirmBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        confirmBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_primary_bg));

        cancelBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        cancelBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_primary_bg));
    }

}
