/*
 * Shows past trips in a RecyclerView with paging. A null entry in the list becomes a loading row
 * with a spinner, and every other entry becomes a trip row. A scroll listener set up by the
 * constructor calls the OnLoadMoreListener when the end is near. It then sets loading, which
 * blocks further calls until the owner calls setLoaded. Row taps pass the TripHistoryModel to the
 * registered OnPastTripItemClickListener.
 */
package com.cydelor.user.android.features.trips.view.adapters;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.features.trips.view.interfaces.OnLoadMoreListener;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripHistoryModel;
import com.cydelor.user.android.utils.TimeUtil;

import java.util.List;

public class PastTripsAdapter extends RecyclerView.Adapter {

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more call until setLoaded is called; while it is true, scrolling triggers
     * no further loads.
     */
    private boolean loading;
    /**
     * The number of positions short of the last item that still count as reaching the end.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private OnPastTripItemClickListener onItemClickListener;

    public interface OnPastTripItemClickListener {
        void onItemClick(TripHistoryModel trip);
    }

    public void setOnItemClickListener(PastTripsAdapter.OnPastTripItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private List<TripHistoryModel> trips;

    public PastTripsAdapter(List<TripHistoryModel> trips, RecyclerView recyclerView) {
        this.trips = trips;

        // Load-more only works with a LinearLayoutManager, and it must be set before this
        // constructor runs. With any other manager, or none, no scroll listener is added and
        // load-more never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible position plus the threshold reaches the item
                    // count and that sum is a multiple of 19. With 19 items and last visible
                    // position 18, the sum is 18+1=19, 19<=19 and 19%19==0, so it loads. With 20
                    // items and last visible position 19, the sum is 20, which is not a multiple
                    // of 19, so nothing happens.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold) && ((lastVisibleItem + visibleThreshold) % 19) == 0) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so setLoaded is still needed
                        // before another load can fire.
                        loading = true;
                    }

                }
            });
        }


    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // viewType comes from getItemViewType: 1 for a trip, 0 for a null placeholder.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.past_trip_item, parent, false);

            vh = new TripViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_bar_general, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checking the holder's class keeps the cast below matched to the layout inflated in
        // onCreateViewHolder.
        if (holder instanceof TripViewHolder) {

            final TripHistoryModel tripModel = trips.get(position);

            TripViewHolder tripViewHolder = (TripViewHolder) holder;

            tripViewHolder.tripPickUp.setText(tripModel.getPickTit());

            tripViewHolder.tripDropOff.setText(tripModel.getDropTit());

            tripViewHolder.tripCreateIn.setText(TimeUtil.getTimeFormat(tripModel.getCreatedIn()));

            tripViewHolder.tripTotalFair.setText(String.valueOf(Math.round(tripModel.getTotalFare())) + " L.E");

            if(CurrentLanguage.getCurrentLanguage()){
                tripViewHolder.tripState.setText(tripModel.geteTripSta());
            }else {
                tripViewHolder.tripState.setText(tripModel.getTripSta());
            }


            // The listener field is read when the tap happens, not at bind time, so
            // setOnItemClickListener must have been called before any row is tapped.
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(tripModel));
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Adding null to the list is how a loading row appears; it is drawn with the spinner
        // layout.
        return trips.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (trips == null) ? 0 : trips.size();
    }

    /**
     * Both holders take their views from ButterKnife bindings matched to their field names, so
     * renaming a field means updating its binding class too.
     */
    public static class TripViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trip_history_pick_up)
        TextView tripPickUp;

        @BindView(R.id.trip_history_drop)
        TextView tripDropOff;

        @BindView(R.id.trip_history_trip_state)
        TextView tripState;

        @BindView(R.id.trip_history_create_in)
        TextView tripCreateIn;

        @BindView(R.id.trip_history_total_fare)
        TextView tripTotalFair;

        public TripViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar_general)
        ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
