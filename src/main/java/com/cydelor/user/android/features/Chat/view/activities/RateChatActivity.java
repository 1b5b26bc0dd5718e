/*
 * Lets the user rate a finished support session. getInitialData builds a Retrofit ChatService from
 * the saved web-service key, creates ChatRatePresenterImpl, shows the section name and the
 * replier's image, and reads the session's ticket id from Firebase. A click sends the rounded star
 * count, the comment and that ticket id through the presenter. navigateToSectionScreen returns to
 * ChatSectionsActivity and closes this screen.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.presenter.presenterimplementation.ChatRatePresenterImpl;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatRateView;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.ChatService;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PrefUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Rates a finished support chat and returns to the sections screen. Started with the extras
 * ConversationActivity.sectionKey, sessionKey, sectionName and replierImage.
 */
public class RateChatActivity extends BaseActivity implements ChatRateView {
    @BindView(R.id.replier_image)
    CircleImageView replierImageView;
    @BindView(R.id.rating_bar_chat)
    RatingBar chatRatingBar;
    @BindView(R.id.comment_chat_edt)
    EditText commentEdt;
    @BindView(R.id.button_send_rate)
    Button sendRateBtn;
    @BindView(R.id.bar_chat)
    ProgressBar generalLoadingView;

    private ChatRatePresenterImpl chatRatePresenter;
    /**
     * Holds 0 until the Firebase callback stores the real id; clicks before then are blocked only
     * by the disabled button.
     */
    private int ticketSqlId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_chat);
        ButterKnife.bind(this);
        setBackButtonEnabled(true);
        getInitialData();
    }

    @Override
    public void getInitialData() {
        // The base address comes from the key saved in preferences, so the rating goes to whatever
        // endpoint was stored last.
        ChatService chatService = NetworkModule.provideRetrofit(this, PrefUtils.getWebServiceKeyPref(this)).create(ChatService.class);
        chatRatePresenter = new ChatRatePresenterImpl(this, chatService);
        Bundle extras = getIntent().getExtras();
        getSupportActionBar().setTitle(extras.getString(ConversationActivity.sectionName));
        String replierImageValue = extras.getString(ConversationActivity.replierImage);
        // A null or empty image value leaves the view's default image in place.
        if (!TextUtils.isEmpty(replierImageValue))
            Picasso.with(this).load(replierImageValue).noFade().into(replierImageView);
        // The send button stays disabled until the session's ticket id has been read.
        ChatFireRequests.getTicketSqlIdValue(extras.getString(ConversationActivity.sectionKey),
                extras.getString(ConversationActivity.sessionKey), ticketId -> {
                    // This runs when the callback fires, so the button becomes usable only after
                    // the id has been stored.
                    ticketSqlId = ticketId;
                    sendRateBtn.setEnabled(true);
                });
    }

    @OnClick(R.id.button_send_rate)
    void onSendRateClicked() {
        // Math.round rounds half up: 2.5 stars sends 3, while 0.4 rounds to 0 and shows the "rate
        // required" error instead of sending.
        int rate = Math.round(chatRatingBar.getRating());
        if (rate <= 0) {
            showErrMsg(getString(R.string.chat_rate_required));
        } else {
            // The comment can be empty; only the star count is checked.
            chatRatePresenter.setRateDetailsToWebService(ticketSqlId, rate, commentEdt.getText().toString());
        }
    }

    @Override
    public void navigateToSectionScreen() {
        Intent intent = new Intent(this, ChatSectionsActivity.class);
        // If ChatSectionsActivity is already in the task, the screens above it are removed and
        // finish() closes this one as well, so Back does not lead back into the chat.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty, so presenter messages routed here show nothing.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showLoadingDialog(String msg) {
        generalLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        generalLoadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * The presenter passes null when the request fails.
     */
    @Override
    public void showErrMsg(String msg) {
        Messenger.showErrorMsg(msg != null ? msg : getString(R.string.network_verify), this);
        dismissLoadingDialog();
    }

    @Override
    public void showNoInternetMsg() {
        Messenger.showErrorMsg(getString(R.string.network_verify), this);
        dismissLoadingDialog();
    }
}
