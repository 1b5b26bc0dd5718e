/*
 * Lists CityContent items in chat_section_row rows, showing one of two city-name getters depending
 * on CurrentLanguage, and passes the tapped city to an onCityClickListener. The adapter holds the
 * caller's list itself, so the counts and the items bound reflect that list whenever RecyclerView
 * queries it.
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
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels.CityContent;

import java.util.List;

public class CityMaintenanceRequestAdapter extends RecyclerView.Adapter<CityMaintenanceRequestAdapter.ItemViewHolder> {
    private Context context;
    private List<CityContent> cityContentList;
    private onCityClickListener onItemClick;

    public CityMaintenanceRequestAdapter(Context context, List<CityContent> cityContentList) {
        this.context = context;
        this.cityContentList = cityContentList;
    }

    /**
     * Set this before rows can be tapped, since the holder calls the listener directly with no
     * null check.
     */
    public void setOnCityItemClickListener(onCityClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public CityMaintenanceRequestAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_section_row, parent, false);
        return new CityMaintenanceRequestAdapter.ItemViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CityContent cityContent = cityContentList.get(position);

        // Re-reads the language flag on every bind: true shows geteCityName, false shows
        // getCityName. Rows rebound after the flag changes show the other name.
        if (CurrentLanguage.getCurrentLanguage())
            holder.chatSectionName.setText(cityContent.geteCityName());
        else
            holder.chatSectionName.setText(cityContent.getCityName());

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty one produces no rows.
        return cityContentList.size();
    }

    public interface onCityClickListener {
        void onItemCitySelected(CityContent cityContent);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_section_name_txt)
        TextView chatSectionName;

        public ItemViewHolder(View view) {
            super(view);
            // Fills chatSectionName and registers onClick through the binding class.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.chat_row)
        void onClick() {
            // Reports the item at the holder's current adapter position; for example, a tap on the
            // row bound at position 0 passes cityContentList.get(0).
            onItemClick.onItemCitySelected(cityContentList.get(getAdapterPosition()));
        }
    }
}
