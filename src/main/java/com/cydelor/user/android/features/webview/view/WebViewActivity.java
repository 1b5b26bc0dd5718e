/*
 * Shows a single WebViewFragment inside the shared base layout, with the action bar back arrow
 * turned on. Callers build the intent with getLaunchIntent, and the fragment reads its
 * "webViewType" extra back from this activity's intent to pick the page and title. The options
 * menu inflates the main menu and puts a chat icon on its user item; tapping home runs the back
 * action.
 */
package com.cydelor.user.android.features.webview.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import berlin.volders.badger.BadgeShape;
import berlin.volders.badger.CountBadge;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    CountBadge.Factory circleFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        setBackButtonEnabled(true);
        circleFactory = new CountBadge.Factory(this, BadgeShape.circle(.5f, Gravity.END | Gravity.TOP));
        addFragment(new WebViewFragment());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_user).setIcon(R.drawable.ic_main_chat);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case R.id.action_user:
                // Returning true marks the user item's click as handled, so it never reaches the
                // superclass.
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Any value other than "help", "licence" or "about" makes the fragment load the add-car page.
     */
    public static Intent getLaunchIntent(Context from, String webViewType) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra("webViewType", webViewType);
        return intent;
    }
}
