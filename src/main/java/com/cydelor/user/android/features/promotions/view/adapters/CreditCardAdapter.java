/*
 * Shows a list of CreditCard rows, each with card number and expiry date, in a RecyclerView and
 * reports row taps through an optional AdapterView.OnItemClickListener. The adapter keeps the
 * caller's list by reference, so the owner changes that list in place and calls
 * notifyDataSetChanged, which is what PromotionsFragment does.
 */
package com.cydelor.user.android.features.promotions.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.features.promotions.model.CreditCard;

import java.util.List;

/**
 * Adapter that is used for creating a list if credit cards for user to choose from
 */

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.ItemViewHolder> {

    private Context mContext;

    /**
     * Assigned, not copied, in the constructor; getItemCount and onBindViewHolder read it on every
     * pass, so a null list fails on the first size or get call.
     */
    private List<CreditCard> cards;

    /**
     * May stay null, in which case row taps do nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CreditCardAdapter(Context context, List<CreditCard> list) {
        this.mContext = context;
        this.cards = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemCreditCardView = LayoutInflater.from(mContext).inflate(
                R.layout.credit_card_item, viewGroup, false);

        return new ItemViewHolder(itemCreditCardView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        CreditCard creditCard = cards.get(position);
        holder.creditCardNumTv.setText(creditCard.getCardNum());
        holder.expDateTv.setText(creditCard.getExpDate());

        // The click listener is reset on each bind, so a recycled row reports the position of the
        // card it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // There is no AdapterView here, so parent is null; the position is passed as
                    // both position and id, which matches getItemId.
                    onItemClickListener.onItemClick(null, holder.itemView, position, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids shift when cards are added or removed above a row.
        return i;
    }

    /**
     * Looks up the number and expiry TextViews once per row view so binding only sets text.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView creditCardNumTv;

        private TextView expDateTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.creditCardNumTv = (TextView) itemView.findViewById(R.id.text_view_credit_num);
            this.expDateTv = (TextView) itemView.findViewById(R.id.text_view_exp_date);
        }
    }
}
