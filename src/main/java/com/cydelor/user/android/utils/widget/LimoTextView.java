/*
 * A TextView that takes the Antic-Regular.ttf typeface from FontHelper, unlike the Cairo font used
 * by the button and edit-text widgets.
 */
package com.cydelor.user.android.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cydelor.user.android.utils.FontHelper;

@SuppressLint("AppCompatCustomView")
public class LimoTextView extends TextView {

    public LimoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LimoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimoTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Because this is set after super returns, the font wins over any typeface or style from the
     * layout.
     */
    private void init() {
        Typeface tf = FontHelper.get("Antic-Regular.ttf", getContext());
        setTypeface(tf);
    }
}// end class
