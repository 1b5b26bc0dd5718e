/*
 * Shows one road request that the requests list passes in. It reads the request from the launching
 * intent and writes its details and address into one text view.
 */
package com.cydelor.user.android.features.myroadrequests.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.RoadRequestsData;

public class MyRequestDetails extends AppCompatActivity {

    @BindView(R.id.place_text_view)
    TextView placeTitle;

    private RoadRequestsData roadRequestsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_request_details);
        // Binding has to come after setContentView, because the views are looked up in the
        // window's content that was just set.
        ButterKnife.bind(this);

        // The key "DetailsData" must match the one that
        // MyRoadRequestsActivity.setDetailsObjectData writes. If the intent has no extras at all,
        // getExtras() returns null and this line throws.
        roadRequestsData = getIntent().getExtras().getParcelable("DetailsData");

        if (roadRequestsData != null) {
            // Joins details and address with one space. String concatenation turns a null field
            // into the text "null".
            placeTitle.setText(roadRequestsData.getDetails() + " " + roadRequestsData.getAddress());

        }

    }
}
