/*
 * RecyclerView adapter that shows one terms entry per row, each with a title, a subtitle and a
 * body TextView. onCreateViewHolder inflates item_condition_and_terms, and the holder looks up its
 * three views once. onBindViewHolder copies the model's text into them and hides any field whose
 * text is empty.
 */
package com.cydelor.user.android.features.conditionsandterms.Model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelor.user.R;

import java.util.List;

public class ConditionAndTermsAdapter extends RecyclerView.Adapter<ConditionAndTermsAdapter.ItemViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context mContext;
    private List<ConditionsAndTermsModel> terms;


    public ConditionAndTermsAdapter(Context context, List<ConditionsAndTermsModel> terms)
    {
        mContext = context;
        this.terms = terms;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_condition_and_terms,parent,false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ConditionsAndTermsModel model = terms.get(position);
        // Visibility is set in both branches because holders are recycled. A row hidden for an
        // empty title would otherwise stay hidden when reused for an entry with text. getTitle,
        // getSubTitle and getBody must not return null, or isEmpty throws.
        if (model.getTitle().isEmpty()) {
            holder.term_title.setVisibility(View.GONE);
        } else {
            holder.term_title.setVisibility(View.VISIBLE);
            holder.term_title.setText(model.getTitle());
        }

        if (model.getSubTitle().isEmpty()) {
            holder.term_subtitle.setVisibility(View.GONE);
        } else {
            holder.term_subtitle.setVisibility(View.VISIBLE);
            holder.term_subtitle.setText(model.getSubTitle());
        }

        if (model.getBody().isEmpty()) {
            holder.term_body.setVisibility(View.GONE);
        } else {
            holder.term_body.setVisibility(View.VISIBLE);
            holder.term_body.setText(model.getBody());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so the adapter must be notified if that list
        // changes later.
        return terms.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView term_title;
        private TextView term_subtitle;
        private TextView term_body;
        public ItemViewHolder(View itemView) {
            super(itemView);

            // All three ids must exist in item_condition_and_terms, or the field is null and
            // binding throws.
            term_title = (TextView) itemView.findViewById(R.id.tv_term_title);
            term_subtitle = (TextView) itemView.findViewById(R.id.tv_term_subtitle);
            term_body = (TextView) itemView.findViewById(R.id.tv_term_body);
        }
    }
}
