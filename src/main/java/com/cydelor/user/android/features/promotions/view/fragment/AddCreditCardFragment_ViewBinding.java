/*
 * Connects AddCreditCardFragment to its inflated layout. The constructor finds each required view
 * in source, fills the fragment's fields, attaches one TextWatcher per edit field that forwards
 * afterTextChanged to the matching handler, and puts a debounced click listener on the add button.
 * Each view and its watcher are kept in fields so unbind can detach exactly those listeners and
 * null the fragment's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.cydelor.user.android.features.promotions.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

public class AddCreditCardFragment_ViewBinding implements Unbinder {
  private AddCreditCardFragment target;

  /**
   * Each edit field is stored next to its watcher because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View view2131296550;
  private TextWatcher view2131296550TextWatcher;

  private View view2131296552;
  private TextWatcher view2131296552TextWatcher;

  private View view2131296551;
  private TextWatcher view2131296551TextWatcher;

  /**
   * Only the button is kept here, since it has no fragment field and unbind must still clear its
   * listener.
   */
  private View view2131296363;

  @UiThread
  public AddCreditCardFragment_ViewBinding(final AddCreditCardFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing or the view has the wrong type;
    // the description string names the field or method so the error points at it.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progress_bar_general, "field 'loadingView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edit_text_credit_card, "field 'cardNumEt' and method 'onCardNumberTextChanged'");
    target.cardNumEt = Utils.castView(view, R.id.edit_text_credit_card, "field 'cardNumEt'", EditText.class);
    view2131296550 = view;
    // Only afterTextChanged forwards, because the fragment's handlers are registered for
    // AFTER_TEXT_CHANGED; the other two callbacks are left empty.
    view2131296550TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCardNumberTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296550TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_expired_date, "field 'expDateEt' and method 'onCardDateTextChanged'");
    target.expDateEt = Utils.castView(view, R.id.edit_text_expired_date, "field 'expDateEt'", EditText.class);
    view2131296552 = view;
    view2131296552TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCardDateTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296552TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_cvv, "field 'cvvEt' and method 'onCardCVCTextChanged'");
    target.cvvEt = Utils.castView(view, R.id.edit_text_cvv, "field 'cvvEt'", EditText.class);
    view2131296551 = view;
    view2131296551TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCardCVCTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296551TextWatcher);
    // The button is bound for its click only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.button_add_credit, "method 'onAddCreditClicked'");
    view2131296363 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap reaches
    // onAddCreditClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCreditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCreditCardFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a repeated call hits the guard above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.loadingView = null;
    target.cardNumEt = null;
    target.expDateEt = null;
    target.cvvEt = null;

    ((TextView) view2131296550).removeTextChangedListener(view2131296550TextWatcher);
    // The watcher is removed before the references are dropped; removal matches by instance.
    view2131296550TextWatcher = null;
    view2131296550 = null;
    ((TextView) view2131296552).removeTextChangedListener(view2131296552TextWatcher);
    view2131296552TextWatcher = null;
    view2131296552 = null;
    ((TextView) view2131296551).removeTextChangedListener(view2131296551TextWatcher);
    view2131296551TextWatcher = null;
    view2131296551 = null;

    // Clearing the listener stops the button from calling back into the unbound fragment.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
