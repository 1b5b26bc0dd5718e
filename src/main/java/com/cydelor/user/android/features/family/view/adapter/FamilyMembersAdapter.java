/*
 * Fills swipeable rows with family members, each showing a name, phone and photo, with delete,
 * track and transfer buttons behind the swipe. The list is held as passed in, not copied, so
 * caller changes appear once the adapter is notified. Button taps carry the row's FamilyMember to
 * one FamilyMembersActionsListener supplied through the setter. The holder looks up each row's
 * views once, and rows are rebound as they scroll.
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
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.family.view.interfaces.FamilyView;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyMember;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FamilyMembersAdapter extends RecyclerSwipeAdapter<FamilyMembersAdapter.ItemViewHolder> {
    private List<FamilyMember> users;
    private Context mContext;
    private FamilyView familyView;
    private FamilyMembersActionsListener familyMembersActionsListener;

    public FamilyMembersAdapter(BaseView familyView, Context context, List<FamilyMember> userList) {
        this.mContext = context;
        users = userList;
        // The view passed in must also be a FamilyView, or this cast throws ClassCastException.
        this.familyView = (FamilyView) familyView;
    }

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_members_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        // The position indexes straight into the list, so it must lie between zero and
        // getItemCount() minus one.
        FamilyMember user = users.get(position);
        viewHolder.memberName.setText(user.getMemberName());
        viewHolder.mobileNumber.setText(user.getMemberPhone());

        // TextUtils.isEmpty treats null and "" alike, so only a real URL is loaded; Picasso shows
        // the placeholder until the image arrives, then scales it to the view's size.
        if (!TextUtils.isEmpty(user.getMemberImg())) {
            Picasso.with(mContext).load(user.getMemberImg()).placeholder(R.drawable.user_image_placeholder).fit().into(viewHolder.memberIv);
        } else {
            // A recycled row drops the photo it showed, or was still loading, for another member.
            Picasso.with(mContext).cancelRequest(viewHolder.memberIv);
            viewHolder.memberIv.setImageResource(R.drawable.user_image_placeholder);
        }

        // Each bind resets how the hidden buttons appear, since a recycled row can carry settings
        // from an earlier bind.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        // These lambdas capture this bind's member and read the listener only when tapped, so the
        // listener must be set before any tap.
        viewHolder.deleteMemberIv.setOnClickListener(v -> familyMembersActionsListener.onDeleteClicked(user));

        viewHolder.trackView.setOnClickListener(v -> familyMembersActionsListener.onTrackClicked(user));

        viewHolder.transferMoney.setOnClickListener(v -> familyMembersActionsListener.onTransferClicked(user));
    }

    @Override public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return users.size();
    }

    // inner class to hold a reference to each item of RecyclerView

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView memberName;
        private TextView mobileNumber;
        private ImageView trackView;
        private ImageView transferMoney;
        private ImageView memberIv;
        private ImageView deleteMemberIv;
        private SwipeLayout swipeLayout;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            memberName = (TextView) itemLayoutView.findViewById(R.id.text_view_member_name);
            mobileNumber = (TextView) itemLayoutView.findViewById(R.id.text_view_member_email);
            trackView = (ImageView) itemLayoutView.findViewById(R.id.track_member_image_view);
            transferMoney = (ImageView) itemLayoutView.findViewById(R.id.transfer_money_image_view);
            memberIv = (ImageView) itemLayoutView.findViewById(R.id.member_image_view);
            deleteMemberIv = (ImageView) itemLayoutView.findViewById(R.id.delete_member_image_view);
            swipeLayout = (SwipeLayout) itemLayoutView.findViewById(R.id.swipe);
        }
    }

    public void setFamilyMembersActionsListener(FamilyMembersActionsListener familyMembersActionsListener) {
        this.familyMembersActionsListener = familyMembersActionsListener;
    }

    /**
     * Receives the member of the tapped row for each of the three row buttons.
     */
    public interface FamilyMembersActionsListener {
        void onDeleteClicked(FamilyMember member);

        void onTrackClicked(FamilyMember member);

        void onTransferClicked(FamilyMember member);
    }

    /**
     * Every row uses the same swipe id, which the swipe adapter uses to find and track each row's
     * SwipeLayout.
     */
    @Override public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
