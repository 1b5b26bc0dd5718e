// Stand-in for SwitchDateTimePicker (com.kunzisoft.switchdatetime), which is not served: a dialog with
// Android's DatePicker and TimePicker, one shown at a time under a label with the picked date and
// time; picking a day, or tapping the label, switches between them. The buttons hand back the pick.
package com.kunzisoft.switchdatetime;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * picked() builds its Date from the date picker's day and the time picker's hour and minute, in
 * the default time zone, with seconds at zero. Each call to showCalendar reformats the label from
 * picked(). A date change switches to the time view, and a time change keeps it there. Tapping the
 * label toggles the date view, so the label always shows the current pick.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    private String title, positive, negative;
    private boolean calendarFirst;
    private OnButtonClickListener listener;
    private TextView label;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public static SwitchDateTimeDialogFragment newInstance(String title, String positive, String negative) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        fragment.title = title;
        fragment.positive = positive;
        fragment.negative = negative;
        return fragment;
    }

    /** Opens on the date instead of the time. */
    public void startAtCalendarView() {
        calendarFirst = true;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        label = new TextView(getActivity());
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 24, 0, 24);
        label.setOnClickListener(v -> showCalendar(datePicker.getVisibility() != View.VISIBLE));
        datePicker = new DatePicker(getActivity());
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> showCalendar(false));
        timePicker = new TimePicker(getActivity());
        timePicker.setOnTimeChangedListener((view, hour, minute) -> showCalendar(false));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(label);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(layout);
        showCalendar(calendarFirst);
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(scroll)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositiveButtonClick(picked()))
                .setNegativeButton(negative, (dialog, which) -> listener.onNegativeButtonClick(picked()))
                .create();
    }

    private void showCalendar(boolean calendar) {
        datePicker.setVisibility(calendar ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(calendar ? View.GONE : View.VISIBLE);
        label.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(picked()));
    }

    @SuppressWarnings("deprecation")
    private Date picked() {
        return new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute()).getTime();
    }
}
