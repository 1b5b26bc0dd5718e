/*
 * Shows the user's past trips in a paged list. initPresenter shows the gif loader and starts the
 * presenter, which answers through onTripReceived or onError. onTripReceived builds the adapter
 * over pastTripList; that same list object is then changed in place by the load-more listener and
 * by onMoreTripReceived, so the adapter sees every change. A row click goes to the presenter,
 * which reaches navigateToTripDetail to open the detail screen. Views and the list are only set up
 * in onCreateView, so presenter callbacks must come after it.
 */
package com.cydelor.user.android.features.trips.view.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.trips.presenter.PastTripsPresenterImpl;
import com.cydelor.user.android.features.trips.view.activities.TripDetailsActivity;
import com.cydelor.user.android.features.trips.view.adapters.PastTripsAdapter;
import com.cydelor.user.android.features.trips.view.interfaces.PastTripVieww;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class PastTripsFragment extends BaseFragment implements PastTripVieww, PastTripsAdapter.OnPastTripItemClickListener {

    /**
     * Error or message text, shown by onError and by the two reset methods.
     */
    @BindView(R.id.text_view_empty)
    TextView errorTv;

    @BindView(R.id.recycler_view)
    RecyclerView tripsRv;


    private PastTripsAdapter adapter;

    /**
     * Animated loader shown by showLoadingDialog and hidden by dismissLoadingDialog.
     */
    @BindView(R.id.family_gif)
    GifView gifView;
    private PastTripsPresenterImpl pastTripsPresenter;
    protected Handler handler;
    /**
     * Backing list shared with the adapter; while more trips load, its last element is a null
     * placeholder.
     */
    private List<TripHistoryModel> pastTripList;
    /**
     * Shown by checkBackground only when the list holds no rows.
     */
    @BindView(R.id.no_data_view)
    FrameLayout noDataView;

    private View fragmentView;

    /**
     * Takes no arguments, so there is no Bundle to restore.
     */
    public static PastTripsFragment getInstance()
    {
        return new PastTripsFragment();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_recycler, container, false);
        ButterKnife.bind(this, fragmentView);

        // The handler and the list are recreated with each new view, and any earlier contents are
        // dropped.
        handler = new Handler();
        pastTripList = new ArrayList<>();
        noDataView.setVisibility(View.GONE);


        return fragmentView;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initPresenter() {

        // The loader stays visible until onTripReceived or onError hides it.
        showLoadingDialog("loading");
        pastTripsPresenter = new PastTripsPresenterImpl(this, getContext());
        pastTripsPresenter.onCreate();
    }

    private void setupRecyclerView(List<TripHistoryModel> trips) {

        tripsRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        tripsRv.setLayoutManager(layoutManager);
        tripsRv.setItemAnimator(new DefaultItemAnimator());

        // Each load (every onStart) starts the list and its paging listener afresh.
        tripsRv.clearOnScrollListeners();
        pastTripList.clear();
        pastTripList.addAll(trips);

        // Runs after the list is filled, so an empty result shows the no-data view at once.
        checkBackground();

        // A new adapter on each load replaces the old one and its load-more listener.
        adapter = new PastTripsAdapter(pastTripList, tripsRv);
        adapter.setOnItemClickListener(PastTripsFragment.this);
        tripsRv.setAdapter(adapter);

        adapter.setOnLoadMoreListener(() -> {
            // An empty list has no last trip to page from, and get(size - 1) would throw. The
            // last loaded trip's id is the paging cursor for the next request.
            if (pastTripList.isEmpty()) return;
            TripHistoryModel lastModel = pastTripList.get(pastTripList.size() - 1);

            // null item acts as the loading row until more trips arrive
            pastTripList.add(null);
            // The placeholder's index is the new size minus one. For example, 10 trips become 11
            // entries, and the loading row is at index 10.
            adapter.notifyItemInserted(pastTripList.size() - 1);
            pastTripsPresenter.getMoreTrips(lastModel.getTripId());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000);

        });
    }

    @Override
    public void showLoadingDialog(String dialogText) {
        gifView.setGifResource(R.drawable.new_gif);
        gifView.setVisibility(View.VISIBLE);

        gifView.play();

    }

    @Override
    public void dismissLoadingDialog() {
        gifView.pause();

        gifView.setVisibility(View.GONE);
    }

    @Override
    public void onTripReceived(List<TripHistoryModel> trips) {

        dismissLoadingDialog();
        setupRecyclerView(trips);

    }

    @Override
    public void onMoreTripReceived(List<TripHistoryModel> moreTrips) {
        // Expects the last element to be the null placeholder added by the load-more listener.
        // With 11 entries it is removed at index 10, and notifyItemRemoved(size) reports that same
        // index 10.
        pastTripList.remove(pastTripList.size() - 1);
        adapter.notifyItemRemoved(pastTripList.size());
        pastTripList.addAll(moreTrips);
        // A full refresh covers all the appended trips at once.
        adapter.notifyDataSetChanged();
        adapter.setLoaded();
        checkBackground();
    }

    private void checkBackground() {
        if (pastTripList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else
            noDataView.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        // Shows errorTv with whatever text it already holds.
        dismissLoadingDialog();
        errorTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToTripDetail(int tripId) {
        startActivity(TripDetailsActivity.getLaunchIntent(getContext(), tripId));
    }

    @Override
    public void onItemClick(TripHistoryModel trip) {
        // The click is routed through the presenter with only the trip id, and the presenter then
        // calls navigateToTripDetail.
        pastTripsPresenter.navigateToTripDetailActivity(trip.getTripId());
    }

    public void resetRescyclerViewtohide() {
        // INVISIBLE keeps the list's layout space while the message takes its place.
        tripsRv.setVisibility(View.INVISIBLE);
        errorTv.setText(getString(R.string.no_coming_trips));
        errorTv.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    /**
     * The reverse of resetRescyclerViewtohide. It sets the same text but makes it INVISIBLE, and
     * both methods also hide the loader.
     */
    public void resetRescyclerViewtoShow() {
        tripsRv.setVisibility(View.VISIBLE);
        errorTv.setText(getString(R.string.no_coming_trips));
        errorTv.setVisibility(View.INVISIBLE);
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
