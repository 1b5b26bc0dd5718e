/*
 * Collects a star rating and a comment for a finished trip and sends them to the backend. onCreate
 * reads the trip, fare and id values from the intent extras. The send button checks the input,
 * shows a spinner and posts the rating through the Retrofit service. When the status is success,
 * the local trip path and the remote trip records are removed, and only when that removal calls
 * back does the screen go back to the main activity. Each failure path shows a message and hides
 * the spinner.
 */
package com.cydelor.user.android.features.RateDriver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.R;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateDriverActivity extends AppCompatActivity {

    Integer tripId;
    String TotalCost;

    private TripUserService tripUserService;
    @BindView(R.id.rating_bar_driver)
    RatingBar driverRatingBar;
    @BindView(R.id.comment_edit_text)
    EditText commentEt;
    @BindView(R.id.totalfarevalue)
    TextView totalfarevalue;


    @BindView(R.id.button_send_feedback)
    Button sendFeedback;


    /**
     * Starts at 0 and is overwritten from the rating bar on every send.
     */
    Integer Rate = 0;
    String rateText;
    String Comment;
    private KProgressHUD hud;
    private String userSqlId;
    private String driverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_driver);
        ButterKnife.bind(this);
        // The service is created once for this activity, using the web-service key stored in
        // preferences.
        tripUserService = NetworkModule.provideRetrofit(this, PrefUtils.getWebServiceKeyPref(this)).create(TripUserService.class);

        // getInt returns 0 when the tripId key is absent, and getString returns null for a missing
        // string key.
        tripId = getIntent().getExtras().getInt("tripId");
        TotalCost = getIntent().getExtras().getString("totlaCost");
        userSqlId = getIntent().getExtras().getString("userSqlId");
        driverId = getIntent().getExtras().getString("driverId");


        if (tripId != null || TotalCost != null) {
            totalfarevalue.setText(TotalCost);
        }
    }

    @OnClick(R.id.button_send_feedback)
    void send_feedback() {
        showProgressHud();

        // The bar's float rating is rounded to a whole star, so 3.5 becomes 4 and 2.4 becomes 2;
        // the result is then parsed back into an Integer.
        rateText = String.valueOf(Math.round(driverRatingBar.getRating()));

        Rate = Integer.valueOf(rateText);

        Comment = commentEt.getText().toString();

        // Needs both a non-empty comment and at least one star; an empty comment or a zero rating
        // goes to the else branch.
        if (!(Comment.equals("")) && !(Rate <= 0)) {
            tripUserService.setDriverTripRate(tripId, Rate, Comment).enqueue(new Callback<BaseResponse>() {

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // A null body or any status other than the success code counts as a failed
                    // send.
                    if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                        RealmQueries.deleteTripPath();
                        // The spinner is dismissed and the screen leaves only inside this removal
                        // callback, after the rating has already been accepted.
                        FireRequests.removeUserTripPathAndTrip(userSqlId, driverId, object -> {
                            dismissProgressHud();

                            Intent intent = new Intent(RateDriverActivity.this, MainActivity.class);
                            intent.putExtra("fromRateActivity", "tripEnded");
                            // CLEAR_TOP brings an existing MainActivity back and closes the
                            // activities above it, this one included; the extra tells it the trip
                            // has ended.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        });

                    } else {
                        Messenger.showErrorMsg(getString(R.string.error_occurred), RateDriverActivity.this);
                        dismissProgressHud();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Reached when no response arrives, for example on a network error, so the
                    // message asks the user to check the connection.
                    Messenger.showErrorMsg(getString(R.string.network_verify), RateDriverActivity.this);
                    dismissProgressHud();
                }
            });
        } else {
            // The spinner was shown before validation, so this branch also has to hide it.
            Messenger.showErrorMsg(getString(R.string.rate_data_entered), this);
            dismissProgressHud();

        }
    }

    void showProgressHud() {
        // The HUD is created once on first use and reused after that, so repeated sends show the
        // same dialog again.
        if (hud == null) {
            hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setSize(100, 100);
            hud.show();
        } else hud.show();
    }

    void dismissProgressHud() {

        if (hud != null)
            hud.dismiss();
    }


}
