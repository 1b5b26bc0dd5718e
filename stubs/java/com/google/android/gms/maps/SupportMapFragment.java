// Stand-in for Play services maps (com.google.android.gms.maps), which needs a map renderer:
// a fragment whose view is a plain FrameLayout and which hands its GoogleMap to getMapAsync callers
// on the main looper once it has its view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handOver();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (getView() != null) handOver();
    }

    private void handOver() {
        for (OnMapReadyCallback callback : pending)
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        pending.clear();
    }
}
