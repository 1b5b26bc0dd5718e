/*
 * Binds the views of the adding-car screen into fields of AddingCarActivity and wires two click
 * handlers, then clears them all again in unbind. The one-argument constructor uses the activity's
 * window decor view as the root and hands off to the two-argument constructor, which does every
 * lookup. Each lookup fails with an exception if the id is missing from the layout or the view has
 * the wrong type. The two clickable views are also kept in fields of this binding, so unbind can
 * detach their listeners. unbind may run only once per binding.
 */
package com.cydelor.user.android.features.addingcar.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydelor.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddingCarActivity_ViewBinding implements Unbinder {
    private AddingCarActivity target;
    private View colorCircleView;
    private View saveButtonView;

    @UiThread
    public AddingCarActivity_ViewBinding(AddingCarActivity target) {
        // The decor view holds the activity's content, so the layout must already be set when this
        // runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddingCarActivity_ViewBinding(AddingCarActivity target, View source) {
        this.target = target;
        View view;
        target.brandCarsSpinner = Utils.findRequiredViewAsType(source, R.id.brand_spinner_id, "field 'brandCarsSpinner'", Spinner.class);
        target.modelCarsSpinner = Utils.findRequiredViewAsType(source, R.id.model_spinner_id, "field 'modelCarsSpinner'", Spinner.class);
        target.yearEd = Utils.findRequiredViewAsType(source, R.id.year_id_edit_txt, "field 'yearEd'", EditText.class);
        target.currentKmEd = Utils.findRequiredViewAsType(source, R.id.current_km_edit_txt_id, "field 'currentKmEd'", EditText.class);
        target.noteEd = Utils.findRequiredViewAsType(source, R.id.notes_id_edit_txt, "field 'noteEd'", EditText.class);
        target.firstCharBallet = Utils.findRequiredViewAsType(source, R.id.firstchar, "field 'firstCharBallet'", EditText.class);
        target.secondCharBallet = Utils.findRequiredViewAsType(source, R.id.secondchar, "field 'secondCharBallet'", EditText.class);
        target.thirdCharBallet = Utils.findRequiredViewAsType(source, R.id.thirdchar, "field 'thirdCharBallet'", EditText.class);
        target.fourthCharBallet = Utils.findRequiredViewAsType(source, R.id.fourthchar, "field 'fourthCharBallet'", EditText.class);
        target.fifthCharBallet = Utils.findRequiredViewAsType(source, R.id.fifthchar, "field 'fifthCharBallet'", EditText.class);
        target.sixCharBallet = Utils.findRequiredViewAsType(source, R.id.sixchar, "field 'sixCharBallet'", EditText.class);
        target.sevenCharBallet = Utils.findRequiredViewAsType(source, R.id.sevenchar, "field 'sevenCharBallet'", EditText.class);
        // The color circle is fetched once as a plain View so the same reference can be cast into
        // the field, remembered for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.color_circle_image_id, "field 'colorCircle' and method 'onPickedColorCircle'");
        target.colorCircle = Utils.castView(view, R.id.color_circle_image_id, "field 'colorCircle'", CircleImageView.class);
        colorCircleView = view;
        // Butterknife's debouncing listener drops rapid repeat taps, so one burst of taps calls
        // the handler once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPickedColorCircle();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_save, "field 'saveCarDataBtn' and method 'onSaveBtnClicked'");
        target.saveCarDataBtn = Utils.castView(view, R.id.button_save, "field 'saveCarDataBtn'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveBtnClicked();
            }
        });
        // The divider is only needed as a View, so no cast step is used.
        target.divider = Utils.findRequiredView(source, R.id.view, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AddingCarActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.brandCarsSpinner = null;
        target.modelCarsSpinner = null;
        target.yearEd = null;
        target.currentKmEd = null;
        target.noteEd = null;
        target.firstCharBallet = null;
        target.secondCharBallet = null;
        target.thirdCharBallet = null;
        target.fourthCharBallet = null;
        target.fifthCharBallet = null;
        target.sixCharBallet = null;
        target.sevenCharBallet = null;
        target.colorCircle = null;
        target.saveCarDataBtn = null;
        target.divider = null;
        // Clearing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold it.
        colorCircleView.setOnClickListener(null);
        colorCircleView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
