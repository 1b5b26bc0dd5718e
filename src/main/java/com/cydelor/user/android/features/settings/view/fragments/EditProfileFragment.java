/*
 * Lets the user view and edit their first name, last name and personal id, and change their
 * profile photo. initPresenter creates the presenter and asks for user info, which comes back
 * through onUserInfoUpdated. That callback fills the inputs, keeps the loaded values and loads the
 * photo with Picasso. onSaveChangeClick checks the three inputs and sends them to the presenter
 * only when at least one differs from the loaded values. Tapping the photo requests storage
 * permission and opens the gallery; onActivityResult passes the picked Uri to the presenter, and
 * the new photo URL arrives in onPhotoChanged.
 */
package com.cydelor.user.android.features.settings.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.settings.presenter.EditProfilePresenterImpl;
import com.cydelor.user.android.features.settings.view.interfaces.EditProfileView;
import com.cydelor.user.android.utils.IntentUtil;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.LoggerUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

public class EditProfileFragment extends BaseFragment implements EditProfileView {

    @BindView(R.id.progress_bar_general)
    View generalLoadingView;
    @BindView(R.id.image_view_user_photo)
    ImageView userPhotoIv;
    @BindView(R.id.bt_save_chenges)
    Button bt_saveChanges;
    private EditProfilePresenterImpl editProfilePresenter;
    private View view;
    private EditText firstNameEditText, lastNameEditText, personalIdEditTxt, mobileTv, emailTv;
    /**
     * Set by onUserInfoUpdated; onSaveChangeClick compares the inputs against these to skip a save
     * when nothing changed.
     */
    private String firstName, lastName, personalId, profileImage;
    private TextInputLayout TILFirstName, TILLastName, TILPersonalId;

    public EditProfileFragment() {
    }

    public static EditProfileFragment getInstance() {
        return new EditProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Binding assigns the three annotated views and attaches the photo and save click
        // handlers.
        ButterKnife.bind(EditProfileFragment.this, view);
        return view;
    }

    @Override
    protected void initPresenter() {
        editProfilePresenter = new EditProfilePresenterImpl(this, getContext());
        editProfilePresenter.onCreate();
        // The reply comes through onUserInfoUpdated, which writes to the inputs assigned in
        // initComponents, so those must exist by the time it arrives.
        editProfilePresenter.getUserInfo();
        KeyboardUtil.dismissKeyboard(getActivity());
    }

    @Override
    protected void initComponents() {
        // Reads from the view inflated in onCreateView, so this must run after that.
        firstNameEditText = view.findViewById(R.id.first_name_edit_txt);
        lastNameEditText = view.findViewById(R.id.last_name_edit_txt);
        personalIdEditTxt = view.findViewById(R.id.personal_id_edit_txt);
        TILFirstName = view.findViewById(R.id.text_input_layout_firstname);
        TILLastName = view.findViewById(R.id.text_input_layout_last_name);
        TILPersonalId = view.findViewById(R.id.text_input_layout_personalID);
        mobileTv = view.findViewById(R.id.mobile_text_view);
        emailTv = view.findViewById(R.id.email_text_view);
    }

    /**
     * Reset to true on each save click and cleared by any failed check, so all empty fields show
     * their errors in one pass instead of stopping at the first.
     */
    private boolean allIsGood;

    @OnClick(R.id.bt_save_chenges)
    void onSaveChangeClick() {
        allIsGood = true;

        String firstNameInputText = firstNameEditText.getText().toString();
        String lastNameInputText = lastNameEditText.getText().toString();
        String personalIDInputText = personalIdEditTxt.getText().toString();

        if (TextUtils.isEmpty(firstNameInputText)) {
            TILFirstName.setError(getContext().getResources().getString(R.string.err_invalid_name));
            allIsGood = false;
        }

        if (TextUtils.isEmpty(lastNameInputText)) {
            TILLastName.setError(getContext().getResources().getString(R.string.err_invalid_name));
            allIsGood = false;
        }

        if (TextUtils.isEmpty(personalIDInputText)) {
            TILPersonalId.setError(getContext().getResources().getString(R.string.err_invalid_pid));
            allIsGood = false;
        }
        // Example: if the loaded values are "Ana", "Pop", "123" and the inputs match exactly, no
        // update is sent and only showMessage runs. Changing any one field sends all three values
        // to the presenter.
        if (allIsGood) {
            if (firstNameInputText.equals(firstName) && lastNameInputText.equals(lastName) && personalIDInputText.equals(personalId))
                showMessage(getString(R.string.save_changes));
             else
                editProfilePresenter.updateUserData(firstNameInputText, lastNameInputText, personalIDInputText);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Hides the loading view first, so it doesn't stay visible after a failure.
        hideProgressDialog();
        Messenger.showErrorMsg(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        generalLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        generalLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onUserInfoUpdated(String firstName, String lastName, String mobile, String email, String photoUrl, String nationalId) {
        // The loaded photo URL is kept in profileImage; the three text values that follow also
        // become the baseline for the save comparison.
        profileImage = photoUrl;

        this.firstName = firstName;
        firstNameEditText.setText(this.firstName);
        this.lastName = lastName;
        lastNameEditText.setText(this.lastName);

        this.personalId = nationalId;
        personalIdEditTxt.setText(this.personalId);

        mobileTv.setText(mobile);
        emailTv.setText(email);

        // With no photo URL the loading dialog is dismissed at once; otherwise it is dismissed
        // only when Picasso reports a successful load. A malformed URL is caught and printed, and
        // the dialog is left as it is.
        if (photoUrl != null) {
            URL url = null;
            try {
                // Building a URL only checks that the string parses; its string form is what
                // Picasso loads.
                url = new URL(photoUrl);
                // The placeholder shows until the image arrives, fit scales it to the ImageView's
                // bounds, and noFade skips the fade-in.
                Picasso.with(getContext())
                        .load(String.valueOf(url))
                        .placeholder(R.drawable.user_image_placeholder)
                        .fit()
                        .noFade()
                        .into(userPhotoIv, new com.squareup.picasso.Callback() {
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
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onPhotoChanged(String photoUrl) {
        URL url = null;
        try {
            url = new URL(photoUrl);
            // hideProgressDialog runs only on a successful load, which ends the progress view
            // shown in onActivityResult before updateUserPhoto.
            Picasso.with(getContext())
                    .load(String.valueOf(url))
                    .noFade()
                    .into(userPhotoIv, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            hideProgressDialog();
                        }

                        @Override
                        public void onError() {

                        }
                    });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.image_view_user_photo)
    void onPhotoClick() {
        // 11: storage permission request code, 6: gallery pick request code
        if (PermissionsUtils.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 11, getActivity()))
            getActivity().startActivityForResult(IntentUtil.getGalleryIntent(), 6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Case 6 matches the gallery request code passed in onPhotoClick; other request codes only
        // reach super.
        switch (requestCode) {
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled pick, or a result with no Uri, is only logged, so the progress
                    // view appears only when an upload actually starts.
                    Uri photoUri = data.getData();
                    if (photoUri != null) {
                        showProgressDialog();
                        editProfilePresenter.updateUserPhoto(photoUri);
                    } else {
                        LoggerUtil.e("PickingImageFailed");
                    }
                } else {
                    LoggerUtil.e("PickingImageFailed");
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the fixed profile-edited text and then goes back through onBackPressed;
        // onSaveChangeClick also reaches this when nothing changed.
        Messenger.showSuccessMsg(getString(R.string.profile_edited), getActivity());
        getActivity().onBackPressed();
    }

    @Override
    public void showLoadingDialog(String message) {
        super.showLoadingDialog(message);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the presenter together with the fragment.
        editProfilePresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editProfilePresenter.onStop();
    }

    @Override
    public void finish() {

    }
}
