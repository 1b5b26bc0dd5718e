// Stand-in for Play services places (com.google.android.gms.location.places), which needs the Play services host:
// places are searched in the list of stubs/data/places.json (id, name, address, lat, lng), matching the
// query text in the name or the address, whatever its case. The list holds places in Egypt only (so a
// filter narrows nothing), and the bounds, which only bias the real search, are not needed to rank so few.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public class GeoDataApi {
    private List<Place> places;

    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                              LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : search(query)) predictions.add(new AutocompletePrediction(place, query.trim()));
        return new PendingResult<>(new AutocompletePredictionBuffer(predictions, new Status(0, "OK")));
    }

    /** Not a call of the real API: the places whose name or address holds the query, for the autocomplete widget. */
    public synchronized List<Place> search(String query) {
        List<Place> found = new ArrayList<>();
        String text = query.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return found;
        for (Place place : places())
            if (place.getName().toString().toLowerCase(Locale.ROOT).contains(text)
                    || place.getAddress().toString().toLowerCase(Locale.ROOT).contains(text)) found.add(place);
        return found;
    }

    /** Not a call of the real API: every listed place, also for the geocoder's stand-in. */
    public synchronized List<Place> places() {
        if (places != null) return places;
        try (InputStream in = GeoDataApi.class.getResourceAsStream("/places.json")) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            places = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                places.add(new Place(o.getString("id"), o.getString("name"), o.getString("address"),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
            }
            return places;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("places.json can't be read", e);
        }
    }
}
