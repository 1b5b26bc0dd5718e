/*
 * Collects a sign-up form, optionally prefilled from a Google account or a Facebook name and email
 * array passed as fragment arguments. Pressing register checks, in this order, connectivity, the
 * phone-state permission, the field patterns, the licence checkbox and a "01" mobile prefix, then
 * asks the presenter to check the user. checkResponseDataIfUserExist either warns about a conflict
 * or stores the code and opens mobile verification for a result. A RESULT_OK from that screen
 * triggers register, which builds a User and passes it to the presenter. navigateToHome opens the
 * main screen and closes this activity.
 */
package com.cydelor.user.android.features.registration.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.iid.FirebaseInstanceId;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.features.conditionsandterms.Model.ConditionsAndTermsActivity;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.features.phonevertification.view.activities.MobileVerificationActivity;
import com.cydelor.user.android.features.registration.presenter.RegisterPresenterImpl;
import com.cydelor.user.android.features.registration.view.interfaces.RegistrationView;
import com.cydelor.user.android.features.settings.model.User;
import com.cydelor.user.android.utils.CredentialValidator;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;
import com.cydelor.user.android.utils.PrefUtils;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

import java.util.Objects;

public class RegistrationFragment extends BaseFragment implements RegistrationView {


    @BindView(R.id.mobile_edit_txt)
    EditText mobileEditText;

    @BindView(R.id.mobile_input_layout)
    TextInputLayout mobileTil;

    @BindView(R.id.email_edit_txt)
    EditText emailEditText;

    @BindView(R.id.email_input_layout)
    TextInputLayout emailTil;

    @BindView(R.id.first_name_edit_txt)
    EditText firstNameEditText;

    @BindView(R.id.last_name_edit_txt)
    EditText lastNameEditText;

    @BindView(R.id.last_name_input_layout)
    TextInputLayout lastNameNameTil;

    @BindView(R.id.first_name_input_layout)
    TextInputLayout firstNameTil;

    @BindView(R.id.password_edit_txt)
    EditText passwordEditText;

    @BindView(R.id.password_input_layout)
    TextInputLayout passwordTil;

    @BindView(R.id.personal_id_edit_txt)
    EditText personalIdEditText;

    @BindView(R.id.coupon_edit_txt)
    EditText couponEdiTxt;

    @BindView(R.id.personal_id_input_layout)
    TextInputLayout personalIdTil;

    @BindView(R.id.button_register)
    Button registerButton;

    @BindView(R.id.licence_check)
    CheckBox licenceCheckBox;

    /**
     * Set only when the "GoogleUser" argument is present, in onCreateView.
     */
    GoogleSignInAccount googleUser;
    /**
     * onCreateView reads elements 0, 1 and 2 of this array as first name, last name and email.
     */
    String[] faceBookUser;

    /**
     * These empty defaults are what a plain registration writes into the name and email fields.
     */
    String firstName = "";
    String lastName = "";
    String email = "";

    /**
     * Used both as the permission request code and as the request code for the verification
     * screen. onActivityResult registers only when this code returns with RESULT_OK.
     */
    private static final int CODE_VERIFICATION_PAGE = 11;

    private AwesomeValidation signUpFormValidation;
    private SweetAlertDialog showDialog;
    private ProgressDialog progressDialog;
    private RegisterPresenterImpl registerPresenter;

    /**
     * The account is stored under "GoogleUser", the key onCreateView reads back.
     */
    public static RegistrationFragment registerFragmentWithGoogle(GoogleSignInAccount user) {
        RegistrationFragment userFragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("GoogleUser",user);
        userFragment.setArguments(bundle);
        return userFragment;
    }

    /**
     * The array needs at least three elements, in the order first name, last name, email, because
     * onCreateView indexes 0 to 2 directly.
     */
    public static RegistrationFragment registerFragmentWithFaceBook(String[] user) {
        RegistrationFragment userFragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("FaceBookUser",user);
        userFragment.setArguments(bundle);
        return userFragment;
    }

    /**
     * The framework recreates fragments through this constructor and restores the arguments bundle
     * set by the factories.
     */
    public RegistrationFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a fragment with no arguments, so the form starts blank.
     */
    public static RegistrationFragment getInstance() {
        return new RegistrationFragment();
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() !=null){
            // Google arguments win over Facebook ones. Without either, the empty defaults stay in
            // place.
            if (!Objects.equals(getArguments().getParcelable("GoogleUser"),null)) {
                googleUser = getArguments().getParcelable("GoogleUser");
                firstName = googleUser.getGivenName();
                lastName = googleUser.getFamilyName();
                email = googleUser.getEmail();
            }else if (!Objects.equals(getArguments().getStringArray("FaceBookUser"),null)){
                faceBookUser = getArguments().getStringArray("FaceBookUser");
                firstName = faceBookUser[0];
                lastName = faceBookUser[1];
                email = faceBookUser[2];
            }
        }
        // The text is set on every path, so a plain registration explicitly clears these fields to
        // empty strings.
        firstNameEditText.setText(firstName);
        lastNameEditText.setText(lastName);
        emailEditText.setText(email);
        return view;
    }

    @Override
    protected void initPresenter() {
        registerPresenter = new RegisterPresenterImpl(this, getContext(), getActivity());
        registerPresenter.onCreate();

    }

    @Override
    protected void initComponents() {

        // Email, mobile, password and personal id each get a format pattern and a non-empty
        // pattern; first and last name get only the non-empty rule. validate() reports failures on
        // the TextInputLayouts.
        signUpFormValidation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        signUpFormValidation.addValidation(getActivity(), emailTil.getId(), Patterns.EMAIL_ADDRESS, R.string.err_invalid_email);
        signUpFormValidation.addValidation(getActivity(), mobileTil.getId(), CredentialValidator.PHONE_PATTERN, R.string.err_invalid_phone);
        signUpFormValidation.addValidation(getActivity(), passwordTil.getId(), CredentialValidator.PASS_PATTERN, R.string.err_invalid_pass);
        signUpFormValidation.addValidation(getActivity(), personalIdTil.getId(), CredentialValidator.PERSONAL_ID_PATTERN, R.string.err_invalid_pid);
        signUpFormValidation.addValidation(getActivity(), emailTil.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        signUpFormValidation.addValidation(getActivity(), mobileTil.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        signUpFormValidation.addValidation(getActivity(), passwordTil.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        signUpFormValidation.addValidation(getActivity(), personalIdTil.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        signUpFormValidation.addValidation(getActivity(), firstNameTil.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);
        signUpFormValidation.addValidation(getActivity(), lastNameNameTil.getId(), CredentialValidator.EMPTY_PATTERN, R.string.required);

        // Registration is wired as a lambda here rather than with @OnClick, so onRegisterPressed
        // is the only entry point.
        registerButton.setOnClickListener(view -> onRegisterPressed());

    }

    @Override
    public void showLoadingDialog() {
        // Each call creates a new dialog and overwrites the field. dismissLoadingDialog closes
        // only the most recently created one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.registering));
        // Not cancelable, so the user cannot back out of the dialog. Only dismissLoadingDialog
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // The null check lets this run before showLoadingDialog has ever created a dialog.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void navigateToHome() {
        startActivity(MainActivity.getLaunchIntent(getContext()));
        // Finishing removes the registration screen, so back from the main screen does not return
        // here.
        getActivity().finish();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void checkResponseDataIfUserExist(boolean checkEmail, boolean checkPhone, boolean checkPersonalId, String macAddress, int verificationCode) {
        // The checks run in a fixed order, and the first that applies shows its warning and stops.
        // For example, checkEmail false and checkPhone true gives the mobile-exists warning. Only
        // when all three flags are false and macAddress is empty does verification start.
        if (checkEmail)
            showWarningDialog(getContext().getString(R.string.enter_email), getContext().getString(R.string.email_exist_already), getContext().getString(R.string.okbtn));
        else if (checkPhone)
            showWarningDialog(getContext().getString(R.string.phonetext), getContext().getString(R.string.mobile_exist_already), getContext().getString(R.string.okbtn));
        else if (checkPersonalId)
            showWarningDialog(getContext().getString(R.string.personal_id) + "?!", getContext().getString(R.string.personal_id_message), getContext().getString(R.string.okbtn));
        else if (macAddress.length() > 0)
            showWarningDialog(getContext().getString(R.string.phone_register_on_before), getContext().getString(R.string.connected_with_spcific_mobile_num) + " '" + macAddress + "'", getContext().getString(R.string.okbtn));
        else {
            // The verification code is saved under "RANDOM_KEY" before the verification screen
            // opens.
            PrefUtils.saveInteger(getContext(), "RANDOM_KEY", verificationCode);
            // The progress dialog is closed before the verification activity starts.
            dismissLoadingDialog();
            sendMobileValidation();
        }
    }

    @Override
    public void showNotAllowedAlert() {
        dismissLoadingDialog();
        // The confirm listener reads the showDialog field, which is assigned by this call before
        // the dialog is shown or clicked.
        showDialog = Messenger.getWarningDialogInstance(getActivity(), getString(R.string.register_not_allowed), getString(R.string.coming_soon), getString(R.string.ok), false, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                showDialog.cancel();
            }
        });
        showDialog.show();
    }

    private void onRegisterPressed() {
        // The gates run in order: no connection shows an error; then the phone-state permission
        // must return true; then every field rule must pass; then the licence box must be checked.
        KeyboardUtil.dismissKeyboard(getActivity());
        if (!ConnectivityReceiver.isConnected()) {
            Messenger.showErrorMsg(getString(R.string.network_verify), getActivity());
        } else if (PermissionsUtils.requestPermission(Manifest.permission.READ_PHONE_STATE, CODE_VERIFICATION_PAGE, getActivity())) {
            if (signUpFormValidation.validate()) {

                if (!licenceCheckBox.isChecked()) {
                    Messenger.showErrorMsg(getString(R.string.error_licence_check), getActivity());
                    // Returning here leaves the form as it is, with no loading dialog shown.
                    return;
                }

                String mobile = mobileEditText.getText().toString();
                // Only the first two characters are compared. "01012345678" continues, while
                // "02012345678" shows the phone validation error.
                if (!mobile.substring(0, 2).equals("01")) {
                    Messenger.showErrorMsg(getString(R.string.phone_validation), getActivity());
                } else {

                    // The loading dialog stays up until one of the presenter callbacks dismisses
                    // it.
                    showLoadingDialog();
                    // The fourth argument is the device's mobile id.
                    checkUser(mobileEditText.getText().toString(), emailEditText.getText().toString(), personalIdEditText.getText().toString(), MobileConfigurationDetails.getMobileId(getContext()));

                }
            }
        }
    }

    private void sendMobileValidation() {
        // Starting the screen from the fragment ties its result to CODE_VERIFICATION_PAGE in
        // onActivityResult below.
        startActivityForResult(MobileVerificationActivity.getLaunchIntent(getActivity(), mobileEditText.getText().toString()), CODE_VERIFICATION_PAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed verification leaves the form filled in without registering.
        if (requestCode == CODE_VERIFICATION_PAGE && resultCode == Activity.RESULT_OK)
            register();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void register() {
        showLoadingDialog();
        String firstname = firstNameEditText.getText().toString();
        String lastname = lastNameEditText.getText().toString();
        String mail = emailEditText.getText().toString();
        String mobile = mobileEditText.getText().toString();
        String pass = passwordEditText.getText().toString();
        String pid = personalIdEditText.getText().toString();
        String notificationToken = FirebaseInstanceId.getInstance().getToken();
        String couponNumber = couponEdiTxt.getText().toString();

        KeyboardUtil.dismissKeyboard(getActivity());
        registerPresenter.register(pass, new User(mail, firstname + " " + lastname, mobile, pid, firstname, lastname, notificationToken, couponNumber));
    }

    @OnClick(R.id.policy_btn)
    void onUsePolicyClicked() {
        getActivity().startActivity(new Intent(getActivity(), ConditionsAndTermsActivity.class));
    }


    @OnTextChanged(value = R.id.personal_id_edit_txt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onPIDTextChanged(Editable s) {
        // Longer input is cut to 14 characters, so 16 typed characters lose the last 2. Deleting
        // inside the callback fires it again, but the length is then 14 and nothing more is
        // removed.
        if (s.length() > 14) {
            s.delete(14, s.length());
        }
    }

    @OnTextChanged(value = R.id.mobile_edit_txt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onPhoneTextChanged(Editable s) {
        // Same trimming as the personal id, but to 11 characters, the length of a number such as
        // "01012345678".
        if (s.length() > 11) {
            s.delete(11, s.length());
        }
    }


    /**
     * Forwards the four values to the presenter unchanged.
     */
    void checkUser(String phone, String email, String pid, String mobileId) {
        registerPresenter.checkUser(phone, email, pid, mobileId);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showWarningDialog(String title, String content, String buttonText) {
        // The progress dialog is closed first so it does not cover the warning.
        dismissLoadingDialog();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.setConfirmText(buttonText);
        sweetAlertDialog.show();

        // The confirm button is looked up after show(), because the dialog's content views are
        // created on the first show. Its click handler and colours are then replaced.
        Button confirmButton = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(v -> sweetAlertDialog.dismissWithAnimation());
        confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        confirmButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_red_bg));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter's onStop is called on every stop of this fragment.
        registerPresenter.onStop();
    }

}
