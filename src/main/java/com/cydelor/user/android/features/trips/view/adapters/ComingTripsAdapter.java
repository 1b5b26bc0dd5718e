/*
 * Feeds upcoming booked trips into a RecyclerView, one swipeable row per trip. Each row shows
 * pickup, drop-off, creation time, class name and rounded fare, and its swipe layout exposes edit
 * and delete actions. Taps on the card, edit and delete are passed to the UpcomingTripsPresenter
 * together with the trip and its bind-time position. The adapter changes the list only through
 * updateList.
 */
package com.cydelor.user.android.features.trips.view.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.cydelor.user.R;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.features.trips.presenter.UpcomingTripsPresenter;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingModel;
import com.cydelor.user.android.utils.TimeUtil;

import java.util.List;

public class ComingTripsAdapter extends RecyclerView.Adapter<ComingTripsAdapter.MyViewHolder> {

    private UpcomingTripsPresenter presenter;
    private List<TripUpcomingModel> trips;
    /**
     * Keeps each row's open or closed swipe state keyed by booking id, so a recycled holder shows
     * the state of the trip it now displays.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public ComingTripsAdapter(List<TripUpcomingModel> trips, UpcomingTripsPresenter presenter) {
        this.presenter = presenter;
        this.trips = trips;

    }

    /**
     * Clears and refills the same list object given to the constructor, so the caller's list
     * changes too; notifyDataSetChanged then redraws every row.
     */
    public void updateList(List<TripUpcomingModel> list) {
        trips.clear();
        trips.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcomming_trip_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final TripUpcomingModel trip = trips.get(position);

        // The booking id is the key, so two trips with the same id would share one swipe state.
        viewBinderHelper.bind(holder.swipeLayout, String.valueOf(trip.getBookId()));

        if (trip != null) {

            holder.deleteLayout.setOnClickListener(view -> presenter.OnDeleteBookedTripClicked(trip, position));
            holder.editLayout.setOnClickListener(view -> presenter.OnEditBookedTripClicked(trip, position));
            holder.swipeLayout.setOnClickListener(view -> presenter.OnCardBookedTripClicked(trip, position));


            holder.tripCreateIn.setText("Created at: " + TimeUtil.getTimeFormat(trip.getCreatIn()));
            // A true result shows the class name from geteClasName, and false the one from
            // getClasName; PastTripsAdapter uses the same switch for the trip state text.
            if (CurrentLanguage.getCurrentLanguage()) {
                holder.classType.setText(trip.geteClasName());
            } else {
                holder.classType.setText(trip.getClasName());
            }
            holder.tripPickUp.setText(trip.getPikTit());
            holder.tripDropOff.setText(trip.getDropTit());
            // The fare is rounded to the nearest whole number, so 12.5 shows as "13 L.E" and 12.4
            // as "12 L.E".
            holder.tripTotalFair.setText(String.valueOf(Math.round(trip.getTotalFare())) + " L.E");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (trips == null) ? 0 : trips.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trip_upComing_pick_up)
        TextView tripPickUp;

        @BindView(R.id.trip_upComing_drop)
        TextView tripDropOff;

        @BindView(R.id.trip_upcoming_create_in)
        TextView tripCreateIn;

        @BindView(R.id.trip_upcoming_total_fare)
        TextView tripTotalFair;

        @BindView(R.id.trip_upcoming_class)
        TextView classType;

        private SwipeRevealLayout swipeLayout;
        private View editLayout;
        private View deleteLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // These three views are found by hand rather than through ButterKnife. The edit and
            // delete views are searched for inside the swipe layout, not the whole row.
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            editLayout = swipeLayout.findViewById(R.id.edit_layout);
            deleteLayout = swipeLayout.findViewById(R.id.delete_layout);

        }
    }
}
