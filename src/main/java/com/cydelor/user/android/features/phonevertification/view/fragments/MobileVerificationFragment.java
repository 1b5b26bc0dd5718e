/*
 * Screen where the user types the SMS code sent to their phone. It reads the phone from the
 * activity intent, starts a two minute countdown that hides the resend link, and compares typed
 * input with the code stored under RANDOM_KEY in preferences. Resending goes through the
 * presenter. Its success callback stores the new code and restarts the countdown, and its error
 * callback brings the link back. A match finishes the activity with RESULT_OK.
 */
package com.cydelor.user.android.features.phonevertification.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.phonevertification.presenter.MobileVerificationPresenterImpl;
import com.cydelor.user.android.features.phonevertification.view.interfaces.MobileVerificationView;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PrefUtils;
import com.cydelor.user.android.utils.TimeUtil;

import java.util.concurrent.TimeUnit;

/**
 * mobile Verification
 */
public class MobileVerificationFragment extends BaseFragment implements MobileVerificationView {

    @BindView(R.id.progress_bar_general)
    View loadingView;
    @BindView(R.id.text_view_waiting_timer)
    TextView timerTv;
    @BindView(R.id.resend_text)
    TextView reSendText;
    @BindView(R.id.edit_text_verify_mobile)
    EditText codeEd;

    private MobileVerificationPresenterImpl verificationPresenter;
    private CountDownTimer waitingTimer;
    private String userPhone;


    public MobileVerificationFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verfiy_mobile, container, false);
        ButterKnife.bind(this, view);
        // The presenter and timer are set up only when the intent carries a mobile extra.
        if (getActivity().getIntent().hasExtra("mobile")) {
            userPhone = getActivity().getIntent().getStringExtra("mobile");
            verificationPresenter = new MobileVerificationPresenterImpl(this, getContext());
            startTimer();

        }
        return view;
    }


    @OnClick(R.id.resend_text)
    void onResendClicked() {
        verificationPresenter.OnResendClickedAction(userPhone);
        // Hiding the link right away keeps it from being tapped again while the request runs; it
        // returns on error or when a new countdown ends.
        reSendText.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog(String msg) {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void initComponents() {
      /* Do nothing*/

    }

    @Override
    protected void initPresenter() {
       /* Do nothing*/

    }

    @OnClick(R.id.verify_button)
    void verifyCode() {
        try {
            final String code = codeEd.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Messenger.showErrorMsg(getString(R.string.enter_verification_code), getActivity());
                return;
            }
            // Holds the code that onSendCodeSuccessfully stored after the last resend.
            final Integer savedCode = PrefUtils.getInteger(getContext(), "RANDOM_KEY");

            // The int compares with the Integer by value after unboxing; non-digit input makes
            // parseInt throw, and the catch below turns that into a message.
            if (Integer.parseInt(code) == savedCode) {
                setAsValidated();
            } else {
                Messenger.showErrorMsg(getString(R.string.verfication_number_not_match), getActivity());
            }

        } catch (Exception e) {
            showErrMsg(e.getMessage());
        }

    }


    /**
     * To save user as validated and destroy timer.
     */
    private void setAsValidated() {
        // Cancelling stops onFinish from showing the resend link while the activity is finishing.
        if (waitingTimer != null) {
            waitingTimer.cancel();
        }
        // Removing the stored code means it cannot be matched again.
        PrefUtils.removeInteger("RANDOM_KEY", getContext());
        Messenger.showSuccessMsg(getString(R.string.verfication_succeed), getActivity());
        KeyboardUtil.dismissKeyboard(getActivity());
        getActivity().setResult(Activity.RESULT_OK);

        getActivity().finish();
    }


    /**
     * keep re-send button disabled and set up timer.
     */
    private void startTimer() {
        enableTimer();
        // Two minutes gives 120000 ms; with a 1000 ms interval, onTick updates the label about
        // once a second until onFinish runs.
        final int minuteToMills = (int) TimeUnit.MINUTES.toMillis(2); //millisec time to be attended by user
        waitingTimer = new CountDownTimer(minuteToMills, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timerTv.setText(TimeUtil.getTimerFormattedTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                enableResendCode();
            }
        }.start();
    }


    /**
     * to keep the timer and hide resend code
     */
    private void enableTimer() {
        reSendText.setVisibility(View.GONE);
        timerTv.setVisibility(View.VISIBLE);
        // Cancelling any running timer keeps a restart from leaving two countdowns writing to the
        // label.
        if (waitingTimer != null)
            waitingTimer.cancel();

    }

    /**
     * to enable resend code
     */
    private void enableResendCode() {
        timerTv.setVisibility(View.GONE);
        reSendText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSendCodeSuccessfully(Integer code) {
        // The old code is cleared before the new one is saved, so only the newest code can be
        // matched.
        PrefUtils.removeInteger("RANDOM_KEY", getContext());
        PrefUtils.saveInteger(getContext(), "RANDOM_KEY", code);
        Messenger.showSuccessMsg(getString(R.string.verfication_send_successfully), getActivity());
        startTimer();
    }

    @Override
    public void onSendCodeErrorOccurred(String message) {
        // Posted to the UI thread, since it hides the loader and shows the resend link and a
        // toast.
        getActivity().runOnUiThread(() -> {
            dismissLoadingDialog();
            enableResendCode();
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        });
    }


}
