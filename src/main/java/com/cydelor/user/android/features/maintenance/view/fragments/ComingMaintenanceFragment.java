/*
 * Shows the upcoming-maintenance screen. The fragment only inflates a fixed layout and keeps no
 * state or logic of its own.
 */
package com.cydelor.user.android.features.maintenance.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydelor.user.R;

public class ComingMaintenanceFragment extends Fragment {

    /**
     * Needs to stay public and without arguments, because the framework recreates fragments
     * through this constructor.
     */
    public ComingMaintenanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_coming_maintenance, container, false);
    }

}
