/*
 * Fills swipeable rows with the user's own outgoing family requests, showing each member's name,
 * phone and photo. A single hidden button cancels a request. Its tap passes the row's FamilyMember
 * to the MyRequestActions set through setRequestActions. The list is kept as given, and an item's
 * id is simply its position.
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

public class FamilyMyRequestsAdapter extends RecyclerSwipeAdapter<FamilyMyRequestsAdapter.ItemViewHolder> {
    private List<FamilyMember> myRequestsList;
    private Context mContext;
    private MyRequestActions requestActions;

    public FamilyMyRequestsAdapter(Context context, List<FamilyMember> userList) {
        this.mContext = context;
        myRequestsList = userList;
    }

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the stored context rather than the parent's, so the constructor context
        // decides the row's theme.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.family_myrequest_item, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override public void onBindViewHolder(ItemViewHolder holder, int position) {
        FamilyMember user = myRequestsList.get(position);
        holder.memberName.setText(user.getMemberName());
        holder.mobileNumber.setText(user.getMemberPhone());

        if (!TextUtils.isEmpty(user.getMemberImg())) {
            // Only a non-empty URL is loaded; null or "" take the placeholder branch.
            Picasso.with(mContext).load(user.getMemberImg()).placeholder(R.drawable.user_image_placeholder).fit().into(holder.memberIv);
        } else {
            // A recycled row drops the photo it showed, or was still loading, for another member.
            Picasso.with(mContext).cancelRequest(holder.memberIv);
            holder.memberIv.setImageResource(R.drawable.user_image_placeholder);
        }

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // The lambda reads requestActions at tap time, so setRequestActions must have been called
        // before the user taps cancel.
        holder.deleteMemberIv.setOnClickListener(v -> requestActions.onMyRequestCancelClicked(user));
    }

    @Override public int getItemCount() {
        return myRequestsList.size();
    }

    @Override public long getItemId(int position) {
        // The id equals the index, so the row at position 3 has id 3 whatever member it holds.
        return position;
    }

    // inner class to hold a reference to each item of RecyclerView

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView memberName;
        private TextView mobileNumber;
        private ImageView memberIv;
        private ImageView deleteMemberIv;
        private SwipeLayout swipeLayout;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            memberName = (TextView) itemLayoutView.findViewById(R.id.text_view_member_name);
            mobileNumber = (TextView) itemLayoutView.findViewById(R.id.text_view_member_email);
            memberIv = (ImageView) itemLayoutView.findViewById(R.id.member_image_view);
            deleteMemberIv = (ImageView) itemLayoutView.findViewById(R.id.delete_member_image_view);
            swipeLayout = (SwipeLayout) itemLayoutView.findViewById(R.id.swipe);
        }
    }

    /**
     * All rows share one swipe id, which the swipe adapter uses to locate each row's SwipeLayout.
     */
    @Override public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public void setRequestActions(MyRequestActions requestActions) {
        this.requestActions = requestActions;
    }

    public interface MyRequestActions {
        /**
         * Called with the member of the row whose cancel button was tapped.
         */
        void onMyRequestCancelClicked(FamilyMember member);
    }
}
