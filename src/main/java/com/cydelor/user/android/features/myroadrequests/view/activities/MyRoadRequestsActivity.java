/*
 * Hosts the user's road-request list and keeps a chat-notification badge on the toolbar. onCreate
 * sets the title and the badge factory and adds the list fragment, which calls back here to change
 * the title or to open the map or the details screen for a request. Local "notifications"
 * broadcasts received while the activity is registered update the badge count. Tapping the user
 * menu item opens the newest chat notification or the chat sections, depending on a stored feature
 * flag.
 */
package com.cydelor.user.android.features.myroadrequests.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.Badger;
import berlin.volders.badger.CountBadge;

import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.features.myroadrequests.view.fragments.MyRoadRequestFragment;
import com.cydelor.user.android.features.roadrequests.view.interfaces.OnDataPass;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.RoadRequestsData;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.List;

/**
 * {@link BaseActivity} which displays the user's road requests
 */
public class MyRoadRequestsActivity extends BaseActivity implements OnDataPass, MyRoadRequestFragment.MapObjectData {

    // The circle badger which this activity has for the toolbar.
    private CountBadge.Factory circleFactory;
    /**
     * Holds the inflated options menu so the broadcast receiver can update the badge later. It
     * stays null until onCreateOptionsMenu runs, which is why the receiver checks it.
     */
    private Menu menuData;

    /**
     * Sets up the toolbar, the badge factory and the requests fragment
     *
     * @param savedInstanceState the saved state of the activity
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrequests);
        ButterKnife.bind(this);
        setBackButtonEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.main_drawer_myrequests));

        // The badge is drawn as a circle, scaled by .5f, in the top end corner of the menu item.
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));

        addFragment();
    }

    /**
     * Add MyRoadRequestFragment to display my road requests screen
     */
    private void addFragment() {
        MyRoadRequestFragment fragment = MyRoadRequestFragment.getInstance();
        // The listener is set before the commit, so the fragment can call back into this activity
        // as soon as it is attached.
        fragment.setMapObjectData(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so only one list fragment is
        // shown. commit runs the transaction asynchronously.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }


    /**
     * @param context the context of the activity.
     * @return the Intent which opens this activity for displaying the road requests.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MyRoadRequestsActivity.class);

    }

    /**
     * Registers the notifications receiver
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Listens for local broadcasts with the action "notifications". The receiver is removed in
        // onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("notifications"));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the menu show; the saved reference lets broadcasts update the badge
        // later.
        menuData = menu;
        return true;
    }

    /**
     * Finds the action_user item and sets its badge to notifySize. This replaces the shown count
     * instead of adding to it.
     */
    public void menuData(Menu menu, int notifySize) {
        MenuItem menuItem = menu.findItem(R.id.action_user);
        Badger.sett(menuItem, circleFactory).setCount(notifySize);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Reads the feature flags that are stored in preferences under "FUNCTIONS_ENABLES"; chat
        // support counts as enabled only when its value is 1.
        FunctionEnables functionEnables = PrefUtils.getObject(BaseApplication.getContext(), "FUNCTIONS_ENABLES", FunctionEnables.class);
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_user:
                if (functionEnables.getChatSupport() == 1) {
                    List<DBNotificationSessions> notificationSessionsList = RealmQueries.getNotificationsSessionsChat();
                    if (notificationSessionsList.size() > 0) {
                        Intent intent = new Intent(MyRoadRequestsActivity.this, ConversationActivity.class);
                        // Opens the newest session, which is the last one in the list. For
                        // example, with three sessions this uses index 2 for both the section and
                        // the session id.
                        intent.putExtra("chatSectionId", notificationSessionsList.get(notificationSessionsList.size() - 1).getSectionId());
                        intent.putExtra("chatSessionId", notificationSessionsList.get(notificationSessionsList.size() - 1).getSessionId());
                        intent.putExtra("typeOfComingSection", "notifyMessage");
                        startActivity(intent);

                        CountBadge badge = Badger.sett(item, circleFactory);
                        // Lowers the badge by one per tap but not below zero. For example, a count
                        // of 3 becomes 2, and a count of 0 stays 0.
                        if (badge.getCount() >= 1) {
                            badge.setCount(badge.getCount() - 1);
                        }
                    } else {
                        startActivity(new Intent(MyRoadRequestsActivity.this, ChatSectionsActivity.class));
                    }

                } else {
                    Toast.makeText(BaseApplication.getContext(), getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
                }
                // Runs the back action after every action_user tap, whichever branch above ran.
                onBackPressed();
                break;

        }

        // Returns the superclass result, so this method does not mark any item as handled itself.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters the notifications receiver
     */
    @Override
    protected void onPause() {
        // Removes the notifications receiver when the activity pauses, so badge updates stop while
        // it is not in front.
        super.onPause();
        // Unregister since the activity is not visible
        if (mMessageReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Called by the fragment to change the toolbar title.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onDataPass(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Opens the map screen for a request. The "mapData" key must match the one that
     * MyRoadRequestsMap reads.
     */
    @Override
    public void setMapObjectData(RoadRequestsData roadRequestsData) {
        Intent intent = new Intent(this, MyRoadRequestsMap.class);
        intent.putExtra("mapData", roadRequestsData);
        startActivity(intent);
    }

    /**
     * Reads notifySize from the broadcast, using 0 if it is missing, and shows it on the badge
     * once the menu exists.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            int notifySize = intent.getIntExtra("notifySize", 0);
            if (menuData != null) {
                menuData(menuData, notifySize);
            }
        }
    };

    /**
     * Opens the details screen for a request. The "DetailsData" key must match the one that
     * MyRequestDetails reads.
     */
    @Override
    public void setDetailsObjectData(RoadRequestsData roadRequestsData) {
        Intent intent = new Intent(this, MyRequestDetails.class);
        intent.putExtra("DetailsData", roadRequestsData);
        startActivity(intent);
    }
}
