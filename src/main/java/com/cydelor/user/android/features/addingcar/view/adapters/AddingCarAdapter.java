/*
 * Feeds a spinner with car brands, each row showing the brand's logo loaded by Glide and the brand
 * name. Rows come straight from the list passed to the constructor, indexed by position.
 */
package com.cydelor.user.android.features.addingcar.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydelor.user.R;
import com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand.BrandContent;

import java.util.List;

public class AddingCarAdapter extends BaseAdapter{
    private Context context ;
    private List<BrandContent> brandContentList;
    private LayoutInflater inflater;

    public AddingCarAdapter(Context context, List<BrandContent> list) {
        this.context = context;
        this.brandContentList = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return brandContentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Item lookup is not offered here; callers read brands by position from the list they
        // supplied.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, which is why the
        // ViewHolder lint warning is suppressed.
        convertView=inflater.inflate(R.layout.custom_spinner_items, null);
        ImageView icon=(ImageView)convertView.findViewById(R.id.imageView);
        TextView names=(TextView)convertView.findViewById(R.id.textView);
        // getBrandLogo must not return null, since isEmpty is called on it.
        String url=brandContentList.get(position).getBrandLogo();
        // An empty logo URL skips loading, so the icon keeps whatever the row layout gives it.
        if (!url.isEmpty()){
            // Each diskCacheStrategy call replaces the earlier setting, so DiskCacheStrategy.ALL
            // is the one in effect.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.5f) // shows a half-size thumbnail while the full image loads
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icon);
        }
        names.setText(brandContentList.get(position).getBrandName());

        return convertView;
    }
}
