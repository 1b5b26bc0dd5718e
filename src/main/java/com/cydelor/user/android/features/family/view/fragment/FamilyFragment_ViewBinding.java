/*
 * Assigns the ten views that FamilyFragment declares with BindView from its inflated layout, and
 * clears them again on unbind. No click listeners are attached, so unbinding only nulls the
 * fragment's fields.
 */
package com.cydelor.user.android.features.family.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  @UiThread
  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws
    // IllegalStateException naming the field. The layout and these fields must therefore change
    // together.
    target.familyMyRequestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_requests_rv, "field 'familyMyRequestsRecyclerView'", RecyclerView.class);
    target.familyMembersRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_members_recycler_view, "field 'familyMembersRecyclerView'", RecyclerView.class);
    target.familyYourRequestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.your_requests_rv, "field 'familyYourRequestsRecyclerView'", RecyclerView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.family_gif, "field 'gifView'", GifView.class);
    target.yourFamilyRequestTitle = Utils.findRequiredViewAsType(source, R.id.yourfamily_requests, "field 'yourFamilyRequestTitle'", TextView.class);
    target.myFamilyRequestTitle = Utils.findRequiredViewAsType(source, R.id.myfamily_requests, "field 'myFamilyRequestTitle'", TextView.class);
    target.myFamilyMemberTitle = Utils.findRequiredViewAsType(source, R.id.myfamily_members, "field 'myFamilyMemberTitle'", TextView.class);
    // The dividers are plain View fields, so these lookups skip the type check used above.
    target.yourFamilyRequestDivider = Utils.findRequiredView(source, R.id.your_requests_view, "field 'yourFamilyRequestDivider'");
    target.myFamilyRequestDivider = Utils.findRequiredView(source, R.id.my_requests_view, "field 'myFamilyRequestDivider'");
    target.myFamilyMemberDivider = Utils.findRequiredView(source, R.id.my_members_view, "field 'myFamilyMemberDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views once its view hierarchy is gone.
    target.familyMyRequestsRecyclerView = null;
    target.familyMembersRecyclerView = null;
    target.familyYourRequestsRecyclerView = null;
    target.gifView = null;
    target.yourFamilyRequestTitle = null;
    target.myFamilyRequestTitle = null;
    target.myFamilyMemberTitle = null;
    target.yourFamilyRequestDivider = null;
    target.myFamilyRequestDivider = null;
    target.myFamilyMemberDivider = null;
  }
}
