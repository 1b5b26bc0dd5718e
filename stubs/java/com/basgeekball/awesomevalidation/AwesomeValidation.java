// Stand-in for AwesomeValidation (com.basgeekball.awesomevalidation), which is not served: rules that
// the whole text of a TextInputLayout's EditText must match; validate() sets or clears each layout's
// error. The layouts are looked up in their activity when validate() runs.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<Rule> rules = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgResId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgResId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgResId) {
        rules.add(new Rule(activity, viewId, pattern, errMsgResId));
    }

    /** Checks every rule in the order added; a field's last failing rule gives its error. */
    public boolean validate() {
        for (Rule rule : rules) rule.layout().setError(null);
        boolean valid = true;
        for (Rule rule : rules) {
            TextInputLayout layout = rule.layout();
            if (!rule.pattern.matcher(layout.getEditText().getText()).matches()) {
                layout.setError(rule.activity.getString(rule.errMsgResId));
                valid = false;
            }
        }
        return valid;
    }

    private static class Rule {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final int errMsgResId;

        Rule(Activity activity, int viewId, Pattern pattern, int errMsgResId) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.errMsgResId = errMsgResId;
        }

        TextInputLayout layout() {
            return activity.findViewById(viewId);
        }
    }
}
