/*
 * Lists the user's past sessions in one support section. It reads the section id and name from the
 * intent and asks ChatHistoryPresenterImpl for the sessions. The presenter answers through
 * onSessionsReceived, or through showMessage, which this screen treats as the empty state. Tapping
 * a row splits that session's reference into section and session keys and opens
 * ChatHistoryDetailActivity. onDestroy removes the presenter's listener for the same section.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.Chat.model.ChatHistoryModel;
import com.cydelor.user.android.features.Chat.presenter.presenterimplementation.ChatHistoryPresenterImpl;
import com.cydelor.user.android.features.Chat.view.adapters.AdapterChatHistory;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatHistoryView;
import com.cydelor.user.android.utils.Messenger;

import java.util.ArrayList;

/**
 * The user's past sessions of one section, kept live from Firebase; a row opens that
 * session's messages. Started with the extras ConversationActivity.sectionKey and sectionName.
 */
public class HistoryChatActivity extends BaseActivity implements ChatHistoryView {
    @BindView(R.id.history_chat_rv)
    RecyclerView historyChatRv;
    @BindView(R.id.history_chat_txt)
    TextView historyChatTxt;
    @BindView(R.id.bar_chat)
    ProgressBar generalLoadingView;

    private ChatHistoryPresenterImpl chatHistoryPresenter;
    private AdapterChatHistory adapterChatHistory;
    /**
     * nameSection is kept so it can be passed on as the detail screen's title.
     */
    private String chatSectionId, nameSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_chat);
        ButterKnife.bind(this);
        setBackButtonEnabled(true);
        getInitialData();
    }

    @Override
    public void getInitialData() {
        chatSectionId = getIntent().getExtras().getString(ConversationActivity.sectionKey);
        nameSection = getIntent().getExtras().getString(ConversationActivity.sectionName);
        getSupportActionBar().setTitle(nameSection);
        adapterChatHistory = new AdapterChatHistory(this);
        // Each row supplies its session reference, which is parsed in
        // navigateToChatHistoryDetailActivity.
        adapterChatHistory.setOnItemClickListener(item -> navigateToChatHistoryDetailActivity(item.getReferenceOfSessions()));
        historyChatRv.setLayoutManager(new LinearLayoutManager(this));
        historyChatRv.setAdapter(adapterChatHistory);
        chatHistoryPresenter = new ChatHistoryPresenterImpl(this);
        // The list stays live: each update calls onSessionsReceived again with the full list.
        chatHistoryPresenter.getSessionsDates(chatSectionId);
    }

    @Override
    public void onSessionsReceived(ArrayList<ChatHistoryModel> sessions) {
        // Hides the empty-state text whenever a list arrives, even after showMessage has shown it.
        historyChatTxt.setVisibility(View.GONE);
        adapterChatHistory.updateChatList(sessions);
        dismissLoadingDialog();
    }

    /**
     * sessionReference is the session's URL, .../ChatSupport/<section>/<session>.
     */
    @Override
    public void navigateToChatHistoryDetailActivity(String sessionReference) {
        String[] reference = sessionReference.split("/");
        Intent intent = new Intent(this, ChatHistoryDetailActivity.class);
        intent.putExtra(ConversationActivity.sectionKey, reference[4]);
        intent.putExtra(ConversationActivity.sessionKey, reference[5]);
        intent.putExtra(ConversationActivity.sectionName, nameSection);
        startActivity(intent);
    }

    @Override
    public void onErrorOccurred() {
        showNoInternetMsg();
    }

    @Override
    public void showMessage(String msg) {
        // Clears any rows shown earlier and shows the empty-state text; the message itself is not
        // displayed.
        adapterChatHistory.updateChatList(new ArrayList<>());
        historyChatTxt.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String msg) {
        generalLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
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
        // Uses the same chatSectionId that getSessionsDates used, so the right listener is
        // removed.
        chatHistoryPresenter.removeListenerSessionsDates(chatSectionId);
    }
}
