/*
 * RecyclerView adapter that shows business cars as images. onCreateViewHolder inflates one item
 * layout per holder. onBindViewHolder shows a progress bar, loads the car image URL through
 * Picasso, hides the bar once the load succeeds, and forwards item taps to the registered
 * listener. The list is kept by reference, so changes to it appear only after the caller notifies
 * the adapter.
 */
package com.cydelor.user.android.features.main.tripsession.view.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BaseBusinessCars;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class BussinesCarsAdapter extends RecyclerView.Adapter<BussinesCarsAdapter.MyViewHolder> {
    private List<BaseBusinessCars> bussinesCarsModels;
    private Context context;

    /**
     * Must be set before any item is tapped, because the click handler calls it without a null
     * check.
     */
    private OnBussinesCarItemClickListner onItemClickListener;

    public void setOnItemClickListener(OnBussinesCarItemClickListner onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BussinesCarsAdapter(List<BaseBusinessCars> bussinesCarsList, Context context) {
        this.bussinesCarsModels = bussinesCarsList;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bussinescarslayout, parent, false);

        return new MyViewHolder(itemView);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ImageBussinesCar)
        ImageView BussinesImageCar;

        @BindView(R.id.pb)
        ProgressBar bar;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MyViewHolder.this, itemView);
        }


    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reset to visible on every bind, because a recycled holder may have had its bar hidden by
        // an earlier successful load.
        holder.bar.setVisibility(View.VISIBLE);

        BaseBusinessCars bussinesCars = bussinesCarsModels.get(position);
        URL url = null;
        try {
            // Parsing the string checks its URL form. On MalformedURLException no image loads and
            // the bar stays visible, but the click listener is still attached below.
            url = new URL(bussinesCars.getCarUrl());

            // fit() sizes the image to the ImageView's measured bounds, so Picasso defers the load
            // until the view has been laid out.
            Picasso.with(context).load(String.valueOf(url)).fit().into(holder.BussinesImageCar, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    holder.bar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The lambda captures this position's car, so a tap reports the item bound at that time.
        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onCarItemClick(bussinesCars);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return bussinesCarsModels == null ? 0 : bussinesCarsModels.size();
    }


    public interface OnBussinesCarItemClickListner {
        void onCarItemClick(BaseBusinessCars carItem);
    }
}
