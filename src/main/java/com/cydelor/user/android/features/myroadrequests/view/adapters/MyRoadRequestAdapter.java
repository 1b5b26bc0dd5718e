/*
 * Shows road requests in a RecyclerView, one row per RoadRequestsData, with a color and label
 * picked from the request's status code. The owner fills the adapter through
 * updateListOfRoadRequestsData, which replaces the whole list and redraws every row. Each row
 * holder binds its views with ButterKnife. On a tap of the map or details image, the holder looks
 * up the current item by adapter position and passes it to the listener given to
 * setRoadRequestsActionsListener. That listener is read at tap time, so it has to be set before
 * rows are tapped.
 */
package com.cydelor.user.android.features.myroadrequests.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.DateConverterFromServer;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.RoadRequestsData;

import java.util.ArrayList;
import java.util.List;

public class MyRoadRequestAdapter extends RecyclerView.Adapter<MyRoadRequestAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter: callers' items are copied into this list, so later changes to a
     * caller's list do not appear until the next update.
     */
    private List<RoadRequestsData> listOfRoadRequestsData;
    /**
     * Label text for the row being bound, filled by the status branches in onBindViewHolder.
     */
    private String status;
    private MyRoadRequestsActionsListener myRoadRequestsActionsListener;

    public MyRoadRequestAdapter(Context context) {

        mContext = context;
        listOfRoadRequestsData = new ArrayList<>();
    }

    /**
     * Clearing and refilling keeps the same list instance that the holders read from.
     * notifyDataSetChanged redraws all rows because no per-item difference is computed. An empty
     * input leaves zero rows.
     */
    public void updateListOfRoadRequestsData(List<RoadRequestsData> roadRequestsData) {

        listOfRoadRequestsData.clear();
        listOfRoadRequestsData.addAll(roadRequestsData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against parent with attach false applies the parent's layout params without
        // adding the row, which RecyclerView adds itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_road_request_row, parent, false);
        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        RoadRequestsData roadRequestsData = listOfRoadRequestsData.get(position);
        if (roadRequestsData != null) {

            // The status code picks one color, used for both the hint image background and the
            // date text, plus a label. For example, the pending code gives colorPrimary on both
            // and the pending string.
            if (roadRequestsData.getSataus() == StatusCodeConfiguration.STATIC_ROAD_REQUEST_PENDING) {
                holder.imageHintStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));//pending
                status = mContext.getString(R.string.road_request_status_pending);
                holder.roadRequestDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else if (roadRequestsData.getSataus() == StatusCodeConfiguration.STATIC_ROAD_REQUEST_PROCESSED) {
                holder.imageHintStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.road_request_color_one));//processed
                status = mContext.getString(R.string.road_request_status_processed);
                holder.roadRequestDate.setTextColor(ContextCompat.getColor(mContext, R.color.road_request_color_one));
            } else if (roadRequestsData.getSataus() == StatusCodeConfiguration.STATIC_ROAD_REQUEST_ENDING) {
                holder.imageHintStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_red));//ending
                status = mContext.getString(R.string.road_request_status_ending);
                holder.roadRequestDate.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
            }

            String requestIdStr = mContext.getString(R.string.road_requestId);
            String dateOfRoadRequest = mContext.getString(R.string.date_road_request);

            // The text is the localized prefix, a space, then the numeric id; for id 42 it ends in
            // " 42".
            holder.roadRequestProcessId.setText(requestIdStr + " " + String.valueOf(roadRequestsData.getRequestId()));
            holder.roadRequestStatusId.setText(status);

            /// update date
            holder.roadRequestDate.setText(dateOfRoadRequest + " " + DateConverterFromServer.getSpecificDateFormat(DateConverterFromServer.getTimeFromServer(roadRequestsData.getCreatedTime())));
        }
    }

    @Override
    public int getItemCount() {

        // Row count follows the list last passed to updateListOfRoadRequestsData, and is zero
        // before the first call.
        return listOfRoadRequestsData.size();
    }

    public void setRoadRequestsActionsListener(MyRoadRequestsActionsListener myRoadRequestsActionsListener) {

        this.myRoadRequestsActionsListener = myRoadRequestsActionsListener;
    }

    /**
     * Non-static, so the click handlers can reach the adapter's list and listener directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_road_request)
        TextView roadRequestProcessId;
        @BindView(R.id.status_road_request)
        TextView roadRequestStatusId;
        @BindView(R.id.date_road_request)
        TextView roadRequestDate;
        @BindView(R.id.image_hint_status)
        ImageView imageHintStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four widget fields and wires the two @OnClick methods below to the row's
            // images.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The row is looked up by its position at click time, not at bind time, so it follows
         * inserts and moves made after binding. A tap while the position is unknown (after a
         * refresh, before the next layout) is ignored.
         */
        @OnClick(R.id.map_road_request_image_view)
        void onMapImageClick() {

            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                myRoadRequestsActionsListener.onMapImageClick(listOfRoadRequestsData.get(getAdapterPosition()));
            }
        }

        /**
         * Uses the same position check as onMapImageClick, but hands the item to the details
         * callback.
         */
        @OnClick(R.id.more_road_request_image_view)
        void onMoreDetailsClick() {

            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                myRoadRequestsActionsListener.onMoreDetailsClick(listOfRoadRequestsData.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list; each method receives the item of the row
     * whose image was tapped.
     */
    public interface MyRoadRequestsActionsListener {

        void onMapImageClick(RoadRequestsData roadRequestsData);
        void onMoreDetailsClick(RoadRequestsData roadRequestsData);
    }
}
