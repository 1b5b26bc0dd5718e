/*
 * Shows the list of chat support sections and opens a conversation for the one the user taps.
 * onCreate binds the views, shows a wait text and asks the presenter for the sections. The
 * presenter reports back through the ChatSectionsView callbacks, which toggle the progress view
 * and, in onSectionsReceived, build the adapter and swap in the guide text. A tap reaches
 * onItemClick, which starts ConversationActivity with the section key and a fresh session id.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.OnItemClickListener;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.features.Chat.model.ChatSectionModel;
import com.cydelor.user.android.features.Chat.presenter.presenterimplementation.ChatSectionsPresenterImpl;
import com.cydelor.user.android.features.Chat.view.adapters.AdapterChatSections;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatSectionsView;
import com.cydelor.user.android.utils.Messenger;

import java.util.ArrayList;

/**
 * Serves as both the presenter's view and the adapter's click listener, so the adapter calls back
 * here with the tapped model.
 */
public class ChatSectionsActivity extends BaseActivity implements ChatSectionsView, OnItemClickListener<ChatSectionModel> {
    @BindView(R.id.progress_bar_chat)
    View generalLoadingView;
    @BindView(R.id.chat_section_gide_txt)
    TextView chatTextGide;
    @BindView(R.id.chat_sections_rv)
    RecyclerView chatSectionsRv;
    AdapterChatSections adapterChatSections;
    ChatSectionsPresenterImpl chatSectionsPresenter;
    String userFireId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_sections);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; until then the @BindView fields are null.
        ButterKnife.bind(this);

        setBackButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.chat_support);
        // Placeholder text that stays until onSectionsReceived replaces it with the guide text.
        chatTextGide.setText(R.string.plzwait);
        userFireId = SessionHelper.getUser().getUid();


        // The presenter receives this activity as its view, so getChatSectionsList results arrive
        // through the callbacks below.
        chatSectionsPresenter = new ChatSectionsPresenterImpl(this);
        chatSectionsPresenter.getChatSectionsList();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

     /*handle options menu items*/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow, enabled by setBackButtonEnabled, arrives as android.R.id.home
        // and is handled like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingDialog(String message) {
        generalLoadingView.setVisibility(View.VISIBLE);

    }

    @Override
    public void dismissLoadingDialog() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        generalLoadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoInternetMsg() {
        Messenger.showErrorMsg(getString(R.string.network_verify), this);
    }

    @Override
    public void showErrMsg(String msg) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onSectionsReceived(ArrayList<ChatSectionModel> models) {
        // Each call builds a new adapter, so a later result replaces the shown list rather than
        // adding to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        chatSectionsRv.setLayoutManager(linearLayoutManager);

        adapterChatSections = new AdapterChatSections(ChatSectionsActivity.this, models);
        adapterChatSections.setOnItemClickListener(this);

        chatSectionsRv.setItemAnimator(new DefaultItemAnimator());
        chatSectionsRv.setAdapter(adapterChatSections);

        // Replaces the linear manager set above; a staggered grid with one span lays the items out
        // as a single vertical column.
        chatSectionsRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        adapterChatSections.notifyDataSetChanged();
        // The guide text appears only after data arrives, so the wait text stays if sections never
        // come.
        chatTextGide.setText(R.string.chat_section_gide);

    }

    @Override
    public void onItemClick(ChatSectionModel item) {
        String chatSectionId = item.getChatSectionKey();
        //start chat activity
        String chatSessionId = String.valueOf(System.currentTimeMillis())
                + SessionHelper.getUser().getUid();
        Intent conversation = new Intent(ChatSectionsActivity.this, ConversationActivity.class);
        conversation.putExtra("chatSectionId", chatSectionId);
        conversation.putExtra("chatSessionId", chatSessionId);
        // Tells ConversationActivity that it was opened from this section list.
        conversation.putExtra("typeOfComingSection", "sectionActivity");
        startActivity(conversation);

    }
}
