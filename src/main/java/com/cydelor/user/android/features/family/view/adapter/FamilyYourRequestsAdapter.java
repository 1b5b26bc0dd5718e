/*
 * Fills swipeable rows with incoming family requests, each showing the requester's name, phone and
 * photo. Two hidden buttons approve or cancel a request. Both pass the row's FamilyMember to the
 * YourRequestActions set through setRequestActions, which must be set before any tap. The list is
 * used as given without copying, and item ids equal positions.
 */
package com.cydelor.user.android.features.family.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.cydelor.user.R;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyMember;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FamilyYourRequestsAdapter extends RecyclerSwipeAdapter<FamilyYourRequestsAdapter.ItemViewHolder> {
    private List<FamilyMember> YourRequestsList;
    private Context mContext;
    private YourRequestActions requestActions;

    public FamilyYourRequestsAdapter(Context context, List<FamilyMember> userList) {
        this.mContext = context;
        this.YourRequestsList = userList;
    }

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the stored context, so that context's theme applies rather than
        // the parent's.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.family_yourrequest_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override public void onBindViewHolder(ItemViewHolder holder, int position) {
        FamilyMember user = YourRequestsList.get(position);

        holder.memberName.setText(user.getMemberName());
        holder.mobileNumber.setText(user.getMemberPhone());

        if (!TextUtils.isEmpty(user.getMemberImg())) {
            // A null or empty URL falls to the else branch; otherwise Picasso shows the
            // placeholder, then the image fitted to the view.
            Picasso.with(mContext).load(user.getMemberImg()).placeholder(R.drawable.user_image_placeholder).fit().into(holder.memberIv);
        } else {
            // A recycled row drops the photo it showed, or was still loading, for another member.
            Picasso.with(mContext).cancelRequest(holder.memberIv);
            holder.memberIv.setImageResource(R.drawable.user_image_placeholder);
        }

        // The show mode is reset on every bind because holders are reused across positions.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // Approve and cancel capture the same member; the listener is read only when tapped.
        holder.acceptMember.setOnClickListener(v -> requestActions.onYourRequestApproveClicked(user));

        holder.deleteMemberIv.setOnClickListener(v -> requestActions.onYourRequestCancelClicked(user));
    }

    @Override public int getItemCount() {
        // Row count tracks the list's current size; zero items show an empty list.
        return YourRequestsList.size();
    }

    @Override public long getItemId(int position) {
        // Ids are positions, so the third row, at index 2, gets id 2 even after its contents
        // change.
        return position;
    }

    // inner class to hold a reference to each item of RecyclerView

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView memberName;
        private TextView mobileNumber;
        private ImageView acceptMember;
        private ImageView memberIv;
        private ImageView deleteMemberIv;
        private SwipeLayout swipeLayout;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            memberName = (TextView) itemLayoutView.findViewById(R.id.text_view_member_name);
            mobileNumber = (TextView) itemLayoutView.findViewById(R.id.text_view_member_email);
            acceptMember = (ImageView) itemLayoutView.findViewById(R.id.accept_member_image_view);
            memberIv = (ImageView) itemLayoutView.findViewById(R.id.member_image_view);
            deleteMemberIv = (ImageView) itemLayoutView.findViewById(R.id.delete_member_image_view);
            swipeLayout = (SwipeLayout) itemLayoutView.findViewById(R.id.swipe);
        }
    }

    /**
     * A single swipe id serves every row; the swipe adapter uses it to find each row's
     * SwipeLayout.
     */
    @Override public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public void setRequestActions(YourRequestActions requestActions) {
        // Replaces any earlier handler; rows bound before this call still reach the new one
        // because their lambdas read the field when tapped.
        this.requestActions = requestActions;
    }

    public interface YourRequestActions {
        /**
         * Receives the member of the row whose approve or cancel button was tapped.
         */
        void onYourRequestApproveClicked(FamilyMember member);

        void onYourRequestCancelClicked(FamilyMember member);
    }
}
