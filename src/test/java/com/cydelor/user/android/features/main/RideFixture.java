package com.cydelor.user.android.features.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cydelor.user.R;
import com.cydelor.user.android.AppFixture;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.webservice.WebServiceServer;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.core.GeoHash;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The rides' other sides: the driver app's Firebase nodes, the server's records, and the main
 * screen reached as the app reaches it.
 */
public final class RideFixture {
    public static final int TRIP = 3100;

    private RideFixture() {
    }

    /** The seeded rider's main screen with a free economy car (driver 501) near the device, its data loaded. */
    public static ActivityController<MainActivity> openMain() {
        return openMain(() -> {
        });
    }

    /** The same, with what the other sides did between the sign-in and the main screen. */
    public static ActivityController<MainActivity> openMain(Runnable before) {
        placeCar(2, "501", 30.05, 31.24);
        Intent signedIn = AppFixture.signInSeededRider();
        before.run();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signedIn).setup();
        TextView fare = main.get().findViewById(R.id.text_view_start_fare);
        AppFixture.waitFor(() -> fare.length() > 0);
        return main;
    }

    /** The rider asks for a ride, which the nearest driver takes, taken the given minutes ago, at the status. */
    public static ActivityController<MainActivity> ride(int minutesAgo, int status) {
        ActivityController<MainActivity> main = openMain();
        main.get().findViewById(R.id.button_request).performClick();
        accept(minutesAgo, status);
        return main;
    }

    /** Writes a node, given as JSON (null removes it), as the driver app does. */
    public static void write(String path, String json) {
        FirebaseDatabase.getInstance().getReference(path).setValue(new Gson().fromJson(json, Object.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The node's value as the driver app would read it, or null. */
    public static Object read(String path) {
        return read(FirebaseDatabase.getInstance().getReference(path));
    }

    /** A node's value as the app would read it once. */
    public static Object read(DatabaseReference node) {
        Object[] value = new Object[1];
        boolean[] read = new boolean[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppFixture.waitFor(() -> read[0]);
        return value[0];
    }

    /** A free car of the trip class at the point, in GeoFire's form. */
    public static void placeCar(int tripClassType, String driverId, double lat, double lng) {
        write("availableCars/" + tripClassType + "/" + driverId,
                "{g:'" + new GeoHash(new GeoLocation(lat, lng)).getGeoHashString() + "', l:[" + lat + "," + lng + "]}");
    }

    /**
     * Driver 501 takes the rider's request: the driver app records trip TRIP with the server,
     * taken the given minutes ago, and writes it under newTrip with the status.
     */
    public static void accept(int minutesAgo, int status) {
        WebServiceServer.addTrip("{tripId:" + TRIP + ", clientId:1001, driverId:501, tripClassID:2, status:0, createdIn:"
                + (System.currentTimeMillis() - minutesAgo * 60000L) + "}");
        write("newTrip/501/1001", "{status:" + status + ", riderId:1001, tripId:" + TRIP + ", tripClassType:2,"
                + " pickUp:{latitude:30.0444, longitude:31.2357}, dropOff:{latitude:30.0714, longitude:31.0174, title:'Smart Village'},"
                + " driverInfo:{name:'Ahmed Mahmoud', phone:'01011112222', photo:'', rate:4.8},"
                + " vehicleInfo:{brandModel:'Hyundai Elantra', palate:'ABC 4567'}, tripLocation:{latitude:30.05, longitude:31.24}}");
    }

    /** The server's record in the list whose key has the value (clients, trips, calls). */
    public static JsonObject server(String list, String key, int value) {
        try {
            Field db = WebServiceServer.class.getDeclaredField("db");
            db.setAccessible(true);
            for (JsonElement row : ((JsonObject) db.get(null)).getAsJsonArray(list))
                if (row.getAsJsonObject().has(key) && row.getAsJsonObject().get(key).getAsInt() == value) return row.getAsJsonObject();
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The map of the screen (its fragments), as its map fragment hands it over. */
    public static GoogleMap map(FragmentManager fragments) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragments.findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Whether a marker of the map stands at the latitude, once markers have moved. */
    public static boolean markerAt(FragmentManager fragments, double latitude) {
        idleMainLooper(1, TimeUnit.SECONDS);
        for (Marker marker : map(fragments).getMarkers())
            if (marker.getPosition().latitude == latitude) return true;
        return false;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the alert on top. */
    public static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog ? ((TextView) dialog.findViewById(R.id.content_text)).getText().toString() : null;
    }
}
