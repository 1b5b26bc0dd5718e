/*
 * Shows a list of image URL strings as rows, each with the image loaded by Picasso, a progress bar
 * and a position label. The fragment builds it with the list and a context. onCreateViewHolder
 * inflates a row, and Butter Knife fills the holder. onBindViewHolder then picks the URL for the
 * row, sets the label and starts the load, and it hides the bar once the image has arrived.
 */
package com.cydelor.user.android.features.bookingbusinesscar.View.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class BookingBusinessCarAdapter extends RecyclerView.Adapter<BookingBusinessCarAdapter.MyViewHolder> {

    private Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ImageBussinesCar)
        ImageView BussinesImageCar;
        @BindView(R.id.pb)
        ProgressBar bar;

        @BindView(R.id.textNumberImage)
        TextView textNumberImage;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Read in place on every bind and count, so changes made through the caller's list show up
     * after the adapter is notified.
     */
    private ArrayList<String> bussinesCarImages;

    public BookingBusinessCarAdapter(ArrayList<String>bussinesCarImages,Context context){
        this.bussinesCarImages = bussinesCarImages;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_book_bussiness_car, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Holders are recycled, so the bar is shown again on each bind because an earlier row may
        // have hidden it.
        holder.bar.setVisibility(View.VISIBLE);
        String imageUrl = bussinesCarImages.get(position);
        // The label is one-based over the list size, for example position 0 in a list of 3 shows
        // "1/3".
        holder.textNumberImage.setText(position+1+"/"+bussinesCarImages.size());
        URL url = null;
        try {
            // A string that does not parse as a URL throws here before Picasso is reached, so the
            // stack trace is printed and no load starts for that row.
            url = new URL(imageUrl);
            Picasso
                    .with(context)
                    .load(String.valueOf(url))
                    .fit()
                    .into(holder.BussinesImageCar, new Callback(){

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

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which means onBindViewHolder is never asked for a position
        // and never reads the null list.
        return bussinesCarImages == null ? 0 : bussinesCarImages.size();
    }


}
