/*
 * Base activity that connects each screen to app-wide connectivity and GPS listeners, warns when
 * location is off, and offers fragment helpers. onCreate builds the location warning dialog.
 * onStart registers this activity with BaseApplication as the listener for both and reports any
 * already-lost network or GPS state at once. onResume shows or hides the location dialog from the
 * current GPS status. Fragments go into the container whose id is that of the content view, and
 * only replaceFragment adds a back-stack entry.
 */
package com.cydelor.user.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cydelor.user.R;
import com.cydelor.user.android.base.helpers.ScreenHelper;
import com.cydelor.user.android.utils.LoggerUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;
import com.cydelor.user.android.utils.receivers.GpsLocationReceiver;

public class BaseActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,
        GpsLocationReceiver.GpsProviderReceiverListener {

    protected Toolbar toolbar;
    /**
     * Evaluated per instance, so each subclass logs under its own simple class name.
     */
    public String TAG = this.getClass().getSimpleName();
    private SweetAlertDialog locationWarningDialog;
    /**
     * Null until initGeneralDialogMessage runs, which must happen before showGeneralDialogMessage.
     */
    private SweetAlertDialog generalWarningDialog;
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this activity registers it again and re-checks
        // the current state.
        initGlobalListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationWarningDialog != null) {
            // Re-checked on resume, for example after returning from the location settings opened
            // by the dialog's button.
            if (GpsLocationReceiver.isGpsEnabled())
                hideLocationWarningDialog();
            else
                showLocationWarningDialog();
        }
    }


    protected void initGlobalListeners(){
        BaseApplication.getInstance().setConnectivityListener(this);
        BaseApplication.getInstance().setGpsListener(this);
        // Pushes a lost state immediately instead of waiting for a change event; a connected
        // network or an enabled GPS triggers nothing here.
        if (!ConnectivityReceiver.isConnected()){
            onNetworkConnectionChanged(false);
        }
        if (!GpsLocationReceiver.isGpsEnabled()){
            onGpsStatusChanged(false);
        }

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so that onResume finds the dialog already present.
        initWarningDialog();
    }

    protected View getRootView() {
        return findViewById(android.R.id.content);
    }

    protected int getContentViewId() {
        return getRootView().getId();
    }



    protected void setToolbar(int id) {
        toolbar = findViewById(id);
        setSupportActionBar(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    /**
     * No back-stack entry, so Back does not return to the fragment that was replaced.
     */
    protected void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getContentViewId(), fragment);
        transaction.commit();
    }

    protected void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getContentViewId(), fragment);
        // The entry is named after the fragment's class, so Back pops back to the previous
        // fragment.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    protected void setBackButtonEnabled(boolean isEnable) {
        // Call after setToolbar, or with a theme that supplies an action bar, because both lines
        // use the support action bar directly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isEnable);
        getSupportActionBar().setDisplayShowHomeEnabled(isEnable);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.e("ww2","base "+isConnected);
        // Only a lost connection is shown to the user; regaining it shows nothing.
        if(!isConnected)
        Messenger.showErrorMsg(getString(R.string.network_verify), BaseActivity.this);
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
        // The base class only logs; subclasses override this to react to GPS changes.
        LoggerUtil.d("onGpsStatusChangedBase");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Makes the toolbar's home/up arrow act like Back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initWarningDialog() {
        locationWarningDialog = Messenger.getWarningDialogInstance(this,
                getString(R.string.location_warning_title_dialog),
                getString(R.string.location_message),
                getString(R.string.go_to_settings),
                false, sweetAlertDialog -> ScreenHelper.launchSettingForLocation(this));
    }

    protected void initGeneralDialogMessage(Context context,String title,String msg,boolean showCancel,SweetAlertDialog.OnSweetClickListener listener,int typeOfDialog) {
        // Replaces any earlier general dialog; it is shown later through showGeneralDialogMessage.
        generalWarningDialog = Messenger.getGeneralWarningDialogInstance(this,title,msg,showCancel,listener,typeOfDialog);
    }

    protected void showGeneralDialogMessage(){
        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (!generalWarningDialog.isShowing()){
            generalWarningDialog.show();
        }
    }



    protected void showLocationWarningDialog() {
        if (!locationWarningDialog.isShowing())
            locationWarningDialog.show();
    }

    protected void hideLocationWarningDialog() {
        if (locationWarningDialog.isShowing()) {
            locationWarningDialog.dismissWithAnimation();
            // A new dialog replaces the dismissed one, so the next showLocationWarningDialog uses
            // a fresh instance.
            initWarningDialog();
        }
    }
}
