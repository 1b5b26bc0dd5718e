/*
 * Shows a list of business profiles in a RecyclerView, one row per profile, with only its email.
 * The list given to the constructor is held by reference, so getItemCount and onBindViewHolder
 * read whatever it holds when they run. Each row inflates profile_item, and its holder keeps the
 * email TextView so that binding only sets text.
 */
package com.cydelor.user.android.features.settings.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.features.settings.model.NewBusinessProfile;

import java.util.List;

/**
 * A class that handles recycler view data binding
 */

public class ProfilesAdapter extends RecyclerView.Adapter<ProfilesAdapter.ItemViewHolder> {

    private List<NewBusinessProfile> profiles;
    private Context mContext;

    public ProfilesAdapter(Context mContext, List<NewBusinessProfile> profiles) {
        this.mContext = mContext;
        this.profiles = profiles;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the RecyclerView adds the row itself but still uses the
        // parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.profile_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        NewBusinessProfile profile = profiles.get(position);
        holder.emailTv.setText(profile.getEmail());
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView emailTv;

        public ItemViewHolder(View view) {
            super(view);
            emailTv = (TextView) view.findViewById(R.id.text_view_email);
        }
    }
}
