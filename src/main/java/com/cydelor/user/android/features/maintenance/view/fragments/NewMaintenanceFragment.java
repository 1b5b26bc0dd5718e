/*
 * Shows the new-maintenance screen. The fragment inflates a fixed layout and keeps no state; its
 * click handler has an empty body.
 */
package com.cydelor.user.android.features.maintenance.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelor.user.R;

public class NewMaintenanceFragment extends Fragment {

    /**
     * Needs to stay public and without arguments, because the framework uses this constructor when
     * it rebuilds the fragment after a state restore.
     */
    public NewMaintenanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_maintenance, container, false);
    }

    public void editTextClick(View view) {
    }
}
