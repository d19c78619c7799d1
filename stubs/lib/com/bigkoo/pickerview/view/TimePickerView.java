// Stand-in for Android-PickerView 4.1 TimePickerView: a date picker limited to a range, titled with the chosen labels.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Lets the user pick only year, month and day, through the platform DatePicker. The library
 * instead shows wheels for every field that type enables. Hour, minute and second keep their value
 * from setDate and appear only in the title, where the month is shown one-based. The start date is
 * clamped into the given range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar startDate, endDate;
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.startDate = startDate;
        this.endDate = endDate;
        setDate(date);
    }

    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (startDate != null && this.date.before(startDate)) this.date.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && this.date.after(endDate)) this.date.setTimeInMillis(endDate.getTimeInMillis());
    }

    private String title() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) sb.append(date.get(FIELDS[i]) + (i == 1 ? 1 : 0)).append(labels[i]);
        }
        return sb.toString();
    }

    @Override
    protected void buildContent(AlertDialog.Builder builder) {
        DatePicker datePicker = new DatePicker(context);
        if (startDate != null) datePicker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) datePicker.setMaxDate(endDate.getTimeInMillis());
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        date.set(year, month, day);
                        if (dialog != null) dialog.setTitle(title());
                    }
                });
        builder.setTitle(title()).setView(datePicker);
    }

    @Override
    public void returnData() {
        if (listener != null) listener.onTimeSelect(date.getTime(), clickView());
        dismiss();
    }
}
