/*
 * Shows the place picker: a Google Places autocomplete box limited to Egypt and a fixed list of
 * default choices, both feeding the presenter. The presenter decides what was picked and calls
 * back into finishActivity, which stores the location under KEY_LOCATION, sets the result code on
 * the host activity and closes it. It also toggles a progress view for the presenter and shows the
 * error code when the Google API client cannot connect.
 */
package com.cydelor.user.android.features.setdropoffandpickup.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.setdropoffandpickup.presenter.SetDropOffAndPickUpPresenterImpl;
import com.cydelor.user.android.features.setdropoffandpickup.view.activities.SetDropOffAndPickUpActivity;
import com.cydelor.user.android.features.setdropoffandpickup.view.interfaces.SearchView;
import com.cydelor.user.android.model.data.source.LocationObserver;

public class SetDropOffAndPickUpFragment extends BaseFragment
        implements GoogleApiClient.OnConnectionFailedListener,
        PlaceSelectionListener, SearchView, AdapterView.OnItemClickListener {
    private static final String TAG = "SearchFragmennt";
    @BindView(R.id.progress_bar_general)
    View loadingView;
    private ListView defaultChoicesListView;
    /**
     * The presenter must exist before onStart, since loadDefaultListView reads its choices.
     */
    private SetDropOffAndPickUpPresenterImpl presenter;

    /**
     * Returns a new fragment for each launch of the activity, so none outlives its activity.
     */
    public static SetDropOffAndPickUpFragment instance() {
        return new SetDropOffAndPickUpFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is rebuilt on every start, so the list always reflects getDefaultChoices.
        loadDefaultListView();
    }

    @Override
    protected void initPresenter() {
        presenter = new SetDropOffAndPickUpPresenterImpl(getContext(), this);
    }

    @Override
    protected void initComponents() {
        initAutoCompleteFragment();
        initDefaultListView();
    }

    private void initAutoCompleteFragment() {
        // The autocomplete fragment must already be registered with the activity's framework
        // fragment manager; if it is not found, the listener call throws NullPointerException.
        PlaceAutocompleteFragment autocompleteFragment = (PlaceAutocompleteFragment)
                getActivity().getFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        autocompleteFragment.setOnPlaceSelectedListener(this);
        // No place-type filter is applied, but results are limited to country code EG.
        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE)
                .setCountry("EG")
                .build();
        autocompleteFragment.setFilter(typeFilter);
    }

    private void initDefaultListView() {
        // getView is non-null only after onCreateView, so this must run once the layout is
        // inflated.
        defaultChoicesListView = (ListView) getView().findViewById(R.id.list_default_choices);
        defaultChoicesListView.setOnItemClickListener(this);
    }

    private void loadDefaultListView() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.text_default, presenter.getDefaultChoices());
        defaultChoicesListView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishActivity(LocationObserver.Location location, int code) {
        // location is null for Pin location and Skip location; the caller tells choices apart by
        // the result code, for example 12 for Home.
        Intent intent = new Intent();
        intent.putExtra(SetDropOffAndPickUpActivity.KEY_LOCATION, location);
        getActivity().setResult(code, intent);
        getActivity().finish();
    }

    /**
     * Callback method from PlaceAutocompleteFragment.
     * called after user select search result.
     *
     * @param place the Place object that user selected from list.
     */
    @Override
    public void onPlaceSelected(Place place) {
        // A pick from search ends with result code 16 and carries the place's coordinates and
        // name.
        presenter.selectPlaceFromSearch(place);
    }

    @Override
    public void onError(Status status) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());

        Toast.makeText(getContext(), "Could not connect to Google API Client: Error " +
                connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index, which matches the index in the presenter's default choice
        // list because the adapter is built from that list.
        presenter.setItemClicked(position);
    }

    @Override
    public void requestLocationPermission(int locationRequestCode) {
        // The outcome is delivered to the activity's onRequestPermissionsResult with the same
        // request code.
        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                locationRequestCode);
    }

    @Override
    public void showLoadingDialog(String message) {
        // The message is ignored; only the inline progress view is shown.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

}
