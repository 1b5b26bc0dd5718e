/*
 * Connects a help topic row's views to the fields of HelpBasicViewHolder and later releases them,
 * as ButterKnife's Unbinder. The constructor fills topic, arrowParent and linearLayout by id from
 * the row view; unbind nulls them and drops the held target.
 */
package com.cydelor.user.android.features.Help.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class HelpAdapter$HelpBasicViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.HelpBasicViewHolder target;

  @UiThread
  public HelpAdapter$HelpBasicViewHolder_ViewBinding(HelpAdapter.HelpBasicViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the row or the
    // view has another type.
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic_tv, "field 'topic'", TextView.class);
    target.arrowParent = Utils.findRequiredViewAsType(source, R.id.expand_arrow_parent, "field 'arrowParent'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parent_view_id, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.HelpBasicViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic = null;
    target.arrowParent = null;
    target.linearLayout = null;
  }
}
