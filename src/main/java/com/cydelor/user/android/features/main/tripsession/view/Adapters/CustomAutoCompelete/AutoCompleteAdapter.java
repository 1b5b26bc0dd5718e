/*
 * Shows a suggestion list with three fixed rows (home, work and a map-pin choice) followed by
 * place predictions from the Google Places API. The filter queries the API for the typed text on
 * its worker thread and passes the predictions to publishResults, which stores them in mResultList
 * and refreshes the list. getCount and getView then show them after the fixed rows. Tapping the
 * home or work row posts a LocationChangedEvent on the default EventBus, and tapping the pin row
 * posts the plain string "pin", so subscribers must handle a String event.
 */
package com.cydelor.user.android.features.main.tripsession.view.Adapters.CustomAutoCompelete;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.cydelor.user.R;
import com.cydelor.user.android.features.main.tripsession.view.Adapters.CustomAutoCompelete.EventBusPackage.LocationChangedEvent;
import com.cydelor.user.android.features.setdropoffandpickup.presenter.SetDropOffAndPickUpPresenterImpl;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ParcelCreator")
public class AutoCompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    public static final int HOME_CUSTOM_LIST_ITEM_POSITION = 0;
    public static final int WORK_LIST_ITEM_POSITION = 1;
    public static final int HOME_RESULT_CODE = 12;
    public static final int WORK_RESULT_CODE = 13;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Passed to getPrimaryText and getSecondaryText, which apply this style to the parts of each
     * prediction that match the typed text.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    private AutocompleteFilter mPlaceFilter;
    private LatLngBounds mBounds;
    View view;
    private LoginContent userData;
    private static final String HOME = "Home";
    private static final String WORK = "Work";
    public static final int PIN_POSITION = 2;

    public static final int SAVED_PLACES_LIST_ITEM_POSITION = 3;

    /**
     * Filled in on each query and read by getView, so both methods share it.
     */
    private SetDropOffAndPickUpPresenterImpl presenter;
    public AutoCompleteAdapter(Context context, GoogleApiClient googleApiClient,
                               LatLngBounds bounds, AutocompleteFilter filter,View view) {
        // The base layout and text id are not used for display, because getView inflates its own
        // layouts for every row.
        super(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
        // The saved home and work data is read once here, so the fixed rows and their click events
        // use this snapshot for the life of the adapter.
        this.userData = RealmQueries.getCurrentUserData();
        this.view = view;

    }
    public void setBounds(LatLngBounds bounds) {
        // Takes effect on the next filter pass, because getAutocomplete reads mBounds on each
        // query.
        mBounds = bounds;
    }
    /**
     * This list is assigned only in publishResults, and only when a filter pass returns at least
     * one prediction. Until then only the three fixed rows are counted.
     */
    private ArrayList<AutocompletePrediction> mResultList;
    @Override
    public int getCount() {
        // The fixed rows come first, so with five predictions this returns 3 + 5 = 8, and row 3
        // shows prediction 0.
        return SAVED_PLACES_LIST_ITEM_POSITION + (mResultList == null ? 0 : mResultList.size());
    }
    @Override
    public AutocompletePrediction getItem(int position) {
        // Takes an index into the prediction list, not a list row. getView subtracts the three
        // fixed rows before calling it.
        return mResultList.get(position);
    }

    // The first three rows are fixed entries (home, work, pin); the rest show predictions.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

if (position==HOME_CUSTOM_LIST_ITEM_POSITION)
{
    View custom_home_list_item= getCustomListItemView(parent,HOME_CUSTOM_LIST_ITEM_POSITION, R.layout.custom_auto_complete_list_item);
    custom_home_list_item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Builds the event from the saved home coordinates and address. The position constant
            // in the event tells subscribers which fixed row was tapped.
            LocationObserver.Location location=new LocationObserver.Location(new LocationObserver.Location.LatLng(userData.getHomeLat(),userData.getHomeLoN()),
                    userData.getHomeAddress());
           EventBus.getDefault().post(new LocationChangedEvent(location.latLng.latitude,location.latLng.longitude,location, userData.getHomeAddress(),HOME_CUSTOM_LIST_ITEM_POSITION));
        }
    });
    return custom_home_list_item;
}else if (position==WORK_LIST_ITEM_POSITION)
{
    View custom_work_list_item= getCustomListItemView(parent,WORK_LIST_ITEM_POSITION, R.layout.custom_auto_complete_list_item);
    custom_work_list_item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same as the home row, but with the saved work coordinates and address, tagged with
            // WORK_LIST_ITEM_POSITION.
            LocationObserver.Location location=new LocationObserver.Location(new LocationObserver.Location.LatLng(userData.getWorkLat(),userData.getWorkLon()),
                    userData.getWorkAddress());
           EventBus.getDefault().post(new LocationChangedEvent(location.latLng.latitude,location.latLng.longitude, location,userData.getWorkAddress(),WORK_LIST_ITEM_POSITION));

        }
    });
    return custom_work_list_item;
}else if (position==PIN_POSITION)
{
    View pin_item= getCustomListItemView(parent,PIN_POSITION, R.layout.custom_auto_complete_list_item);
    pin_item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            EventBus.getDefault().post("pin");

        }
    });
    return pin_item;
}
else
{
    // Shifts the list row back by the three fixed rows, so row 4 reads prediction 1.
    final AutocompletePrediction item = getItem(position - SAVED_PLACES_LIST_ITEM_POSITION);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.default_auto_complete_item, parent, false);
    TextView sectorTextView = (TextView) view.findViewById(R.id.title_id);
    TextView addressTextView = (TextView) view.findViewById(R.id.desc_id);
    sectorTextView.setText(item.getPrimaryText(STYLE_BOLD));
    addressTextView.setText(item.getSecondaryText(STYLE_BOLD));
    return view;
}
    }

    private View getCustomListItemView(ViewGroup parent, int position, int layoutId) {

        View custom_list_item= LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        TextView sector_item = (TextView) custom_list_item.findViewById(R.id.title_id);
        TextView address_item = (TextView) custom_list_item.findViewById(R.id.desc_id);
        ImageView imageView=(ImageView)custom_list_item.findViewById(R.id.search_iv);
        if (position==HOME_CUSTOM_LIST_ITEM_POSITION)
        {
            sector_item.setText(HOME);
            imageView.setImageResource(R.drawable.ic_home);
            // The address line is set only when an address is saved. Otherwise the layout's own
            // text stays in place.
            if (userData.getHomeAddress()!=null)
            address_item.setText(userData.getHomeAddress());
        }else if (position==WORK_LIST_ITEM_POSITION)
        {
            imageView.setImageResource(R.drawable.ic_work);
            sector_item.setText(WORK);
            if (userData.getWorkAddress()!=null)
            address_item.setText(userData.getWorkAddress());
        }
        else if (position==PIN_POSITION)
        {
            imageView.setImageResource(R.drawable.ic_location);
            // The pin row always shows fixed string resources, not user data.
            sector_item.setText(R.string.pin);
            address_item.setText(R.string.pin_location);
        }
        return custom_list_item;
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults filterResults = new FilterResults();
                ArrayList<AutocompletePrediction> filterData=new ArrayList<>();

                if (text!=null)
                {
                    // Null text keeps the empty list and gives a count of 0. getAutocomplete
                    // itself may return null, which the count check below also turns into 0.
                    filterData = getAutocomplete(text);
                }
                filterResults.values = filterData;
                if (filterData!=null)
                {
                    filterResults.count = filterData.size();
                }else
                {
                    filterResults.count=0;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. A non-empty result replaces the stored predictions. An
                // empty or null result only invalidates the list and leaves the previous
                // mResultList as it was.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }

            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // Passing null gives the prediction's full text without styling spans. This is
                    // the text used when a prediction is turned into a string.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        // When the client is not connected, no query is made and null is returned, which the
        // filter reports as zero results.
        if (mGoogleApiClient.isConnected()) {
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi
                            .getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                           mBounds, mPlaceFilter);
            // Wait for predictions, set the timeout.
            AutocompletePredictionBuffer autocompletePredictions = results
                    .await(60, TimeUnit.SECONDS);
            // The await call blocks the worker thread for up to 60 seconds before this status is
            // read.
            final Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                Toast.makeText(getContext(), "Error contacting API: " + status.toString(),
                        Toast.LENGTH_SHORT).show();
                // The buffer is released before returning null on failure.
                autocompletePredictions.release();

                return null;
            }
            // Copies the predictions into a plain ArrayList of frozen objects and closes the
            // buffer. The returned items stay usable after the buffer is closed, so publishResults
            // can keep them for getView.
            return DataBufferUtils
                    .freezeAndClose(autocompletePredictions);
        }
        return null;
    }

}
