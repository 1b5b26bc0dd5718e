/*
 * Binds contacts to rows of name and phone and narrows them with a text filter. The adapter keeps
 * two lists. The full list given at construction is what filtering always searches. The shown list
 * starts as that same object and is replaced by each filter result. getItemCount and
 * onBindViewHolder read only the shown list, so a row position always refers to the latest result,
 * and a tap hands that row's phone to the AddMember given at construction.
 */
package com.cydelor.user.android.features.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cydelor.user.R;
import com.cydelor.user.android.features.family.model.Contact;
import com.cydelor.user.android.features.family.view.interfaces.AddMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows contacts (name and phone), filtered by name or phone. A tap passes the contact's phone to
 * AddMember.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ItemViewHolder> implements Filterable {
    /**
     * The complete list, searched on every filter pass. An empty filter text matches every
     * contact, because any string contains the empty string, so clearing the search brings all
     * contacts back.
     */
    private List<Contact> contactList;
    /**
     * What the rows show: the same list object as contactList at first, then whatever list
     * publishResults last set.
     */
    private List<Contact> filteredList;
    private Context mContext;
    private AddMember addMember;

    public ContactAdapter(List<Contact> contactList, Context context, AddMember addMember) {
        this.contactList = contactList;
        this.filteredList = contactList;
        this.mContext = context;
        this.addMember = addMember;
    }

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.contact_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override public void onBindViewHolder(ItemViewHolder holder, int position) {
        Contact contact = filteredList.get(position);
        holder.contactName.setText(contact.getName());
        holder.contactPhone.setText(contact.getPhone());
        // The lambda captures this position's contact, so a recycled holder rebound to another
        // position gets a new listener with the right phone.
        holder.itemView.setOnClickListener(v -> addMember.onAddListener(contact.getPhone()));
    }

    @Override public int getItemCount() {
        return filteredList.size();
    }

    @Override public Filter getFilter() {
        return new Filter() {
            // Filter runs performFiltering off the main thread, so it only builds a new list and
            // leaves the shown list alone; publishResults then runs on the main thread and swaps
            // the list in.
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                // Names are matched case-insensitively because both sides are lowered; phones are
                // matched as stored. For example "ann" finds "Anna", and "050" finds any phone
                // containing those digits.
                String text = constraint.toString().toLowerCase();
                List<Contact> result = new ArrayList<>();
                for (Contact contact : contactList) {
                    if (contact.getName().toLowerCase().contains(text) || contact.getPhone().contains(text)) {
                        result.add(contact);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override protected void publishResults(CharSequence constraint, FilterResults results) {
                // The reference is replaced rather than edited, and notifyDataSetChanged rebinds
                // every row, since positions in the old and new lists do not correspond.
                filteredList = (List<Contact>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView contactName;
        private TextView contactPhone;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            contactName = (TextView) itemLayoutView.findViewById(R.id.text_view_contact_name);
            contactPhone = (TextView) itemLayoutView.findViewById(R.id.text_view_contact_phone);
        }
    }
}
