/*
 * Presents GovernorateContent items as chat_section_row rows, labelled with one of two state
 * getters chosen by CurrentLanguage, and hands the tapped item to an onStateClickListener. The
 * adapter reads the caller's own list for both the count and the bound items, so changes to that
 * list appear only when RecyclerView next queries it.
 */
package com.cydelor.user.android.features.maintenance.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.user.R;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels.GovernorateContent;

import java.util.List;

public class StateMaintenanceRequestAdapter extends RecyclerView.Adapter<StateMaintenanceRequestAdapter.ItemViewHolder> {
    private Context context;
    private List<GovernorateContent> governorateContentList;
    private onStateClickListener onItemClick;

    public StateMaintenanceRequestAdapter(Context context, List<GovernorateContent> governorateContentList) {
        this.context = context;
        this.governorateContentList = governorateContentList;
    }

    /**
     * Needed before the first tap: the holder invokes this listener with no null check.
     */
    public void setOnStateItemClickListener(onStateClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public StateMaintenanceRequestAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_section_row, parent, false);
        return new StateMaintenanceRequestAdapter.ItemViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        GovernorateContent governorateContent = governorateContentList.get(position);

            // The flag is read on each bind, so true shows geteState and false shows getState.
            // Changing it affects only rows bound afterwards.
            if (CurrentLanguage.getCurrentLanguage())
                holder.chatSectionName.setText(governorateContent.geteState());
            else
                holder.chatSectionName.setText(governorateContent.getState());

    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list; an empty list means no rows.
        return governorateContentList.size();
    }

    public interface onStateClickListener {
        void onItemStateSelected(GovernorateContent governorateContent);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_section_name_txt)
        TextView chatSectionName;

        public ItemViewHolder(View view) {
            super(view);
            // Fills chatSectionName and attaches onClick to the chat_row view of this row.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.chat_row)
        void onClick() {
            // Looks up the governorate by the holder's current adapter position; for example, the
            // row bound at position 3 reports governorateContentList.get(3).
            onItemClick.onItemStateSelected(governorateContentList.get(getAdapterPosition()));
        }
    }
}
