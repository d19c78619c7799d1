/*
 * Hosts the four main tabs: a RadioGroup and a ViewPager of fragments, kept in step in both
 * directions. Picking a radio button moves the pager without animation, and selecting a page
 * checks the radio child at the same index. The back key ends the process only on a second press
 * within two seconds.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.MainPageAdapter;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.ui.fragment.CommunityFragment;
import com.cynotro.mybasevest.ui.fragment.HomePageFragment;
import com.cynotro.mybasevest.ui.fragment.IntakeFragment;
import com.cynotro.mybasevest.ui.fragment.MyFragment;
import com.cynotro.mybasevest.wrideg.NoScrollViewPage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.vp_main)
    NoScrollViewPage vpMain;

    private List<Fragment> fragmentList;
    private HomePageFragment homePageFragment;
    private CommunityFragment communityFragment;
    private MyFragment myFragment;
    private MainPageAdapter mainPageAdapter;
    private IntakeFragment intakeFragment;       // 记录


    @Override
    public void initView() {
        // Stores this instance in a static field so other classes can reach it; nothing in this
        // class clears it.
        activityInstance = this;

        homePageFragment = new HomePageFragment();
        intakeFragment = new IntakeFragment();
        communityFragment = new CommunityFragment();
        myFragment = new MyFragment();

        fragmentList = new ArrayList<>();
        // The list order sets the pager indices: 0 home, 1 intake, 2 my, 3 community.
        // onCheckedChanged maps each button to these indices.
        fragmentList.add(homePageFragment);
        fragmentList.add(intakeFragment);
        fragmentList.add(myFragment);
        fragmentList.add(communityFragment);

        mainPageAdapter =
                new MainPageAdapter(getSupportFragmentManager(), fragmentList);
        vpMain.setAdapter(mainPageAdapter);
        vpMain.setCurrentItem(0);
        // A limit of 3 with four pages keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        vpMain.setOffscreenPageLimit(3);
        vpMain.addOnPageChangeListener(this);

        rgMain.setOnCheckedChangeListener(this);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_map:
                vpMain.setCurrentItem(0, false);
                break;
            case R.id.rb_my:
                vpMain.setCurrentItem(2, false);
                break;
            case R.id.rb_server:
                vpMain.setCurrentItem(1, false);
                break;
            case R.id.rb_community:
                vpMain.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Casts the child at the page index to RadioButton, so rgMain's children must be RadioButtons
     * in tab order. Checking one fires onCheckedChanged, which sets the same page again.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgMain.getChildAt(position)).setChecked(true);
    }

    public static MainActivity activityInstance;
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // mExitTime starts at 0, so the first press always shows the toast. For example, a
            // press at t=0 records 0; another at 1500 ms is within 2000 ms and exits, while one at
            // 2500 ms shows the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


}
