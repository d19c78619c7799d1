/*
 * Builds a scrolling page that shows a health summary. A list of intake entries sits between a
 * header (image banner plus four energy figures) and a footer (a consumption total and a nested
 * list). initView creates the shared lists and adapters, inflates the header and footer, and then
 * starts four independent requests. A swipe refresh or an UpdataFoodEvent repeats three of them,
 * but not the banner request. Each success callback refills a list in place and notifies its
 * adapter, or writes text into header and footer views. A failure only calls hideLoading.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.BannerAdapter;
import com.cynotro.mybasevest.adapter.IntakeAdapter;
import com.cynotro.mybasevest.adapter.MotionAdapter;
import com.cynotro.mybasevest.base.BaseFragment;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.BannerBean;
import com.cynotro.mybasevest.bean.HealthConsumeBean;
import com.cynotro.mybasevest.bean.HealthIntakeBean;
import com.cynotro.mybasevest.bean.HealthSuggestBean;
import com.cynotro.mybasevest.event.UpdataFoodEvent;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.BannerModel;
import com.cynotro.mybasevest.mvp.model.HealthConsumeModel;
import com.cynotro.mybasevest.mvp.model.HealthIntakeModel;
import com.cynotro.mybasevest.mvp.model.HealthSuggestModel;
import com.cynotro.mybasevest.ui.activity.IntakeDetailActivity;
import com.cynotro.mybasevest.ui.activity.MotionDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntakeFragment extends BaseFragment {

    /**
     * Thumb strings from the banner response, rebuilt on each banner success and handed to the
     * banner widget.
     */
    private List<String> bannerList;
    /**
     * Backing list of intakeAdapter. Callbacks clear and refill this same instance so the adapter
     * sees the change, so it must not be reassigned after initView.
     */
    private List<HealthIntakeBean.DataBean> healthIntakeBeans;
    /**
     * Backing list of motionAdapter in the footer, refilled in place the same way.
     */
    private List<HealthConsumeBean.DataBean.ConsumeListBean> healthConsumeBeans;

    /**
     * Inflated once in initView; the four energy views and the banner are looked up inside it, so
     * initBanner depends on it existing.
     */
    private View headerView;
    private View footerView;
    private IntakeAdapter intakeAdapter;
    private MotionAdapter motionAdapter;

    @BindView(R.id.rv_intake)
    RecyclerView rvIntake;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Filled in this order with the suggest, intakes, consume and need values of the suggestion
     * response.
     */
    private TextView tv_energy_1;
    private TextView tv_energy_2;
    private TextView tv_energy_3;
    private TextView tv_energy_4;

    private TextView tv_consume_num;
    private Banner banner;
    private RecyclerView rv_consume_intake;

    @Override
    public int intiLayout() {
        return R.layout.fragment_intake;
    }

    @Override
    public void initView() {
        // The lists are created before the adapters that wrap them and before any request whose
        // callback writes into them.
        bannerList = new ArrayList<>();
        healthIntakeBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvIntake.setLayoutManager(linearLayoutManager);
        intakeAdapter = new IntakeAdapter(R.layout.item_intake, healthIntakeBeans);
        rvIntake.setAdapter(intakeAdapter);

        // Inflated without a parent and attached to the adapter as a header, so it scrolls with
        // the intake items.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_intake,null);
        intakeAdapter.addHeaderView(headerView);
        tv_energy_1 = headerView.findViewById(R.id.tv_energy_1);
        tv_energy_2 = headerView.findViewById(R.id.tv_energy_2);
        tv_energy_3 = headerView.findViewById(R.id.tv_energy_3);
        tv_energy_4 = headerView.findViewById(R.id.tv_energy_4);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_intake,null);
        intakeAdapter.addFooterView(footerView);

        tv_consume_num = footerView.findViewById(R.id.tv_consume_num);
        // A second RecyclerView nested in the footer, with its own vertical layout manager and
        // adapter.
        rv_consume_intake = footerView.findViewById(R.id.rv_consume_intake);

        RelativeLayout rly_click = footerView.findViewById(R.id.rly_click);

        healthConsumeBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        rv_consume_intake.setLayoutManager(linearLayoutManager2);
        motionAdapter = new MotionAdapter(R.layout.item_intake_child, healthConsumeBeans);
        rv_consume_intake.setAdapter(motionAdapter);

        // Only taps on the rly_click child of an item open details, passing that item's time_slot
        // as a string extra.
        intakeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rly_click){
                    Intent intent = new Intent(getActivity(), IntakeDetailActivity.class);
                    intent.putExtra("time_slot", healthIntakeBeans.get(position).getTime_slot() + "");
                    startActivity(intent);
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once. The three requests finish later on their own and
                // do not touch the spinner.
                swipe.setRefreshing(false);
                getHealthSuggest();
                getHealthIntake();
                getHealthConsume();
            }
        });

        // The footer's own rly_click is a separate view from the item child with the same ID. It
        // opens the consumption detail screen.
        rly_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MotionDetailActivity.class);
                intent.putExtra("","");
                startActivity(intent);
            }
        });
        // The banner is requested only here. Refreshes and events reload only the three health
        // requests.
        getBanner();
        getHealthSuggest();
        getHealthIntake();
        getHealthConsume();
    }


    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so the callbacks it starts may update views. It reloads the same
     * three requests as a swipe refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdataFoodEventEvent(UpdataFoodEvent event) {
        getHealthSuggest();
        getHealthIntake();
        getHealthConsume();
    }

    /**
     * Sends app_id and member_id, then writes the four summary figures into the header, each
     * rounded to one decimal.
     */
    public void getHealthSuggest() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        DataModel.request(new HealthSuggestModel()).params(baseReq).execute(new Callback<HealthSuggestBean>() {
            @Override
            public void onSuccess(String msg, HealthSuggestBean healthSuggestBean) {
                // Pattern "0.0" always prints exactly one decimal. For example, "1234.56" parses
                // to about 1234.56 and prints "1234.6", and "5" prints "5.0". Each field must be a
                // numeric string.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");

                tv_energy_1.setText(decimalFormat.format(Float.parseFloat(healthSuggestBean.getData().getSuggest())));
                tv_energy_2.setText(decimalFormat.format(Float.parseFloat(healthSuggestBean.getData().getIntakes())));
                tv_energy_3.setText(decimalFormat.format(Float.parseFloat(healthSuggestBean.getData().getConsume())));
                tv_energy_4.setText(decimalFormat.format(Float.parseFloat(healthSuggestBean.getData().getNeed())));
            }

            @Override
            public void onFailure(String info) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }

    public void getHealthIntake() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        DataModel.request(new HealthIntakeModel()).params(baseReq).execute(new Callback<HealthIntakeBean>() {
            @Override
            public void onSuccess(String msg, HealthIntakeBean healthIntakeBean) {
                // Clear then addAll replaces the contents without swapping the list the adapter
                // holds.
                healthIntakeBeans.clear();
                healthIntakeBeans.addAll(healthIntakeBean.getData());
                intakeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String info) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }

    public void getHealthConsume() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        DataModel.request(new HealthConsumeModel()).params(baseReq).execute(new Callback<HealthConsumeBean>() {
            @Override
            public void onSuccess(String msg, HealthConsumeBean healthConsumeBean) {
                // The total is shown as returned, with the 千卡 unit appended as text.
                tv_consume_num.setText(healthConsumeBean.getData().getConsume() + "千卡");
                // The list is always cleared first, so an empty consume_list leaves the nested
                // list empty instead of keeping the previous rows.
                healthConsumeBeans.clear();
                if (!healthConsumeBean.getData().getConsume_list().isEmpty()) {

                    healthConsumeBeans.addAll(healthConsumeBean.getData().getConsume_list());
                }
                motionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String info) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Sends only app_id. It rebuilds bannerList from each item's thumb in response order, then
     * configures the banner.
     */
    public void getBanner() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        DataModel.request(new BannerModel()).params(baseReq).execute(new Callback<BannerBean>() {
            @Override
            public void onSuccess(String msg, BannerBean bannerBean) {
                bannerList.clear();
                for (int i = 0; i < bannerBean.getData().size(); i++) {
                    bannerList.add(bannerBean.getData().get(i).getThumb());
                }
                initBanner(bannerList);
            }

            @Override
            public void onFailure(String info) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Runs on every banner success and reconfigures the banner from scratch. It finds the banner
     * inside headerView, so initView must already have inflated the header.
     */
    private void initBanner(List<String> banner_list) {
        banner = headerView.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerAdapter());
        //设置图片集合
        banner.setImages(banner_list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置
        banner.setIndicatorGravity(6)
                //设置图片点击事件
                .setOnBannerListener(new OnBannerListener() {
                    // Tapping a banner image does nothing.
                    @Override
                    public void OnBannerClick(int position) {
                    }
                })
                //banner设置方法全部调用完毕时最后调用
                .start();

    }

}
