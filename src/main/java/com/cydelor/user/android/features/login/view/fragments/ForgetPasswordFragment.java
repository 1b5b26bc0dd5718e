/*
 * Password-reset screen: the typed email goes unchanged to ForgetPasswordPresentImpl, and the
 * fragment implements ForgetPasswordView so the presenter it was given can show a blocking
 * progress dialog, toast messages and close the host activity. The presenter exists only after
 * initPresenter runs, so the reset click relies on that having happened first.
 */
package com.cydelor.user.android.features.login.view.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.features.login.presenter.ForgetPasswordPresentImpl;
import com.cydelor.user.android.features.login.view.interfaces.ForgetPasswordView;

public class ForgetPasswordFragment extends BaseFragment implements ForgetPasswordView {
    /**
     * Filled by ButterKnife.bind in onCreateView and null until then.
     */
    @BindView(R.id.email_edit_text )
    EditText forgotPasswordEditText;
    private ProgressDialog progressDialog;
    private ForgetPasswordPresentImpl forgetPasswordPresent;

    public static ForgetPasswordFragment getInstance() {
        return new ForgetPasswordFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initPresenter() {
        // Passes this fragment in as the view, so the presenter can report back through the view
        // methods below.
        forgetPasswordPresent=new ForgetPasswordPresentImpl(this ,getContext());
        forgetPasswordPresent.onCreate();

    }

    @OnClick(R.id.reset_password_button)
    void onClickResetPassword() {

        // The text is sent as typed, including empty or whitespace-only input; any checking is up
        // to the presenter.
        forgetPasswordPresent.ForgetPassword(forgotPasswordEditText.getText().toString());



    }





    @Override
    public void showProgressDialog() {
        // A new non-cancelable dialog is built on every call, so the user cannot back out while
        // the request is pending; hideProgressDialog dismisses the most recent one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.reset_email_password));
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    @Override
    public void hideProgressDialog() {
        // The null check covers hide being called before any dialog was shown.
        if (progressDialog != null) progressDialog.dismiss();

    }

    @Override
    public void showErrorMessage(String message) {
        ScreenHelper.showCustomToast("", message, getActivity());

    }

    @Override
    public void showSuccessMessage(String message) {
        ScreenHelper.showCustomToast("", message, getActivity());

    }

    @Override
    public void finish() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

}
