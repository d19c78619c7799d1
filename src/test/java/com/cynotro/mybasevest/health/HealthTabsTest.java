/*
 * Drives MainActivity's home and intake tabs and the food and exercise detail screens, against
 * records written straight to the server or entered through the dialogs. Each test first makes a
 * fresh member with a body profile, adds intakes with eat and exercise records with exercise, then
 * launches the screen and waits for its labels. Rows are read after a forced layout pass, dialogs
 * and popups are found newest first, and private view fields are read by reflection. Changes made
 * on a detail screen are checked to reach both tabs, and the week charts are checked against
 * records moved to chosen weekdays.
 */
package com.cynotro.mybasevest.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.dialog.AddFootDialog;
import com.cynotro.mybasevest.dialog.AddMotionDialog;
import com.cynotro.mybasevest.mvp.model.IntakeCreateModel;
import com.cynotro.mybasevest.mvp.model.IntakeDeleteModel;
import com.cynotro.mybasevest.mvp.model.MemberitemCreateModel;
import com.cynotro.mybasevest.ui.activity.IntakeDetailActivity;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.ui.activity.MotionDetailActivity;
import com.cynotro.mybasevest.ui.fragment.HomePageFragment;
import com.cynotro.mybasevest.ui.fragment.IntakeFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import standin.server.StandInServer;

/** Home dashboard, intake tab, food records and exercise records in MainActivity's tabs. */
public class HealthTabsTest extends AppTest {
    /**
     * Only the MainActivity made by launch() is destroyed after the test; activities built
     * directly inside a test are not kept here.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A new member with height 170, weight 70 and target 60. */
    private static void member() {
        // A fresh number gives a member whose server records start empty.
        login(newMobile());
        saveProfile("170", "70", "60");
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitText(View root, int id, String expected) {
        waitFor(expected, () -> expected.equals(text(root, id)));
    }

    /** The row at an adapter position after a layout pass at a fixed size. */
    private static View row(View root, int rvId, int position) {
        // Gives the list an exact 1080 by 8000 size and lays it out so view holders exist for the
        // requested position; without this pass an unbound row yields null and the last line
        // throws.
        RecyclerView rv = root.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View root, int rvId) {
        // Counts adapter items, not laid-out views, so it needs no layout pass.
        return ((RecyclerView) root.findViewById(rvId)).getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static <D extends Dialog> D dialog(Class<D> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog and skips dismissed ones, so after the add dialog
        // closes, a later edit dialog of the same class is the one found.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return (D) shown.get(i);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown popup window's view that holds the id (EasyPopup on an intake row). */
    @SuppressWarnings("unchecked")
    private static View popup(int id) throws Exception {
        // Reads all window views by reflection on WindowManagerGlobal, since a popup is its own
        // window outside the activity's view tree.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> views = (List<View>) global.getClass().getMethod("getWindowViews").invoke(global);
        // Newest window first, taking the first match that is on screen.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no popup");
    }

    private static float field(View v, String name) throws Exception {
        // getDeclaredField looks only at the view's own class, not its superclasses.
        Field f = v.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(v);
    }

    private static BarDataSet bars(View home, int chartId) {
        // The first data set of each chart holds the seven weekday bars.
        return (BarDataSet) ((BarChart) home.findViewById(chartId)).getData().getDataSetByIndex(0);
    }

    private static void eat(String slot, String name, String kcal) {
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("time_slot", slot);
        req.setKey("foods_name", name);
        // The kcal figure is sent under the motion_amount key.
        req.setKey("motion_amount", kcal);
        request(new IntakeCreateModel(), req);
    }

    private static void exercise(String itemId, String minutes) {
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("item_id", itemId);
        req.setKey("duration", minutes);
        request(new MemberitemCreateModel(), req);
    }

    private static List<StandInServer.Intake> myIntakes() {
        return server.intakes().stream().filter(x -> x.memberId.equals(MyApplication.MENBER_ID)).collect(Collectors.toList());
    }

    private static int today() {
        // Monday gives 0 and Sunday 6, the bar index for today.
        return LocalDate.now().getDayOfWeek().getValue() - 1;
    }

    @Test
    public void homeShowsBodyFiguresAndWeekChartsAndRefreshesOnSwipe() throws Exception {
        member();
        eat("2", "米饭", "420");
        exercise("1", "20");
        View home = tab(launch(), HomePageFragment.class);
        // Waiting on the intake total means the home answer has arrived before the other labels
        // are read.
        waitText(home, R.id.tv_all_intake, "累计摄入热量：420");
        // Exercise item 1 for 20 minutes counts as 200.
        assertEquals("累计运动热量：200", text(home, R.id.tv_all_motion));
        assertEquals("70", text(home, R.id.tv_weight));
        // At height 170, weight 70 shows 超重; after the change to 65 below it shows 正常.
        assertEquals("超重", text(home, R.id.tv_weight_state));
        assertEquals("标准", text(home, R.id.tv_fat_stage));
        assertEquals(29.4f, field(home.findViewById(R.id.numberPb), "currentCount"), 0.001f);
        BarDataSet intake = bars(home, R.id.chart_intake), motion = bars(home, R.id.chart_motion);
        assertEquals(7, intake.getEntryCount());
        assertEquals(420f, intake.getEntryForIndex(today()).getY(), 0.001f);
        // Each bar's x equals its weekday index.
        assertEquals(today(), (int) intake.getEntryForIndex(today()).getX());
        assertEquals(200f, motion.getEntryForIndex(today()).getY(), 0.001f);

        saveProfile("170", "65", "60");
        // The saved profile change only shows after this swipe refresh.
        pull(home);
        waitText(home, R.id.tv_weight, "65");
        assertEquals("正常", text(home, R.id.tv_weight_state));
        // The refresh indicator must be off once the new data has arrived.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipe)).isRefreshing());
        // Moves main-looper time two seconds forward before socProgress is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(50f, field(home.findViewById(R.id.socProgress), "progress"), 0.001f);
    }

    @Test
    public void intakeTabShowsEnergyBannerSlotsAndExercisesAndOpensDetails() {
        member();
        eat("1", "鸡蛋", "80.36");
        eat("1", "牛奶", "40.3");
        exercise("6", "7");
        MainActivity main = launch();
        View intake = tab(main, IntakeFragment.class);
        // Expected figures: 80.36 + 40.3 = 120.66 shown as 120.7, yoga item 6 for 7 minutes is
        // 23.33 shown as 23.3, and 1419.0 − 120.66 + 23.33 = 1321.67 shown as 1321.7.
        waitText(intake, R.id.tv_energy_2, "120.7");
        assertEquals("1419.0", text(intake, R.id.tv_energy_1));
        assertEquals("23.3", text(intake, R.id.tv_energy_3));
        assertEquals("1321.7", text(intake, R.id.tv_energy_4));
        waitFor("banner", () -> ((ViewPager) ((ViewGroup) intake.findViewById(R.id.banner)).getChildAt(0)).getAdapter() != null);
        assertEquals(3, ((ViewPager) ((ViewGroup) intake.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        waitFor("slots", () -> rows(intake, R.id.rv_intake) == 6);
        // Slot rows keep two decimals and join food names with 、; the suggested 426 and 568 match
        // 30% and 40% of 1419.0, rounded.
        assertEquals(List.of("早餐", "120.66千卡", "建议摄入426千卡", "鸡蛋、牛奶"), texts(row(intake, R.id.rv_intake, 1)));
        // A slot with no records shows 0千卡 and 暂无记录.
        assertEquals(List.of("午餐", "0千卡", "建议摄入568千卡", "暂无记录"), texts(row(intake, R.id.rv_intake, 2)));
        assertEquals(List.of("运动消耗", "23.33千卡", "瑜伽", "7分钟", "23.33千卡"), texts(row(intake, R.id.rv_intake, 5)));

        row(intake, R.id.rv_intake, 1).performClick();
        IntakeDetailActivity detail = next(main, IntakeDetailActivity.class);
        // The food detail is given the slot it was opened from, "1" for breakfast at position 1.
        assertEquals("1", detail.getIntent().getStringExtra("time_slot"));
        // The exercise row opens its detail through rly_click rather than the row itself.
        row(intake, R.id.rv_intake, 5).findViewById(R.id.rly_click).performClick();
        next(main, MotionDetailActivity.class);
    }

    @Test
    public void foodRecordsAddEditDeleteReachBothTabs() throws Exception {
        member();
        MainActivity main = launch();
        View home = tab(main, HomePageFragment.class), intake = tab(main, IntakeFragment.class);
        waitFor("slots", () -> rows(intake, R.id.rv_intake) == 6);
        // Position 2 is lunch, so the new food is saved with time slot "2".
        row(intake, R.id.rv_intake, 2).performClick();
        IntakeDetailActivity detail = next(main, IntakeDetailActivity.class);
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("摄入量详情", text(screen, R.id.tv_title));

        view(detail, R.id.tv_right).performClick();
        AddFootDialog add = dialog(AddFootDialog.class);
        assertEquals("新增食物", text(add.getWindow().getDecorView(), R.id.tv_title));
        ((TextView) add.findViewById(R.id.ed_name)).setText("米饭");
        ((TextView) add.findViewById(R.id.ed_amount)).setText("230");
        add.findViewById(R.id.tv_confirm).performClick();
        waitForToast("添加成功");
        waitFor("row", () -> rows(screen, R.id.rv_intake) == 1);
        assertEquals("米饭", texts(row(screen, R.id.rv_intake, 0)).get(0));
        assertEquals("230千卡", texts(row(screen, R.id.rv_intake, 0)).get(2));
        assertEquals("2", myIntakes().get(0).timeSlot);
        // The add shows on both tabs without a manual refresh.
        waitText(home, R.id.tv_all_intake, "累计摄入热量：230");
        waitText(intake, R.id.tv_energy_2, "230.0");
        waitFor("lunch row", () -> List.of("午餐", "230千卡", "建议摄入568千卡", "米饭").equals(texts(row(intake, R.id.rv_intake, 2))));

        // Tapping a food row opens a popup with the edit and delete actions.
        row(screen, R.id.rv_intake, 0).performClick();
        popup(R.id.tv_edit).performClick();
        AddFootDialog edit = dialog(AddFootDialog.class);
        // The same dialog class reopens titled for editing and filled with the row's values.
        assertEquals("编辑食物", text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("米饭", text(edit.getWindow().getDecorView(), R.id.ed_name));
        assertEquals("230", text(edit.getWindow().getDecorView(), R.id.ed_amount));
        ((TextView) edit.findViewById(R.id.ed_name)).setText("糙米饭");
        ((TextView) edit.findViewById(R.id.ed_amount)).setText("180");
        edit.findViewById(R.id.tv_confirm).performClick();
        waitFor("edited row", () -> "糙米饭".equals(texts(row(screen, R.id.rv_intake, 0)).get(0)));
        assertEquals("180千卡", texts(row(screen, R.id.rv_intake, 0)).get(2));
        // The edit changes the existing server record rather than adding one, so the first intake
        // now holds 180.
        assertEquals(180.0, myIntakes().get(0).kcal, 0.001);
        waitText(home, R.id.tv_all_intake, "累计摄入热量：180");
        waitText(intake, R.id.tv_energy_2, "180.0");
        waitFor("lunch row", () -> List.of("午餐", "180千卡", "建议摄入568千卡", "糙米饭").equals(texts(row(intake, R.id.rv_intake, 2))));

        row(screen, R.id.rv_intake, 0).performClick();
        popup(R.id.tv_detele).performClick();
        waitFor("empty list", () -> rows(screen, R.id.rv_intake) == 0);
        // Deleting removes the record from the server and brings both tabs back to zero.
        assertTrue(myIntakes().isEmpty());
        waitText(home, R.id.tv_all_intake, "累计摄入热量：0");
        waitText(intake, R.id.tv_energy_2, "0.0");
    }

    @Test
    public void exerciseRecordAddedWithDurationReachesBothTabs() {
        member();
        MainActivity main = launch();
        View home = tab(main, HomePageFragment.class), intake = tab(main, IntakeFragment.class);
        waitFor("slots", () -> rows(intake, R.id.rv_intake) == 6);
        row(intake, R.id.rv_intake, 5).findViewById(R.id.rly_click).performClick();
        MotionDetailActivity detail = next(main, MotionDetailActivity.class);
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("运动量详情", text(screen, R.id.tv_title));
        waitFor("items", () -> rows(screen, R.id.rv_motion) == 6);
        // Position 3 is 跳绳, 200 kcal for 15 minutes.
        assertEquals(List.of("跳绳", "15分钟", "200千卡"), texts(row(screen, R.id.rv_motion, 3)));

        row(screen, R.id.rv_motion, 3).performClick();
        AddMotionDialog dialog = dialog(AddMotionDialog.class);
        View content = dialog.getWindow().getDecorView();
        // The dialog starts with the item's 15-minute default.
        assertEquals(List.of("跳绳", "15分钟约消耗200千卡", "15"), texts(content).subList(0, 3));
        ((TextView) dialog.findViewById(R.id.ed_duration)).setText("45");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitForToast("添加成功");
        StandInServer.Exercise e = server.exercises().stream().filter(x -> x.memberId.equals(MyApplication.MENBER_ID)).findFirst().get();
        // Position 3 is saved as item id "4".
        assertEquals("4", e.itemId);
        assertEquals(45.0, e.duration, 0.001);
        // 45 minutes of an item worth 200 kcal per 15 gives 200 × 45 / 15 = 600.
        waitText(intake, R.id.tv_energy_3, "600.0");
        waitFor("footer", () -> texts(row(intake, R.id.rv_intake, 5)).contains("45分钟"));
        assertEquals(List.of("运动消耗", "600千卡", "跳绳", "45分钟", "600千卡"), texts(row(intake, R.id.rv_intake, 5)));
        waitText(home, R.id.tv_all_motion, "累计运动热量：600");
        assertEquals(600f, bars(home, R.id.chart_motion).getEntryForIndex(today()).getY(), 0.001f);
    }

    @Test
    public void weekBarsSitAtTheirWeekdaysWithWholeNumberLabels() {
        member();
        eat("1", "燕麦", "300.9");
        eat("2", "面条", "420");
        eat("3", "鱼", "150");
        exercise("3", "30");
        // The records are moved to Monday, Wednesday, Sunday and Friday of the current week by
        // rewriting createdAt on the server's objects before the screen loads.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<StandInServer.Intake> mine = myIntakes();
        mine.get(0).createdAt = monday.atTime(8, 0);
        mine.get(1).createdAt = monday.plusDays(2).atTime(12, 0);
        mine.get(2).createdAt = monday.plusDays(6).atTime(19, 0);
        server.exercises().stream().filter(x -> x.memberId.equals(MyApplication.MENBER_ID)).findFirst().get().createdAt = monday.plusDays(4).atTime(7, 0);
        View home = tab(launch(), HomePageFragment.class);
        // 300.9 + 420 + 150 = 870.9.
        waitText(home, R.id.tv_all_intake, "累计摄入热量：870.9");
        assertEquals("累计运动热量：250", text(home, R.id.tv_all_motion));
        // Expected bars by weekday index: Monday 300.9, Wednesday 420 and Sunday 150 for intake,
        // Friday 250 for exercise, 0 elsewhere.
        float[] in = {300.9f, 0, 420, 0, 0, 0, 150}, out = {0, 0, 0, 0, 250, 0, 0};
        BarChart chart = home.findViewById(R.id.chart_intake);
        BarDataSet intake = bars(home, R.id.chart_intake), motion = bars(home, R.id.chart_motion);
        for (int i = 0; i < 7; i++) {
            assertEquals(i, intake.getEntryForIndex(i).getX(), 0f);
            assertEquals(in[i], intake.getEntryForIndex(i).getY(), 0.001f);
            assertEquals(i, motion.getEntryForIndex(i).getX(), 0f);
            assertEquals(out[i], motion.getEntryForIndex(i).getY(), 0.001f);
            // X labels map index 0 to 周一 through index 6 to 周日.
            assertEquals("周" + "一二三四五六日".charAt(i), chart.getXAxis().getValueFormatter().getFormattedValue(i));
        }
        // Bar labels drop the fraction: 300.9 shows as 300, not 301.
        assertEquals("300", intake.getValueFormatter().getFormattedValue(intake.getEntryForIndex(0).getY()));
        // The left axis appends 千卡 to its values.
        assertEquals("400千卡", chart.getAxisLeft().getValueFormatter().getFormattedValue(400f));
    }

    @Test
    public void failedDeleteReloadsWhatTheServerHolds() throws Exception {
        member();
        eat("1", "鸡蛋", "80");
        eat("1", "牛奶", "120");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntakeDetailActivity.class).putExtra("time_slot", "1");
        View screen = Robolectric.buildActivity(IntakeDetailActivity.class, intent).setup().get().findViewById(android.R.id.content);
        waitFor("rows", () -> rows(screen, R.id.rv_intake) == 2);
        // The newer record, 牛奶, is listed first.
        assertEquals("牛奶", texts(row(screen, R.id.rv_intake, 0)).get(0));
        // myIntakes keeps the server's order, so index 1 is 牛奶, the same record shown at position
        // 0.
        request(new IntakeDeleteModel(myIntakes().get(1).id), new BaseReq()); // gone on another device
        row(screen, R.id.rv_intake, 0).performClick();
        // Deleting a record the server no longer holds makes the screen reload from the server
        // instead of only dropping the row.
        popup(R.id.tv_detele).performClick();
        waitFor("reload", () -> rows(screen, R.id.rv_intake) == 1);
        assertEquals("鸡蛋", texts(row(screen, R.id.rv_intake, 0)).get(0));
        // Only 鸡蛋 remains on the server.
        assertEquals(1, myIntakes().size());
    }

    @Test
    public void dialogsKeepEmptyInputFromTheServer() {
        member();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntakeDetailActivity.class).putExtra("time_slot", "1");
        IntakeDetailActivity foods = Robolectric.buildActivity(IntakeDetailActivity.class, intent).setup().get();
        view(foods, R.id.tv_right).performClick();
        AddFootDialog add = dialog(AddFootDialog.class);
        // An empty name is caught with its own toast before any request; an empty kcal is caught
        // next.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入食物名称", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.ed_name)).setText("苹果");
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入热量", ShadowToast.getTextOfLatestToast());
        // The dialog stays open while input is missing.
        assertTrue(add.isShowing());

        View motions = Robolectric.buildActivity(MotionDetailActivity.class).setup().get().findViewById(android.R.id.content);
        waitFor("items", () -> rows(motions, R.id.rv_motion) == 6);
        row(motions, R.id.rv_motion, 0).performClick();
        AddMotionDialog motion = dialog(AddMotionDialog.class);
        ((TextView) motion.findViewById(R.id.ed_duration)).setText(" ");
        motion.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入运动时长", ShadowToast.getTextOfLatestToast());
        assertTrue(motion.isShowing());
        // Runs pending work, so any request that had been sent would have reached the server
        // before the final checks.
        idle();
        assertTrue(myIntakes().isEmpty());
        assertTrue(server.exercises().stream().noneMatch(x -> x.memberId.equals(MyApplication.MENBER_ID)));
    }
}
