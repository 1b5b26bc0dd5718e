/*
 * Connects the three view fields of ContactsActivity to their layout views and clears them again.
 * The one-argument constructor searches the activity's whole window. Each lookup fails with the
 * quoted field name if the id is missing or the view has another type. unbind nulls the fields, so
 * the activity keeps no views after teardown.
 */
package com.cydelor.user.android.features.family.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'recyclerView'", RecyclerView.class);
        target.searctContact = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searctContact'", EditText.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsActivity target = this.target;
        // Clearing twice is an error: the first unbind sets target to null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.searctContact = null;
        target.noDataView = null;
    }
}
