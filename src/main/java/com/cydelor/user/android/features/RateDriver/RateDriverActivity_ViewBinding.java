/*
 * Connects the rating screen's views to the activity's fields and sends clicks on the send button
 * to send_feedback. The one-argument constructor searches the whole window for the views. unbind
 * sets every bound field to null, removes the click listener and fails if called a second time.
 */
package com.cydelor.user.android.features.RateDriver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class RateDriverActivity_ViewBinding implements Unbinder {
  private RateDriverActivity target;

  private View sendFeedbackView;

  @UiThread
  public RateDriverActivity_ViewBinding(RateDriverActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; the
    // activity binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateDriverActivity_ViewBinding(final RateDriverActivity target, View source) {
    this.target = target;

    target.driverRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_driver, "field 'driverRatingBar'", RatingBar.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEt'", EditText.class);
    target.totalfarevalue = Utils.findRequiredViewAsType(source, R.id.totalfarevalue, "field 'totalfarevalue'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the view is kept so unbind can later
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.button_send_feedback, "field 'sendFeedback' and method 'send_feedback'");
    target.sendFeedback = Utils.castView(view, R.id.button_send_feedback, "field 'sendFeedback'", Button.class);
    sendFeedbackView = view;
    // A debouncing listener is used so a quick repeat tap is less likely to start a second send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send_feedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDriverActivity target = this.target;
    // Reaching this means unbind already ran once, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverRatingBar = null;
    target.commentEt = null;
    target.totalfarevalue = null;
    target.sendFeedback = null;

    // With the listener removed, the button can no longer call into the activity after unbinding.
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
  }
}
