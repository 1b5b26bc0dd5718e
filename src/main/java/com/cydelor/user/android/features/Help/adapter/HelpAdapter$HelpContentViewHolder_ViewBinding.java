/*
 * Connects a help question row's views to the fields of HelpContentViewHolder and later releases
 * them, as ButterKnife's Unbinder. The constructor fills six fields by id from the row view;
 * unbind nulls them and drops the held target.
 */
package com.cydelor.user.android.features.Help.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class HelpAdapter$HelpContentViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.HelpContentViewHolder target;

  @UiThread
  public HelpAdapter$HelpContentViewHolder_ViewBinding(HelpAdapter.HelpContentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so a layout change fails at bind time.
    target.answer = Utils.findRequiredViewAsType(source, R.id.ans_tv, "field 'answer'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.ques_tv, "field 'question'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.webView, "field 'link'", WebView.class);
    target.arrowChild = Utils.findRequiredViewAsType(source, R.id.expand_arrow_child, "field 'arrowChild'", ImageView.class);
    // answer_child_view is the answer panel shown or hidden on tap; ques_child_view is the header
    // that takes the tap.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.answer_child_view, "field 'linearLayout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.ques_child_view, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.HelpContentViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer = null;
    target.question = null;
    target.link = null;
    target.arrowChild = null;
    target.linearLayout = null;
    target.relativeLayout = null;
  }
}
