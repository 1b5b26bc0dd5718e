/*
 * Hosts the tracking screen. It reads the track id from the launch intent and builds a
 * FamilyService from Retrofit with the stored web-service key. It then adds a TrackingFragment,
 * which does the map and call work. A local broadcast named "notifications" carries a count, and
 * once the menu exists that count is drawn as a circle badge on the chat menu item. Both the chat
 * item and the home button ask the backend to end the track, and the screen closes when that
 * request reports success.
 */
package com.cydelor.user.android.features.tracking.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.Badger;
import berlin.volders.badger.CountBadge;

import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.features.tracking.view.fragmments.TrackingFragment;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.FamilyService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TrackingActivity extends BaseActivity {

    /**
     * Intent extra keys written by getLaunchIntent. All three values travel as strings, and
     * TrackingFragment reads the driver and member ids back with the same keys.
     */
    public static final String driverIdKey = "driverKey";
    public static final String trackIdKey = "trackKey";
    public static final String memberIdKey = "familyKey";
    /**
     * Shared by menuData and onOptionsItemSelected, so both reach the same badge on the chat item.
     */
    private CountBadge.Factory circleFactory;
    private FamilyService familyService;
    /**
     * application menu data
     */
    private Menu menuData;

    /**
     * Parsed once in onCreate and sent to endTrackService from both the chat item and the home
     * button.
     */
    private int trackId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        setBackButtonEnabled(true);
        // Circle badge anchored at the top end corner of the menu icon.
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(0.5f, Gravity.END | Gravity.TOP));

        Retrofit retrofit = NetworkModule.provideRetrofit(this, PrefUtils.getWebServiceKeyPref(TrackingActivity.this));
        familyService = retrofit.create(FamilyService.class);

        // getLaunchIntent stores the extra as a string, so it is parsed here. A missing extra or a
        // non-numeric value throws, and onCreate fails.
        trackId = Integer.parseInt(getIntent().getExtras().getString(trackIdKey));
        addFragment(TrackingFragment.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();
        //register local broadcast to update chat badge
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("notifications"));
    }

    //for notification
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the sender puts no count. Broadcasts that arrive before
            // onCreateOptionsMenu are dropped, because there is no menu yet to badge.
            int notifySize = intent.getIntExtra("notifySize", 0);
            if (menuData != null) {
                menuData(menuData, notifySize);
            }
        }
    };

    /**
     * Builds the intent this activity expects, and trackId must be a numeric string because
     * onCreate parses it. Example: ("5", "12", "90") opens tracking for track 90 with driver 12
     * and member 5.
     */
    public static Intent getLaunchIntent(Context from, String memberId, String driverId, String trackId) {
        Intent intentUser = new Intent(from, TrackingActivity.class);
        intentUser.putExtra(driverIdKey, driverId);
        intentUser.putExtra(memberIdKey, memberId);
        intentUser.putExtra(trackIdKey, trackId);
        return intentUser;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so the broadcast receiver can update the badge later.
        menuData = menu;
        return true;
    }

    /**
     * shows the notification count on the chat menu badge
     */
    public void menuData(Menu menu, int notificationCount) {
        // This attaches the badge that onOptionsItemSelected later reads back through
        // Badger.sett(item, circleFactory).
        Badger.sett(menu.findItem(R.id.action_user), circleFactory).setCount(notificationCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Feature flags are read from preferences on each tap. A chat support value other than 1
        // shows the coming-soon toast instead of opening chat.
        FunctionEnables functionEnables = PrefUtils.getObject(BaseApplication.getContext(), "FUNCTIONS_ENABLES", FunctionEnables.class);
        switch (id) {
            case R.id.action_user:
                if (functionEnables.getChatSupport() == 1) {
                    // The newest stored session is taken as the last element of the list. Example:
                    // with three sessions, index 2 is opened.
                    List<DBNotificationSessions> notificationSessions = RealmQueries.getNotificationsSessionsChat();
                    if (notificationSessions.size() > 0) {
                        Intent intent = new Intent(TrackingActivity.this, ConversationActivity.class);
                        intent.putExtra("chatSectionId", notificationSessions.get(notificationSessions.size() - 1).getSectionId());
                        intent.putExtra("chatSessionId", notificationSessions.get(notificationSessions.size() - 1).getSessionId());
                        intent.putExtra("typeOfComingSection", "notifyMessage");
                        startActivity(intent);
                        //update count badge
                        CountBadge counter = Badger.sett(item, circleFactory);
                        // Guarded so the badge never drops below zero after a tap.
                        if (counter.getCount() >= 1)
                            counter.setCount(counter.getCount() - 1);

                    } else {
                        startActivity(new Intent(TrackingActivity.this, ChatSectionsActivity.class));
                    }
                } else Toast.makeText(BaseApplication.getContext(), getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
                // Runs whether or not chat opened, so leaving for chat also ends the track and, on
                // success, closes this screen.
                endTrackService(trackId);
                break;
            case android.R.id.home:
                endTrackService(trackId);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        if (mMessageReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * call api to end tracking
     */

    void endTrackService(int trackId) {
        //close track in backend
        familyService.endTracking(trackId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The screen closes only on status 200; any other status, an empty body or a
                // failed call leaves it open.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) onBackPressed();
            }

            // A network failure is ignored, and the screen stays open.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }
}
