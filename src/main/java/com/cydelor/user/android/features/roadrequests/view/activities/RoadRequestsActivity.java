/*
 * Hosts RoadRequestsFragment under an action bar titled repair_title with a back button, and shows
 * a count badge on the action_user menu item. Local broadcasts with the "notifications" action
 * carry an int notifySize that updates the badge, but only once the menu exists. The receiver is
 * registered in onStart and unregistered in onPause. Tapping the item opens the latest chat
 * notification's conversation when chat support is enabled, the chat sections list when there are
 * none, or a toast when chat is off. The fragment can replace the title through onDataPass.
 */
package com.cydelor.user.android.features.roadrequests.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.Badger;
import berlin.volders.badger.CountBadge;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBNotificationSessions;
import com.cydelor.user.android.features.Chat.view.activities.ChatSectionsActivity;
import com.cydelor.user.android.features.Chat.view.activities.ConversationActivity;
import com.cydelor.user.android.features.roadrequests.view.fragments.RoadRequestsFragment;
import com.cydelor.user.android.features.roadrequests.view.interfaces.OnDataPass;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.List;

public class RoadRequestsActivity extends BaseActivity implements OnDataPass {
	/**
	 * Null until onCreateOptionsMenu runs; broadcasts that arrive earlier update no badge.
	 */
	private Menu menuData;
	private CountBadge.Factory circleFactory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_layout);
		getSupportActionBar().setTitle(R.string.repair_title);
		setBackButtonEnabled(true);
		// Built once and reused for every badge set on the menu item.
		circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));
		addFragment(new RoadRequestsFragment());
	}

	@Override
	protected void onStart() {
		super.onStart();
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("notifications"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		menuData = menu;
		return true;
	}

	public void menuData(Menu menu, int notifySize) {
		MenuItem menuItem = menu.findItem(R.id.action_user);
		// Badger.sett returns the item's existing badge or installs a new one, and setCount
		// replaces its value; a notifySize of 3 shows 3.
		CountBadge badge = Badger.sett(menuItem, circleFactory);
		badge.setCount(notifySize);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Read from preferences on each tap; a getChatSupport() value of 1 enables the chat
		// branch.
		FunctionEnables functionEnables = PrefUtils.getObject(BaseApplication.getContext(), "FUNCTIONS_ENABLES", FunctionEnables.class);
		if (id == android.R.id.home) {
			onBackPressed();
		} else if (id == R.id.action_user) {
			if (functionEnables.getChatSupport() == 1) {
				List<DBNotificationSessions> dbNotificationSessions = RealmQueries.getNotificationsSessionsChat();
				if (dbNotificationSessions.size() > 0) {
					Intent chatIntent = new Intent(this, ConversationActivity.class);
					// The last entry in the list is the one opened; with 3 sessions, index 2 gives
					// the section and session ids.
					chatIntent.putExtra("chatSectionId", dbNotificationSessions.get(dbNotificationSessions.size() - 1).getSectionId());
					chatIntent.putExtra("chatSessionId", dbNotificationSessions.get(dbNotificationSessions.size() - 1).getSessionId());
					chatIntent.putExtra("typeOfComingSection", "notifyMessage");
					startActivity(chatIntent);
					// Returns the badge set by menuData(), or a new one from circleFactory if none is set yet.
					CountBadge badge = Badger.sett(item, circleFactory);
					// The count goes down by one per opened conversation but never below zero: 1
					// becomes 0, and 0 stays 0.
					if (badge.getCount() >= 1) {
						badge.setCount(badge.getCount() - 1);
					}
				} else {
					startActivity(new Intent(this, ChatSectionsActivity.class));
				}
			} else {
				Toast.makeText(BaseApplication.getContext(), getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
			}
			// Runs after each outcome of the action_user branch, after the chat screen is started
			// or the toast is shown.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onPause() {
		super.onPause();
		if (mMessageReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		}
	}

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		// Extract data included in the Intent
		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults to 0 when the broadcast carries no notifySize.
			int notifySize = intent.getIntExtra("notifySize", 0);
			if (menuData != null) {
				menuData(menuData, notifySize);
			}
		}
	};

	public static Intent getLaunchIntent(Context context) {
		return new Intent(context, RoadRequestsActivity.class);
	}

	@Override
	public void onDataPass(String data) {
		// Replaces the repair_title set in onCreate with text from the fragment.
		getSupportActionBar().setTitle(data);
	}
}
