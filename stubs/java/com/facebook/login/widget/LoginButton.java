// Stand-in for the Facebook SDK (com.facebook), a sign-in service:
// the login button, a plain Button that shows its text, "Log in with Facebook" unless the layout
// gives one.
package com.facebook.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) setText("Log in with Facebook");
    }
}
