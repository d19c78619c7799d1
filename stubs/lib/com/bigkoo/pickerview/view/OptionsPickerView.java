// Stand-in for Android-PickerView 4.1 OptionsPickerView: a single-column option list.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items as a single-choice dialog list of their String.valueOf text rather than the
 * library's wheels, and always reports options2 and options3 as 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int option1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    /** May come before setPicker; an index outside the list selects its nearest end. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    private int current() {
        return Math.max(0, Math.min(option1, items.size() - 1));
    }

    @Override
    protected void buildContent(AlertDialog.Builder builder) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        builder.setSingleChoiceItems(labels, current(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                option1 = which;
            }
        });
    }

    @Override
    public void returnData() {
        if (listener != null) listener.onOptionsSelect(current(), 0, 0, clickView());
        dismiss();
    }
}
