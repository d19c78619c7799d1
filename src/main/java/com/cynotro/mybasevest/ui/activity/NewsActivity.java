/*
 * Shows a paged message list. initView attaches a NewsPresenter and asks it for page 1, and the
 * presenter answers through setData when a page arrives or noData when nothing comes back. Just
 * before each request, the pull-to-refresh and load-more listeners set the field action, which
 * tells those callbacks whether to replace the list or append to it. The adapter is built over the
 * same newsBeans list that the callbacks change, so both work on one shared list.
 */
package com.cynotro.mybasevest.ui.activity;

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
import com.cynotro.mybasevest.adapter.NewsAdapter;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.bean.NewsBean;
import com.cynotro.mybasevest.mvp.presenter.NewsPresenter;
import com.cynotro.mybasevest.mvp.view.INewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，下拉刷新、分页加载(每页10条)
 */
public class NewsActivity extends BaseActivity implements INewsActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;

    private NewsPresenter presenter;
    private NewsAdapter newsAdapter;
    private List<NewsBean.DataBean> newsBeans = new ArrayList<>();
    /**
     * Starts at 1 so the first request from initView is handled as a refresh.
     */
    private int action = 1;//1代表刷新 2代表加载更多
    /**
     * Item count reported by the server with the last page; load-more stops once the list holds
     * this many.
     */
    private int total;
    private int page = 1;

    @Override
    public int intiLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息");
        presenter = new NewsPresenter();
        presenter.attachView(this);

        rvNews.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(R.layout.item_news, newsBeans);
        rvNews.setAdapter(newsAdapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action = 1;
                page = 1;
                presenter.getNews(page);
            }
        });
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (newsBeans.size() < total) {
                    action = 2;
                    // The next page is derived from the items already held, at 10 per page: with
                    // 25 items, 25 / 10 + 1 = 3, so page 3 is requested.
                    page = (newsBeans.size() / 10) + 1;
                    presenter.getNews(page);
                } else {
                    newsAdapter.loadMoreEnd();// 关闭加载更多加载数据
                }
            }
        }, rvNews);
        presenter.getNews(page);
    }

    @Override
    public void setData(NewsBean newsBean) {
        if (action == 1) {
            newsBeans.clear();
        }
        total = newsBean.getMeta().getTotal();
        newsBeans.addAll(newsBean.getData());
        newsAdapter.setNewData(newsBeans);
        swipe.setRefreshing(false);
        // The empty view shows only when the whole list is empty, not when just this page is.
        llyNoDate.setVisibility(newsBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noData() {
        swipe.setRefreshing(false);
        // On a refresh an empty answer clears the list; during load-more it only marks the end and
        // keeps the items already shown.
        if (action == 1) {
            newsBeans.clear();
            newsAdapter.setNewData(newsBeans);
            llyNoDate.setVisibility(View.VISIBLE);
        } else {
            newsAdapter.loadMoreEnd();
        }
    }

    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        finish();
    }
}
