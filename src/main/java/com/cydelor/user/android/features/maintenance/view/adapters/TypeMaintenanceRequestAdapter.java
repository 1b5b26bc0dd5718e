/*
 * Renders MaintenanceType items in chat_section_row rows, labelled with one of two name getters
 * selected by CurrentLanguage, and reports the tapped type to an onTypeMaintenanceClickListener.
 * The adapter reads the caller's list directly, so the count and the bound items follow that list
 * whenever RecyclerView asks for them.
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
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceType;

import java.util.List;

public class TypeMaintenanceRequestAdapter extends RecyclerView.Adapter<TypeMaintenanceRequestAdapter.ItemViewHolder> {
    private Context context;
    private List<MaintenanceType> maintenanceTypeList;
    private onTypeMaintenanceClickListener onItemClick;

    public TypeMaintenanceRequestAdapter(Context context, List<MaintenanceType> maintenanceTypeList) {
        this.context = context;
        this.maintenanceTypeList = maintenanceTypeList;
    }

    /**
     * Must be set before any row is tapped, since the holder calls the listener with no null
     * check.
     */
    public void setOnTypeItemClickListener(onTypeMaintenanceClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public TypeMaintenanceRequestAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_section_row, parent, false);
        return new TypeMaintenanceRequestAdapter.ItemViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MaintenanceType maintenanceType = maintenanceTypeList.get(position);

        // Evaluated on each bind: true shows geteMintName, false shows getMintName. Rows already
        // on screen keep their label until they are rebound.
        if (CurrentLanguage.getCurrentLanguage())
            holder.chatSectionName.setText(maintenanceType.geteMintName());
        else
            holder.chatSectionName.setText(maintenanceType.getMintName());

    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list yields no rows.
        return maintenanceTypeList.size();
    }

    public interface onTypeMaintenanceClickListener {
        void onItemTypeMaintenanceSelected(MaintenanceType maintenanceType);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_section_name_txt)
        TextView chatSectionName;

        public ItemViewHolder(View view) {
            super(view);
            // Fills chatSectionName and wires the chat_row click to onClick.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.chat_row)
        void onClick() {
            // Uses the holder's current adapter position to pick the item; for example, a tap on
            // the row bound at position 1 passes maintenanceTypeList.get(1).
            onItemClick.onItemTypeMaintenanceSelected(maintenanceTypeList.get(getAdapterPosition()));
        }
    }
}
