/*
 * Runs at launch: while a bundled video plays, it applies the saved locale and, when a web-service
 * key and a stored user both exist, requests basic client info. The reply's balance is saved to
 * preferences and its body is attached to the main-screen intent. A Handler posted from onCreate
 * decides the route later, so the extra only travels with the intent if the reply arrived before
 * that delay ran out. The shared intent field links the network callback to navigateToHome.
 */
package com.cydelor.user.android.features.splash;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import com.cydelor.user.R;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.base.constants.NavConstants;
import com.cydelor.user.android.base.helpers.SessionHelper;
import com.cydelor.user.android.features.login.view.activities.WelcomeActivity;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.BaseService;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BasicObjectInfo;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays the splash video, applies the saved language, starts fetching basic client info, then
 * sends the user to welcome or main after five seconds.
 */
public class SplashActivity extends AppCompatActivity {


    private static final int SECONDS_NUMBER = 1;
    private static final String TAG = "SplashActivity";
    /**
     * Built in onCreate for the main screen; the info callback may add an extra to it before
     * navigateToHome starts it.
     */
    Intent intent;
    private BaseService baseService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        intent = new Intent(SplashActivity.this, MainActivity.class);

        getWindow().setFormat(PixelFormat.UNKNOWN);
        VideoView videoHolder = findViewById(R.id.videoView);
        // The URI combines the package name with the raw resource id so the VideoView can play a
        // file bundled inside the app.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_animation_video);
        videoHolder.setVideoURI(video);

        videoHolder.requestFocus();
        videoHolder.start();

        getLang();

        getBasicClientInfo();

        // The route is chosen after a fixed 5000 ms, whether or not the info request has finished.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkCurrentUser();
            }
        }, 5000);
    }


    /**
     * Reads "lang" from preferences; the value "def" keeps the device locale, and any other value
     * is used as a language code for both the default locale and this context's resources.
     */
    private void getLang() {

        String language = PrefUtils.getString(this, "lang");

        if (!language.equals("def")) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    private void countSplashDown(int seconds) {
        // Checks the current user after a delay of five seconds per unit.
        Timer timer = new Timer();
        // The TimerTask runs on the Timer's own thread, not on the main thread the Handler in
        // onCreate uses; seconds 1 gives a 5000 ms delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkCurrentUser();
            }
        }, seconds * 5000);
    }


    /**
     * Starts main with whatever extras the info callback has put on intent, then finishes so Back
     * does not return to the splash.
     */
    private void navigateToHome() {
        startActivity(intent);
        finish();
    }

    private void navigateToWelcome() {
        startActivity(WelcomeActivity.getLaunchIntent(this));
        finish();
    }


    /**
     * Both the session user and the Realm record must exist to open main; if either is missing the
     * user goes to welcome.
     */
    private void checkCurrentUser() {

        if (SessionHelper.getUser() == null || RealmQueries.getCurrentUserData() == null) {

            navigateToWelcome();

        } else {
            navigateToHome();
        }


    }

    /**
     * Skips the request entirely when there is no web-service key or no stored user, so main then
     * opens without the info extra.
     */
    private void getBasicClientInfo() {
        String webServiceKey = PrefUtils.getWebServiceKeyPref(SplashActivity.this);

        if (webServiceKey != null && RealmQueries.getCurrentUserData() != null) {

            baseService = NetworkModule.provideRetrofit(this, webServiceKey).create(BaseService.class);
            // The client id sent to the service is the Realm user's sql id.
            int clientId = RealmQueries.getCurrentUserData().getSqlId();
            MobileConfigurationDetails.getMobileId(this);
            MobileConfigurationDetails.getVersionProjectCode(this);

            Call<BasicObjectInfo> call = baseService.getBasicClientData(clientId, 4, StatusCodeConfiguration.ANDROID_KEY);

            call.enqueue(new Callback<BasicObjectInfo>() {
                @Override
                public void onResponse(Call<BasicObjectInfo> call, Response<BasicObjectInfo> response) {
                    // An answer with no body is passed over as a failure is.
                    if (response.body() != null) {
                        // The balance is cast to float and stored under "user_balance"; the whole
                        // body then becomes the main-screen extra.
                        PrefUtils.saveFloat(SplashActivity.this, "user_balance", (float) response.body().getBasicContentInfo().getBalance());
                        intent.putExtra(NavConstants.BASIC_INFO_MODEL_KEY, response.body());
                    }

                }

                // A failure leaves intent without the extra, and main still opens without it.
                @Override
                public void onFailure(Call<BasicObjectInfo> call, Throwable t) {

                }

            });
        }


    }

}
