/*
 * Shows an exercise dialog with the item name and a reference line built from its duration and
 * calories. Its duration field is prefilled with the reference duration. Confirm trims the field.
 * If it is empty, a toast shows and the dialog stays open. Otherwise the dialog dismisses and
 * hands the trimmed duration string to the callback.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynotro.mybasevest.R;

/**
 * 添加运动：显示运动项目及其参考消耗，输入运动时长(分钟)后回调
 */
public class AddMotionDialog extends BaseDialog {

    private String name;
    private String motionAmount;
    private String duration;
    private OnDialogClick onDialogClick;

    public AddMotionDialog(Context context, String name, String motionAmount, String duration, OnDialogClick onDialogClick) {
        super(context);
        this.name = name;
        this.motionAmount = motionAmount;
        this.duration = duration;
        this.onDialogClick = onDialogClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_motion;
    }

    @Override
    protected void initView() {
        // Info line example: duration "30" and motionAmount "200" read 30分钟约消耗200千卡. Both values
        // are shown as given, with no arithmetic.
        final EditText edDuration = findViewById(R.id.ed_duration);
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ((TextView) findViewById(R.id.tv_info)).setText(duration + "分钟约消耗" + motionAmount + "千卡");
        // Prefilling with the reference duration lets the user confirm without typing.
        edDuration.setText(duration);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. The text is passed on unparsed, and no calorie figure
                // is computed here.
                String s = edDuration.getText().toString().trim();
                if (s.length() == 0) {
                    Toast.makeText(getContext(), "请输入运动时长", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                onDialogClick.dialogClick(s);
            }
        });
    }

    public interface OnDialogClick {
        void dialogClick(String duration);
    }
}
