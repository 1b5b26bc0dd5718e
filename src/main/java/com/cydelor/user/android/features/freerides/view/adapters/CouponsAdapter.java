/*
 * Turns each coupon into one row of three texts, using formatted string resources for the
 * percentage and the cap. Both the item count and the rows read straight from the list passed to
 * the constructor.
 */
package com.cydelor.user.android.features.freerides.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.features.trips.model.Coupon;

import java.util.List;

/**
 * Lists the user's coupons: code, discount percentage and the most it takes off a fare. The list
 * is kept by reference; the owner changes it in place and notifies.
 */
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ItemViewHolder> {

    private Context mContext;
    private List<Coupon> coupons;

    public CouponsAdapter(Context context, List<Coupon> list) {
        this.mContext = context;
        this.coupons = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coupon_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        // String.valueOf turns the code into text whatever its type, so setText never treats a
        // numeric code as a string resource id.
        holder.codeTv.setText(String.valueOf(coupon.getCode()));
        holder.percentageTv.setText(mContext.getString(R.string.coupon_percentage, coupon.getPercentage()));
        // The cap is rounded to a whole number before formatting, so the resource receives an
        // integer. For example 12.6 shows as 13, 12.5 as 13, and 12.4 as 12.
        holder.maxValueTv.setText(mContext.getString(R.string.coupon_max_value, Math.round(coupon.getMaxValue())));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView codeTv;
        private TextView percentageTv;
        private TextView maxValueTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            codeTv = itemView.findViewById(R.id.text_view_coupon_code);
            percentageTv = itemView.findViewById(R.id.text_view_coupon_percentage);
            maxValueTv = itemView.findViewById(R.id.text_view_coupon_max_value);
        }
    }
}
