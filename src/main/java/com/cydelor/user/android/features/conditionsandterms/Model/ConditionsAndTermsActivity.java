/*
 * Shows the conditions and terms. onCreate picks "EN" or "AR" from the current language flag and
 * asks FireRequests for the terms in that language. The callback sets up the RecyclerView with a
 * new ConditionAndTermsAdapter and hides the progress bar. Until that callback runs, the list has
 * no adapter and the progress bar stays visible.
 */
package com.cydelor.user.android.features.conditionsandterms.Model;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.cydelor.user.R;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.communications.FireRequests;

public class ConditionsAndTermsActivity extends AppCompatActivity {


    public RecyclerView rv_terms;
    ProgressBar progressBar;
    String language;

    public ConditionAndTermsAdapter termsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conditions_and_terms);
        setTitle("Conditions and Terms");
        rv_terms = (RecyclerView) findViewById(R.id.recycler_view_conditions_and_terms);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_general);
        // A true flag means English; false requests Arabic.
        if(CurrentLanguage.getCurrentLanguage()){
            language = "EN";
        } else language = "AR";
        FireRequests.getTermsAndCondition(terms -> {
            rv_terms.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_terms.setItemAnimator(new DefaultItemAnimator());
            // The application context is passed, so rows are inflated with the app's theme rather
            // than this activity's.
            termsAdapter = new ConditionAndTermsAdapter(getApplicationContext(), terms);
            rv_terms.setAdapter(termsAdapter);
            progressBar.setVisibility(View.GONE);
        },language);
    }
}
