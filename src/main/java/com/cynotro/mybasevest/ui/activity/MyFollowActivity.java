/*
 * Shows a paged list of the members one member follows, or of that member's followers, with
 * pull-to-refresh, load-more and a follow toggle on each row. initView reads the member id and
 * list type from the intent, wires MyFollowPresenter and the adapter, and fires the first request.
 * The presenter answers through setListData, noData or setFollowResult. The fields action and page
 * record which kind of request is in flight, so each response knows whether to replace or append
 * to followBeans, the list the adapter shows.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.MyFollowAdapter;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.MyFollowBean;
import com.cynotro.mybasevest.mvp.presenter.MyFollowPresenter;
import com.cynotro.mybasevest.mvp.view.IMyFollowActivity;
import com.cynotro.mybasevest.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注 / 粉丝列表。extra "id" 会员id，extra "type" 为 TYPE_FOLLOWING 或 TYPE_FOLLOWERS
 */
public class MyFollowActivity extends BaseActivity implements IMyFollowActivity {

    public static final String TYPE_FOLLOWING = "following";
    public static final String TYPE_FOLLOWERS = "followers";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;

    private MyFollowPresenter presenter;
    private MyFollowAdapter myFollowAdapter;
    private List<MyFollowBean.DataBean> followBeans = new ArrayList<>();
    private String menberId;
    private String type;
    /**
     * Set before each request and read by the callbacks; the first load keeps the default of 1 and
     * so replaces the list.
     */
    private int action = 1;//1代表刷新 2代表加载更多
    /**
     * Server-reported total item count from the latest response, compared with the loaded count to
     * decide whether more pages exist.
     */
    private int total;
    private int page = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        menberId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Any type other than TYPE_FOLLOWERS, including a missing extra, is treated as the
        // following list; getList branches the same way.
        tvTitle.setText(TYPE_FOLLOWERS.equals(type) ? "粉丝" : "关注");
        presenter = new MyFollowPresenter();
        presenter.attachView(this);

        rvFollow.setLayoutManager(new LinearLayoutManager(this));
        myFollowAdapter = new MyFollowAdapter(this, R.layout.item_follow, followBeans);
        rvFollow.setAdapter(myFollowAdapter);
        myFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_thumb:
                        startActivity(new Intent(MyFollowActivity.this, PersonInfoActivity.class)
                                .putExtra("id", followBeans.get(position).getId()));
                        break;
                    case R.id.tv_follow:
                        // The toggle request is only sent when UserUtil.isLoginOrOpen returns
                        // true.
                        if (UserUtil.isLoginOrOpen(MyFollowActivity.this)) {
                            // The row's current has_followed flag picks the request, so followed
                            // rows get unfollowed and the rest get followed; the position travels
                            // along so setFollowResult can update that row.
                            if (followBeans.get(position).isHas_followed()) {
                                presenter.postNoFollow(followBeans.get(position).getId(), position);
                            } else {
                                presenter.postFollow(followBeans.get(position).getId(), position);
                            }
                        }
                        break;
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action = 1;
                page = 1;
                getList();
            }
        });
        myFollowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (followBeans.size() < total) {
                    action = 2;
                    // Pages are taken as ten rows each: with 25 rows loaded the next page is 25 /
                    // 10 + 1 = 3, and with 20 loaded it is also 3.
                    page = (followBeans.size() / 10) + 1;
                    getList();
                } else {
                    myFollowAdapter.loadMoreEnd();// 关闭加载更多加载数据
                }
            }
        }, rvFollow);
        getList();
    }

    private void getList() {
        if (TYPE_FOLLOWERS.equals(type)) {
            presenter.getFollowers(page, MyApplication.AUTH, menberId);
        } else {
            presenter.getFollowing(page, MyApplication.AUTH, menberId);
        }
    }

    @Override
    public void setListData(MyFollowBean myFollowBean) {
        if (action == 1) {
            // Only a refresh discards old rows; a load-more response is appended after them.
            followBeans.clear();
        }
        total = myFollowBean.getMeta().getTotal();
        followBeans.addAll(myFollowBean.getData());
        // followBeans is the list the click handlers index by position, and it is handed to the
        // adapter on every update.
        myFollowAdapter.setNewData(followBeans);
        swipe.setRefreshing(false);
        llyNoDate.setVisibility(followBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noData() {
        swipe.setRefreshing(false);
        // An empty refresh clears stale rows and shows the empty view; an empty load-more only
        // ends paging and keeps the existing rows.
        if (action == 1) {
            followBeans.clear();
            myFollowAdapter.setNewData(followBeans);
            llyNoDate.setVisibility(View.VISIBLE);
        } else {
            myFollowAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setFollowResult(int position, boolean followed) {
        // The position came from an earlier click; if a refresh shrank the list in the meantime,
        // an out-of-range result is ignored.
        if (position < followBeans.size()) {
            followBeans.get(position).setHas_followed(followed);
            myFollowAdapter.notifyItemChanged(position);
        }
    }

    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        finish();
    }
}
