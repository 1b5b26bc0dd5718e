/*
 * Shows notifications as swipeable rows in a RecyclerView, each with a delete area that swiping
 * reveals. A tap on that area sends the row's model and position to the presenter. The screen
 * later replaces the whole list through update, which redraws every row.
 */
package com.cydelor.user.android.features.notifications.view.adapters;

import android.support.annotation.NonNull;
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
import com.cydelor.user.android.features.notifications.preseneter.NotificationsPresenter;
import com.cydelor.user.android.networkpackage.servicemodels.notificationmodel.NotificationContent;
import com.cydelor.user.android.utils.TimeUtil;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {

    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    /**
     * Filled only through update. The constructor stores the list it is given as the adapter's
     * backing list.
     */
    private List<NotificationContent> notificationList;
    private NotificationsPresenter notificationsPresenter;

    public NotificationsAdapter(List<NotificationContent> notificationsList, NotificationsPresenter presenter) {
        this.notificationList = notificationsList;
        this.notificationsPresenter = presenter;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_title)
        TextView title;
        @BindView(R.id.notification_body)
        TextView body;
        @BindView(R.id.notification_time)
        TextView time;
        private SwipeRevealLayout swipeLayout;
        private View deleteLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            // swipe_layout must exist in the row layout, or this second lookup throws a
            // NullPointerException.
            deleteLayout = swipeLayout.findViewById(R.id.delete_layout);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final NotificationContent notificationModel = notificationList.get(position);


        // Keying by notification id makes the open or closed swipe state follow the notification
        // rather than the recycled holder.
        viewBinderHelper.bind(holder.swipeLayout, String.valueOf(notificationModel.getNotId())); // Save the state of SwipeRevealLayout.

        // The listener captures position at bind time. After a delete, update rebinds all rows:
        // with 5 rows and row 2 deleted, the row that was at 3 is rebound with position 2.
        holder.deleteLayout.setOnClickListener(view -> notificationsPresenter.onDeleteNotificationClicked(notificationModel, position));

        holder.title.setText(notificationModel.getTitle());
        holder.body.setText(notificationModel.getBody());
        holder.time.setText(TimeUtil.getTimeFormat(notificationModel.getSendTime()));
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }


    public void update(List<NotificationContent> notifications) {
        // Because the list is cleared first, the argument must be a different list from
        // notificationList, or it would already be empty when addAll copies it.
        notificationList.clear();
        notificationList.addAll(notifications);
        notifyDataSetChanged();

    }
}
