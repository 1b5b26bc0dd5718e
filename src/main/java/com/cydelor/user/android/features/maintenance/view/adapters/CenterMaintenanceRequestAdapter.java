/*
 * Shows a list of MainCenterContent items as chat_section_row rows, each displaying the center
 * name, and passes the tapped item to an onCenterClickListener. The adapter keeps the caller's
 * list rather than a copy, so the item count and the bound items come from that list at the moment
 * RecyclerView asks for them.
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
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters.MainCenterContent;

import java.util.List;

public class CenterMaintenanceRequestAdapter extends RecyclerView.Adapter<CenterMaintenanceRequestAdapter.ItemViewHolder> {
    private Context context;
    private List<MainCenterContent> mainCenterContentList;
    private onCenterClickListener onItemClick;

    public CenterMaintenanceRequestAdapter(Context context, List<MainCenterContent> mainCenterContentList) {
        this.context = context;
        this.mainCenterContentList = mainCenterContentList;
    }

    /**
     * Must be called before any row can be tapped, because the holder calls this listener without
     * a null check.
     */
    public void setOnCenterItemClickListener(onCenterClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public CenterMaintenanceRequestAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_section_row, parent, false);
        return new CenterMaintenanceRequestAdapter.ItemViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MainCenterContent mainCenterContent = mainCenterContentList.get(position);

            // Unlike the other adapters here, this one uses the same name getter whatever the
            // current language.
            holder.chatSectionName.setText(mainCenterContent.getCenterName());

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty list gives zero rows.
        return mainCenterContentList.size();
    }

    public interface onCenterClickListener {
        void onItemCenterSelected(MainCenterContent mainCenterContent);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_section_name_txt)
        TextView chatSectionName;

        public ItemViewHolder(View view) {
            super(view);
            // Fills chatSectionName and attaches the row click. The holder is an inner class so
            // that onClick can reach the adapter's list and listener.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.chat_row)
        void onClick() {
            // Maps the tapped row back to its item by its current adapter position; for example,
            // the row bound at position 2 reports mainCenterContentList.get(2).
            onItemClick.onItemCenterSelected(mainCenterContentList.get(getAdapterPosition()));
        }
    }
}
