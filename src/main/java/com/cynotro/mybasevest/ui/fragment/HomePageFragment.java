/*
 * Shows a user's weight and body-fat figures and two weekly calorie bar charts, one for intake and
 * one for exercise, using data from two server requests. initView sets up both charts, fills them
 * with seven zero bars, and then starts both requests. Their callbacks write the text and progress
 * views and copy chart rows into the two list fields before redrawing. The same pair of requests
 * runs again on pull-to-refresh and whenever an UpdataFoodEvent arrives on the main thread. Each
 * chart keeps a single data set, created on the first fill and afterwards only given new values.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseFragment;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.HealthChartBean;
import com.cynotro.mybasevest.bean.HealthMineBean;
import com.cynotro.mybasevest.event.UpdataFoodEvent;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.HealthChartModel;
import com.cynotro.mybasevest.mvp.model.HealthMineModel;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.wrideg.CustomizedProgressBar;
import com.cynotro.mybasevest.wrideg.DayAxisValueFormatter;
import com.cynotro.mybasevest.wrideg.MyValueFormatter;
import com.cynotro.mybasevest.wrideg.RoundProgress;
import com.cynotro.mybasevest.wrideg.XYMarkerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment {

    public static final int ANIMATOR_DURATION = 1000;

    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight_state)
    TextView tvWeightState;
    @BindView(R.id.tv_fat_stage)
    TextView tvFatStage;
    @BindView(R.id.socProgress)
    RoundProgress socProgress;
    @BindView(R.id.numberPb)
    CustomizedProgressBar numberPb;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.chart_intake)
    BarChart chartIntake;
    @BindView(R.id.tv_all_intake)
    TextView tvAllIntake;
    @BindView(R.id.chart_motion)
    BarChart chartMotion;
    @BindView(R.id.tv_all_motion)
    TextView tvAllMotion;
    Unbinder unbinder;
    /**
     * Rows from the latest chart response; the success callback replaces their contents, and
     * setIntakeData and setMotionData read them when called with a type other than 1.
     */
    private List<HealthChartBean.DataBean.ConsumeChartBean> consumeChartBeans;
    private List<HealthChartBean.DataBean.IntakeChartBean> intakeChartBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns and fills every @BindView field; a
        // layout without one of these ids makes this call fail.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // The lists must exist before any response arrives, because the success callback clears
        // and fills them rather than creating them.
        consumeChartBeans = new ArrayList<>();
        intakeChartBeans = new ArrayList<>();
        // Body-fat rate values from getHealthMine are set against this maximum of 100.
        numberPb.setMaxCount(100);
        initIntakeBarChart();
        initMotionBarChart();
        // Filling with type 1 right after setup creates each chart's only data set, with its
        // colours and value formatter; every later fill only swaps values into that set, so a
        // response with Monday intake 300 ends up as that same set with its x=0 bar at 300.
        setIntakeData(1);
        setMotionData(1);
        // Views change only when a request's success callback runs.
        getHealthMine();
        getHealthChart();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e("swipe");
                // After a one-second timer that fires on the main thread, both requests are sent
                // again and the spinner is hidden at once, without waiting for their callbacks;
                // the timer subscription is not stored, which is why initView suppresses the
                // CheckResult warning.
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                getHealthMine();
                                getHealthChart();
                                swipe.setRefreshing(false);
                            }
                        });
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread; each event reloads both the body
     * figures and the weekly charts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdataFoodEventEvent(UpdataFoodEvent event) {
        getHealthMine();
        getHealthChart();
    }

    /***
     * 获取我的体重/体脂数据
     */
    public void getHealthMine() {
        // The request carries only the app id and member id held in MyApplication; getHealthChart
        // sends the same two keys.
        BaseReq bodyMap = new BaseReq();
        bodyMap.setKey("app_id", MyApplication.APP_ID);
        bodyMap.setKey("member_id", MyApplication.MENBER_ID);
        LogUtils.e("我的体重/体脂数据==>" + bodyMap.getString());
        DataModel.request(new HealthMineModel()).params(bodyMap).execute(new Callback<HealthMineBean>() {
            @Override
            public void onSuccess(String code, HealthMineBean data) {
                // Only onSuccess changes the views; the empty failure, error and complete handlers
                // leave the last shown values in place.
                tvWeight.setText(data.getData().getCurrent_weight());
                tvWeightState.setText(data.getData().getWeight_stage());
                tvFatStage.setText(data.getData().getBody_fat_stage());
                // Float.parseFloat throws on non-numeric text; a null or empty value shows as 0.
                numberPb.setCurrentCount(TextUtils.isEmpty(data.getData().getBody_fat_rate()) ? 0 : Float.parseFloat(data.getData().getBody_fat_rate()));
                // Same parsing rule as the body-fat rate: an empty weight ratio gives 0, and
                // "62.5" sets the progress to 62.5f.
                socProgress.setProgress(TextUtils.isEmpty(data.getData().getWeight_ratio()) ? 0 : Float.parseFloat(data.getData().getWeight_ratio()), true);
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /***
     * 周热量分析
     */
    public void getHealthChart() {
        BaseReq bodyMap = new BaseReq();
        bodyMap.setKey("app_id", MyApplication.APP_ID);
        bodyMap.setKey("member_id", MyApplication.MENBER_ID);
        LogUtils.e("周热量分析==>" + bodyMap.getString());
        DataModel.request(new HealthChartModel()).params(bodyMap).execute(new Callback<HealthChartBean>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(String code, HealthChartBean data) {
                LogUtils.e("周热量分析==>" + data.getData().toString());
                // Each total is shown as returned after a fixed label; string concatenation turns
                // an absent total into the text null.
                tvAllIntake.setText("累计摄入热量：" + data.getData().getIntake_total());
                tvAllMotion.setText("累计运动热量：" + data.getData().getConsume_total());
                // The intake list is emptied on every success, but its chart is redrawn only when
                // the response has intake rows; the exercise list is emptied only when new rows
                // arrive, so with no rows each chart keeps its previous bars.
                intakeChartBeans.clear();
                if (data.getData().getIntake_chart() != null && data.getData().getIntake_chart().size() > 0) {
                    intakeChartBeans.addAll(data.getData().getIntake_chart());
                    setIntakeData(2);
                }
                if (data.getData().getConsume_chart() != null && data.getData().getConsume_chart().size() > 0) {
                    consumeChartBeans.clear();
                    consumeChartBeans.addAll(data.getData().getConsume_chart());
                    setMotionData(2);
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Configures the intake chart once: touch, drag and pinch zoom are off, value labels sit above
     * the bars, and both y axes start at 0 with 15 percent headroom above the tallest bar.
     */
    private void initIntakeBarChart() {
        /*------------圆柱----------------*/
        chartIntake.setDrawBarShadow(false);
        chartIntake.setDrawValueAboveBar(true);
        chartIntake.getDescription().setEnabled(false);
        // MPAndroidChart draws bar value labels only while the number of visible entries stays
        // below this count.
        chartIntake.setMaxVisibleValueCount(60);
        chartIntake.setPinchZoom(false);
        chartIntake.setDrawGridBackground(false);
        chartIntake.setTouchEnabled(false);
        chartIntake.setDragEnabled(false);
        //设置X轴底下的日期
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chartIntake);
        XAxis xAxis = chartIntake.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        // With granularity 1, the seven labels fall on the integer positions 0 to 6 that the fill
        // methods assign to Monday through Sunday.
        xAxis.setLabelCount(7);
        xAxis.setTextColor(getResources().getColor(R.color.A51F5FF));
        xAxis.setTextSize(16f);
        xAxis.setValueFormatter(xAxisFormatter);
        //设置左边Y轴数据显示格式
        MyValueFormatter custom = new MyValueFormatter("千卡");
        YAxis leftAxis = chartIntake.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(getResources().getColor(R.color.A51F5FF));
        //设置右边Y轴数据显示格式
        YAxis rightAxis = chartIntake.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        Legend l = chartIntake.getLegend();
        //显示图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        //设置标记显示摄入热量
        XYMarkerView mv = new XYMarkerView(getActivity(), xAxisFormatter);
        mv.setChartView(chartIntake); // For bounds control
        chartIntake.setMarker(mv); // Set the marker to the chart
        //开启Y轴水平线线条
        chartIntake.getAxisLeft().setDrawGridLines(true);
    }

    /**
     * Builds the intake bars: type 1 gives seven zero bars at x 0 to 6, and any other type reads
     * intakeChartBeans. Each row's week character picks the x position, and its getMotion_amount
     * text is parsed as the height, so week "三" with "250" gives a bar at x=2 of height 250. Rows
     * with any other week value add nothing, two rows for the same day add two entries at one x,
     * and non-numeric text makes Float.parseFloat throw.
     */
    private void setIntakeData(int type) {
        ArrayList<BarEntry> values = new ArrayList<>();
        //设置X轴
        if (type == 1) {
            //初始化数据-默认
            values.add(new BarEntry(0f, 0));
            values.add(new BarEntry(1f, 0));
            values.add(new BarEntry(2f, 0));
            values.add(new BarEntry(3f, 0));
            values.add(new BarEntry(4f, 0));
            values.add(new BarEntry(5f, 0));
            values.add(new BarEntry(6f, 0));
        } else {
            //给周一至周日设置位置
            for (int i = 0; i < intakeChartBeans.size(); i++) {
                // The seven tests are independent, so each row is compared with every weekday
                // character, and because the characters differ a row matches at most one.
                if ("一".equals(intakeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(0f, Float.parseFloat(intakeChartBeans.get(i).getMotion_amount())));
                }
                if ("二".equals(intakeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(1f, Float.parseFloat(intakeChartBeans.get(i).getMotion_amount())));
                }
                if ("三".equals(intakeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(2f, Float.parseFloat(intakeChartBeans.get(i).getMotion_amount())));
                }
                if ("四".equals(intakeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(3f, Float.parseFloat(intakeChartBeans.get(i).getMotion_amount())));
                }
                if ("五".equals(intakeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(4f, Float.parseFloat(intakeChartBeans.get(i).getMotion_amount())));
                }
                if ("六".equals(intakeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(5f, Float.parseFloat(intakeChartBeans.get(i).getMotion_amount())));
                }
                if ("日".equals(intakeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(6f, Float.parseFloat(intakeChartBeans.get(i).getMotion_amount())));
                }
            }
        }
        BarDataSet set1;
        // When the chart already holds a set, only its values are replaced, which keeps the
        // colours and formatter; notifying both the data and the chart recomputes the axis ranges
        // before invalidate redraws.
        if (chartIntake.getData() != null && chartIntake.getData().getDataSetCount() > 0) {
            // The cast holds because this chart's set is only ever created by the else branch
            // below, which makes a BarDataSet.
            set1 = (BarDataSet) chartIntake.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chartIntake.getData().notifyDataChanged();
            chartIntake.notifyDataSetChanged();
            chartIntake.invalidate();
        } else {
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Labels drop the fraction by truncating toward zero, so 249.7 shows as 249.
                    return "" + (int) value;
                }
            });
            int startColor1 = ContextCompat.getColor(getActivity(), android.R.color.black);
            int startColor2 = ContextCompat.getColor(getActivity(), R.color.AE533CA);
            //设置渐变色
            List<GradientColor> gradientColors = new ArrayList<>();
            //设置开始渐变色和结束渐变色
            gradientColors.add(new GradientColor(startColor1, startColor2));
            // Each bar is shaded from black to this chart's accent colour.
            set1.setGradientColors(gradientColors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            data.setValueTextColor(getResources().getColor(R.color.A51F5FF));
            // Bar width is measured in x units, so 0.5 leaves a half-unit gap between neighbouring
            // days.
            data.setBarWidth(0.5f);
            chartIntake.setData(data);
            chartIntake.notifyDataSetChanged();
            chartIntake.invalidate();
        }
    }

    /**
     * Sets up the exercise chart the same way as the intake chart except for its axis colour; its
     * x labels also fall on day positions 0 to 6.
     */
    private void initMotionBarChart() {
        /*------------圆柱----------------*/
        chartMotion.setDrawBarShadow(false);
        chartMotion.setDrawValueAboveBar(true);
        chartMotion.getDescription().setEnabled(false);
        chartMotion.setMaxVisibleValueCount(60);
        chartMotion.setPinchZoom(false);
        chartMotion.setDrawGridBackground(false);
        chartMotion.setTouchEnabled(false);
        chartMotion.setDragEnabled(false);
        //设置X轴底下的日期
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chartMotion);
        XAxis xAxis = chartMotion.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(7);
        xAxis.setTextColor(getResources().getColor(R.color.A449EF2));
        xAxis.setTextSize(16f);
        xAxis.setValueFormatter(xAxisFormatter);
        //设置左边Y轴数据显示格式
        MyValueFormatter custom = new MyValueFormatter("千卡");
        YAxis leftAxis = chartMotion.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(getResources().getColor(R.color.A449EF2));
        //设置右边Y轴数据显示格式
        YAxis rightAxis = chartMotion.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        Legend l = chartMotion.getLegend();
        //显示图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        //设置标记显示运动热量
        XYMarkerView mv = new XYMarkerView(getActivity(), xAxisFormatter);
        mv.setChartView(chartMotion); // For bounds control
        chartMotion.setMarker(mv); // Set the marker to the chart
        //开启Y轴水平线线条
        chartMotion.getAxisLeft().setDrawGridLines(true);
    }

    /**
     * Builds the exercise bars from consumeChartBeans with the same rules as setIntakeData: type 1
     * gives seven zero bars, and otherwise each row's week character picks x 0 to 6 and its amount
     * text is parsed, throwing on non-numeric text. For example, "日" with "120.9" gives a bar at
     * x=6 labelled 120.
     */
    private void setMotionData(int type) {
        ArrayList<BarEntry> values = new ArrayList<>();
        //设置X轴
        if (type == 1) {
            //初始化数据-默认
            values.add(new BarEntry(0f, 0));
            values.add(new BarEntry(1f, 0));
            values.add(new BarEntry(2f, 0));
            values.add(new BarEntry(3f, 0));
            values.add(new BarEntry(4f, 0));
            values.add(new BarEntry(5f, 0));
            values.add(new BarEntry(6f, 0));
        } else {
            //给周一至周日设置位置
            for (int i = 0; i < consumeChartBeans.size(); i++) {
                if ("一".equals(consumeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(0f, Float.parseFloat(consumeChartBeans.get(i).getMotion_amount())));
                }
                if ("二".equals(consumeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(1f, Float.parseFloat(consumeChartBeans.get(i).getMotion_amount())));
                }
                if ("三".equals(consumeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(2f, Float.parseFloat(consumeChartBeans.get(i).getMotion_amount())));
                }
                if ("四".equals(consumeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(3f, Float.parseFloat(consumeChartBeans.get(i).getMotion_amount())));
                }
                if ("五".equals(consumeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(4f, Float.parseFloat(consumeChartBeans.get(i).getMotion_amount())));
                }
                if ("六".equals(consumeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(5f, Float.parseFloat(consumeChartBeans.get(i).getMotion_amount())));
                }
                if ("日".equals(consumeChartBeans.get(i).getWeek())) {
                    values.add(new BarEntry(6f, Float.parseFloat(consumeChartBeans.get(i).getMotion_amount())));
                }
            }
        }
        BarDataSet set1;
        // Reuses the set created by the type 1 fill in initView, so later fills keep the gradient
        // and value formatter.
        if (chartMotion.getData() != null && chartMotion.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chartMotion.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chartMotion.getData().notifyDataChanged();
            chartMotion.notifyDataSetChanged();
            chartMotion.invalidate();
        } else {
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "" + (int) value;
                }
            });
            int startColor1 = ContextCompat.getColor(getActivity(), android.R.color.black);
            int startColor2 = ContextCompat.getColor(getActivity(), R.color.A449EF2);
            //设置渐变色
            List<GradientColor> gradientColors = new ArrayList<>();
            //设置开始渐变色和结束渐变色
            gradientColors.add(new GradientColor(startColor1, startColor2));
            set1.setGradientColors(gradientColors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            // Value labels use the same colour as on the intake chart, while the gradient ends in
            // this chart's own colour.
            data.setValueTextColor(getResources().getColor(R.color.A51F5FF));
            data.setBarWidth(0.5f);
            chartMotion.setData(data);
            chartMotion.notifyDataSetChanged();
            chartMotion.invalidate();
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public int intiLayout() {
        return R.layout.fragment_homepage;
    }
}
