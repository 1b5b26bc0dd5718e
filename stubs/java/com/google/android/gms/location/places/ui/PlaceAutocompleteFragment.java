// Stand-in for Play services places (com.google.android.gms.location.places.ui), which needs the Play services host:
// a platform fragment with a search box; the places found for its text are listed under it, and
// tapping one hands it to the listener.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;

public class PlaceAutocompleteFragment extends Fragment {
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(inflater.getContext());
        search.setHint(android.R.string.search_go);
        ListView results = new ListView(inflater.getContext());
        ArrayAdapter<Place> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        results.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.clear();
                adapter.addAll(Places.GeoDataApi.search(s.toString()));
            }
        });
        results.setOnItemClickListener((parent, view, position, id) -> {
            Place place = adapter.getItem(position);
            search.setText(place.getName());
            adapter.clear();
            listener.onPlaceSelected(place);
        });
        layout.addView(search);
        layout.addView(results);
        return layout;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** The place list holds places in Egypt only, so the filter narrows nothing. */
    public void setFilter(AutocompleteFilter filter) {
    }
}
