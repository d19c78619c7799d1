/*
 * Collects a new user's gender, birthday, height, current weight and target weight through
 * tap-to-pick controls, then validates them and hands them on. onViewClicked dispatches each tap:
 * it opens the birthday picker built once in initView, or a fresh integer picker, and every picker
 * writes its choice as text into a TextView. Those TextViews plus the gender field are the only
 * state, and next() reads them back, stores them in the InfoDataManager singleton and opens
 * InputInfo3Activity with type "1". initView must run before any birthday tap, since that is where
 * the picker is created.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新用户填写资料：性别、生日、身高、当前体重、目标体重，存入InfoDataManager后进入InputInfo3Activity(type "1")
 */
public class InputInfo1Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_current_weight)
    TextView tvCurrentWeight;
    @BindView(R.id.tv_target_wridge)
    TextView tvTargetWridge;

    private TimePickerView birthdayTime;
    /**
     * Empty until a gender button is tapped, then "1" or "2"; next() refuses to continue while it
     * is empty.
     */
    private String gender = "";//1男 2女

    @Override
    public int intiLayout() {
        return R.layout.activity_input_info_1;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("完善资料");
        // The picker range runs from startDate to the current moment, so future birthdays cannot
        // be chosen; only the year, month and day columns are shown.
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900, the earliest
        // selectable birthday.
        startDate.set(1900, 0, 1);
        //生日选择器，可选范围到今天为止
        birthdayTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label text, for example 2000年05月09日, is exactly what next() later stores as
                // the birthday.
                tvBirthday.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .build();
    }

    @OnClick({R.id.img_left, R.id.tv_man, R.id.tv_woman, R.id.rly_birthday, R.id.rly_height, R.id.rly_current_weight,
            R.id.rly_target_wridge, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_man:
                setGender("1");
                break;
            case R.id.tv_woman:
                setGender("2");
                break;
            case R.id.rly_birthday:
                birthdayTime.show();
                break;
            case R.id.rly_height:
                // Height offers 100 to 230 with 170 preselected, and both weights offer 0 to 300
                // with 60 preselected, unless a value is already shown.
                showNumberPicker(tvHeight, 100, 230, 170);
                break;
            case R.id.rly_current_weight:
                showNumberPicker(tvCurrentWeight, 0, 300, 60);
                break;
            case R.id.rly_target_wridge:
                showNumberPicker(tvTargetWridge, 0, 300, 60);
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    private void setGender(String gender) {
        this.gender = gender;
        // Selected state and text color are both recomputed from the single gender value, so
        // exactly one button looks active after either tap.
        tvMan.setSelected("1".equals(gender));
        tvWoman.setSelected("2".equals(gender));
        tvMan.setTextColor(getResources().getColor("1".equals(gender) ? R.color.white : R.color.A666));
        tvWoman.setTextColor(getResources().getColor("2".equals(gender) ? R.color.white : R.color.A666));
    }

    /**
     * min到max的整数选择器，已选过时定位到已选的值，否则定位到defaultValue
     */
    private void showNumberPicker(final TextView textView, int min, int max, int defaultValue) {
        // One entry per integer, inclusive of both ends: 100 to 230 gives 131 entries.
        final List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add("" + i);
        }
        OptionsPickerView picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into list, so the text written back is the chosen number
                // itself.
                textView.setText(list.get(options1));
            }
        }).setLineSpacingMultiplier(1.8f)
                .build();
        picker.setPicker(list);
        String current = textView.getText().toString();
        // The list index is the value minus min: an empty height field preselects 170, which is
        // index 70, while a shown "175" reselects index 75.
        int value = TextUtils.isEmpty(current) ? defaultValue : Integer.parseInt(current);
        picker.setSelectOptions(value - min);
        picker.show();
    }

    private void next() {
        // Values are read back from the TextViews the pickers filled, so the displayed text is
        // exactly what gets stored.
        String birthday = tvBirthday.getText().toString();
        String height = tvHeight.getText().toString();
        String currentWeight = tvCurrentWeight.getText().toString();
        String targetWeight = tvTargetWridge.getText().toString();
        // Fields are checked in screen order and only the first missing one is reported; with
        // gender and birthday both empty, only the gender toast appears.
        if (TextUtils.isEmpty(gender)) {
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            showToast("请选择生日");
            return;
        }
        if (TextUtils.isEmpty(height)) {
            showToast("请选择身高");
            return;
        }
        if (TextUtils.isEmpty(currentWeight)) {
            showToast("请选择当前体重");
            return;
        }
        if (TextUtils.isEmpty(targetWeight)) {
            showToast("请选择目标体重");
            return;
        }
        // All five values go into the shared singleton before leaving, because the next screen
        // receives only the type extra.
        InfoDataManager.getInstance().setGender(gender);
        InfoDataManager.getInstance().setBirthday(birthday);
        InfoDataManager.getInstance().setHeight(height);
        InfoDataManager.getInstance().setCurrentWeight(currentWeight);
        InfoDataManager.getInstance().setTargetWeight(targetWeight);
        LogUtils.e("填写资料==" + InfoDataManager.getInstance().toString());
        startActivity(new Intent(this, InputInfo3Activity.class).putExtra("type", "1"));
        // Finishing removes this screen from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
