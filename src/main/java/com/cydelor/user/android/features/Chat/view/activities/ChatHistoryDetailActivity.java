/*
 * Shows one past support session. It reads the section id, session id and title from the intent,
 * sets up a list with AdapterConversation, and asks ChatHistoryDetailPresenterImpl for that
 * session's messages. The presenter answers through getConversationsHistory, which replaces the
 * adapter's list, or through the error and message callbacks. onDestroy hands the same two ids
 * back to the presenter so that it can drop the listener it attached.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.Chat.model.ConversationModel;
import com.cydelor.user.android.features.Chat.presenter.presenterimplementation.ChatHistoryDetailPresenterImpl;
import com.cydelor.user.android.features.Chat.view.adapters.AdapterConversation;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatHistoryDetailsView;
import com.cydelor.user.android.utils.Messenger;

import java.util.ArrayList;

/**
 * Read-only messages of one past session. Started with the extras ConversationActivity.sectionKey,
 * sessionKey and sectionName.
 */
public class ChatHistoryDetailActivity extends BaseActivity implements ChatHistoryDetailsView {
    @BindView(R.id.list_conversation_rv)
    RecyclerView conversationsRv;
    @BindView(R.id.bar_chat)
    ProgressBar generalLoadingView;

    /**
     * Created in getInitialData and used again in onDestroy, so getInitialData must run before the
     * activity is destroyed.
     */
    private ChatHistoryDetailPresenterImpl chatHistoryDetailPresenter;
    private AdapterConversation adapterConversation;
    /**
     * Kept as fields because onDestroy needs the same pair to remove the listener that was
     * attached with them.
     */
    private String chatSectionId, chatSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history_detail);
        ButterKnife.bind(this);
        setBackButtonEnabled(true);
        // Runs after ButterKnife.bind, so the RecyclerView and the progress bar already exist when
        // the list is set up.
        getInitialData();
    }

    @Override
    public void getInitialData() {
        // The extras must be present; if getExtras() returns null, this line throws.
        chatSectionId = getIntent().getExtras().getString(ConversationActivity.sectionKey);
        chatSessionId = getIntent().getExtras().getString(ConversationActivity.sessionKey);
        getSupportActionBar().setTitle(getIntent().getExtras().getString(ConversationActivity.sectionName));
        adapterConversation = new AdapterConversation(this);
        conversationsRv.setLayoutManager(new LinearLayoutManager(this));
        conversationsRv.setAdapter(adapterConversation);
        chatHistoryDetailPresenter = new ChatHistoryDetailPresenterImpl(this, this);
        // Results arrive asynchronously through getConversationsHistory or the error callbacks.
        chatHistoryDetailPresenter.getConversationsHistory(chatSectionId, chatSessionId);
    }

    @Override
    public void getConversationsHistory(ArrayList<ConversationModel> conversations) {
        // Each call replaces the whole list with the one the presenter sends.
        adapterConversation.updateChatList(conversations);
    }

    @Override
    public void onErrorOccurred() {
        showNoInternetMsg();
    }

    @Override
    public void showMessage(String msg) {
        // The text is ignored; the only effect is that the progress bar is hidden.
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String msg) {
        generalLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        generalLoadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showErrMsg(String msg) {
        Messenger.showErrorMsg(msg, this);
        dismissLoadingDialog();
    }

    @Override
    public void showNoInternetMsg() {
        Messenger.showErrorMsg(getString(R.string.network_verify), this);
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached by the same section and session ids that
        // getConversationsHistory used.
        chatHistoryDetailPresenter.removeHistoryListenerFire(chatSectionId, chatSessionId);
    }
}
