/*
 * Shows a food entry dialog with a name field and a calorie field, both prefilled from the
 * constructor values. Confirm trims both inputs. If either is empty, it shows a toast and keeps
 * the dialog open. Otherwise it dismisses and passes the trimmed pair to the callback.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynotro.mybasevest.R;

/**
 * 新增/编辑食物：食物名称 + 热量(千卡)，编辑时预填原值
 */
public class AddFootDialog extends BaseDialog {

    private String foodsName;
    private String amount;
    private OnDialogClick onDialogClick;

    public AddFootDialog(Context context, OnDialogClick onDialogClick) {
        // Add-mode constructor: the empty strings make initView pick the add title and leave both
        // fields blank.
        this(context, "", "", onDialogClick);
    }

    public AddFootDialog(Context context, String foodsName, String amount, OnDialogClick onDialogClick) {
        super(context);
        this.foodsName = foodsName;
        this.amount = amount;
        this.onDialogClick = onDialogClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_foot;
    }

    @Override
    protected void initView() {
        // The title below depends on foodsName being exactly "": that gives 新增食物, and any other
        // value, including null, gives 编辑食物.
        final EditText edName = findViewById(R.id.ed_name);
        final EditText edAmount = findViewById(R.id.ed_amount);
        ((TextView) findViewById(R.id.tv_title)).setText("".equals(foodsName) ? "新增食物" : "编辑食物");
        edName.setText(foodsName);
        edAmount.setText(amount);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString().trim();
                String num = edAmount.getText().toString().trim();
                // Checked in order, so when both fields are blank only the name prompt appears.
                if (name.length() == 0) {
                    Toast.makeText(getContext(), "请输入食物名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only emptiness is checked; no numeric parsing happens, and the text is passed on
                // as typed after trimming.
                if (num.length() == 0) {
                    Toast.makeText(getContext(), "请输入热量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismiss comes before the callback, so the callback runs with the dialog already
                // closing.
                dismiss();
                onDialogClick.dialogClick(name, num);
            }
        });
    }

    public interface OnDialogClick {
        void dialogClick(String name, String amount);
    }
}
