/*
 * Shows a list of contacts passed in by the launching intent, lets the user narrow it by typing,
 * and returns the chosen phone number to the caller. onCreate binds the views, gives the
 * RecyclerView a vertical linear layout, reads the list, and hides the search box behind an
 * empty-state view when there is nothing to show. It then builds the adapter and attaches the text
 * watcher. The adapter is created before the watcher, so each keystroke finds an adapter whose
 * filter it can use. Choosing a row ends the activity with a result instead of opening anything
 * further.
 */
package com.cydelor.user.android.features.family.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.features.family.adapter.ContactAdapter;
import com.cydelor.user.android.features.family.model.Contact;
import com.cydelor.user.android.features.family.view.interfaces.AddMember;

import java.util.List;

public class ContactsActivity extends Activity {

    @BindView(R.id.contacts_list) RecyclerView recyclerView;

    @BindView(R.id.search_et) EditText searctContact;

    @BindView(R.id.no_data_view) FrameLayout noDataView;

    List<Contact> contactList;

    ContactAdapter adapter;

    LinearLayoutManager layoutManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The caller must put a parcelable list under "contacts", because checkEmptyView reads its
        // size on the very next step.
        contactList = getIntent().getParcelableArrayListExtra("contacts");

        checkEmptyView();

        setAdapter();

        initFilter();
    }

    private void checkEmptyView() {
        // With zero contacts there is nothing to filter, so the search box is removed from the
        // layout and the no-data view shown; with one or more, both keep the visibility the layout
        // gives them.
        if (contactList.size() == 0){
            noDataView.setVisibility(View.VISIBLE);
            searctContact.setVisibility(View.GONE);
        }
    }

    private void initFilter() {
        searctContact.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is handed to the adapter's filter on every change, so the
                // list always reflects the full query rather than the last character typed.
                adapter.getFilter().filter(s);
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setAdapter() {
        adapter = new ContactAdapter(contactList, ContactsActivity.this, new AddMember() {
            // The picked number goes back under "number" with RESULT_OK, and finish() returns
            // control to the activity that started this one.
            @Override public void onAddListener(String phone) {
                Intent intent = new Intent();
                intent.putExtra("number", phone);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
