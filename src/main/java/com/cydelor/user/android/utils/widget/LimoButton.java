/*
 * A Button that applies the Cairo.ttf typeface from FontHelper, whichever of its three
 * constructors creates it.
 */
package com.cydelor.user.android.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.cydelor.user.android.utils.FontHelper;

@SuppressLint("AppCompatCustomView")
public class LimoButton extends Button {

    public LimoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LimoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimoButton(Context context) {
        super(context);
        init();
    }


    /**
     * Runs after the superclass constructor, so this font replaces any typeface the base class set
     * from XML attributes or styles.
     */
    private void init() {
        Typeface tf = FontHelper.get("Cairo.ttf", getContext());
        setTypeface(tf);
    }
}
