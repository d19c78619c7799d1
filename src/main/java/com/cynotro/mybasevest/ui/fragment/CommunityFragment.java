/*
 * Community feed screen. It shows posts in a paged list that can be filtered by region and post
 * type, refreshed by pulling down, and extended on scroll. Every request goes through
 * CommunityPresenter with the shared page, code and type values. Answers arrive in
 * setPostListData, noData, getRegionResult and setResult. The shared action flag tells
 * setPostListData whether to replace the list or append to it, so each request path sets action
 * before it calls the presenter. EventBus events from other screens either trigger a reload or
 * update a row's like and collect state in place.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.CommunityAdapter;
import com.cynotro.mybasevest.base.BaseFragment;
import com.cynotro.mybasevest.bean.CommunityBean;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;
import com.cynotro.mybasevest.dialog.PopPostsType;
import com.cynotro.mybasevest.dialog.PopRegion;
import com.cynotro.mybasevest.event.LikeOrCollectionEvent;
import com.cynotro.mybasevest.event.PostsSuccessEvent;
import com.cynotro.mybasevest.mvp.presenter.CommunityPresenter;
import com.cynotro.mybasevest.mvp.view.ICommunityFragment;
import com.cynotro.mybasevest.ui.activity.PersonInfoActivity;
import com.cynotro.mybasevest.ui.activity.PostActivity;
import com.cynotro.mybasevest.ui.activity.PostDetailActivity;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment implements ICommunityFragment {

    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lly_no_date)
    LinearLayout llyNoDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lly_level)
    LinearLayout llyLevel;
    @BindView(R.id.img_region_type)
    ImageView imgRegionType;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_presen)
    TextView tvPresen;
    @BindView(R.id.img_presen_type)
    ImageView imgPresenType;
    private CommunityPresenter presenter;
    private List<CommunityBean.DataBean> communityBeans;
    private CommunityAdapter communityAdapter;
    private List<TypeSelectRegionBean.DataBean> typeSelectRegionBeans;
    private PopPostsType popPostsType;
    private PopRegion popRegion;

    /**
     * Every request path sets this before calling getPostsList, because setPostListData reads it
     * when the answer comes back.
     */
    private int action = 1;//1代表刷新 2代表加载更多
    /**
     * "0" matches the unrestricted entry that getRegionResult puts at the head of the region list.
     */
    private String code = "0";//区域筛选 0不限
    /**
     * Holds the post-type popup position as a string, for example "2" for position 2.
     */
    private String type = "0";//帖子类型筛选
    /**
     * 列表的总数，用于判断 是否全部加载完
     */
     private int total;
    /**
     * 1-based. It is reset to 1 on refresh and on every filter change, and derived from the row
     * count when more rows are loaded.
     */
    private int page = 1;

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public int intiLayout() {
        return R.layout.fragment_community;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("社区");
        tvRight.setText("发帖");
        presenter = new CommunityPresenter();
        presenter.attachView(this);
        presenter.getRegion();
        action = 1;
        presenter.getPostsList(page, code, type);
        typeSelectRegionBeans = new ArrayList<>();
        communityBeans = new ArrayList<>();
        initData();
    }

    public void initData() {
        /**
         * 设置数据
         */
        for (int i = 0; i < 10; i++) {
            CommunityBean.DataBean communityBean = new CommunityBean.DataBean();
            communityBeans.add(communityBean);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommunity.setLayoutManager(linearLayoutManager);
        communityAdapter = new CommunityAdapter(getActivity(), R.layout.item_community, communityBeans);
        rvCommunity.setAdapter(communityAdapter);

        /**
         * 列表子控件的点击事件
         */
        communityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.img_thumb: {
                        LogUtils.e("个人详情");
                        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                        // The member id is passed as it is, while the post id below is turned into
                        // a string by concatenation.
                        intent.putExtra("id",communityBeans.get(position).getMember_id());
                        startActivity(intent);
                        break;
                    }

                    case R.id.tv_content: {
                        LogUtils.e("内容");
                        //帖子详情
                        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                        intent.putExtra("id",""+communityBeans.get(position).getId());
                        // The current like and collect flags go along so the detail screen starts
                        // in the same state. The comment button below sends only the id.
                        intent.putExtra("has_likes",communityBeans.get(position).isHas_likes());
                        intent.putExtra("has_collected",communityBeans.get(position).isHas_collected());
                        startActivity(intent);
                        break;
                    }

                    case R.id.lly_zan: {
                        LogUtils.e("点赞");
                        // The action runs only when isLoginOrOpen returns true. The current flag
                        // picks the operation: a post already liked is sent "cancel", otherwise
                        // "submit". The position goes to the presenter with the request.
                        if(UserUtil.isLoginOrOpen(getActivity())){
                            if(communityBeans.get(position).isHas_likes()){
                                presenter.postOperate(""+communityBeans.get(position).getId(),"0","like","cancel",position);
                            }else{
                                presenter.postOperate(""+communityBeans.get(position).getId(),"0","like","submit",position);
                            }
                        }
                        break;
                    }

                    case R.id.lly_collection: {
                        LogUtils.e("收藏");
                        if(UserUtil.isLoginOrOpen(getActivity())){
                            if(communityBeans.get(position).isHas_collected()){
                                presenter.postOperate(""+communityBeans.get(position).getId(),"0","collect","cancel",position);
                            }else{
                                presenter.postOperate(""+communityBeans.get(position).getId(),"0","collect","submit",position);
                            }
                        }
                        break;
                    }

                    case R.id.lly_comment: {
                        LogUtils.e("评论");
                        //帖子详情
                        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                        intent.putExtra("id",""+communityBeans.get(position).getId());
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }

            }
        });

        RefreshData();
    }

    /**
     * 刷新加载
     */
    private void RefreshData() {
        // Pull-to-refresh always starts again at page 1 with action 1, so the answer replaces the
        // list.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action = 1;
                page = 1;
                presenter.getPostsList(page, code, type);
            }
        });
        communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads more only while fewer rows are held than the server total. The next page
                // is derived from the row count in pages of ten; for example, 20 rows give 20 / 10
                // + 1 = page 3.
                if (communityBeans.size() < total) {
                    action = 2;
                    page = (communityBeans.size() / 10) + 1;
                    presenter.getPostsList(page, code, type);
                } else {
                    // Tells the adapter that all rows are loaded, so it stops asking for more.
                    communityAdapter.loadMoreEnd();// 关闭加载更多加载数据
                }
            }
        }, rvCommunity);


    }


    @Override
    public void getRegionResult(TypeSelectRegionBean typeSelectRegionBean) {

        // Cleared first so that a repeated region answer does not duplicate entries. The code "0"
        // entry is then placed ahead of the server's regions.
        typeSelectRegionBeans.clear();
        typeSelectRegionBeans.add(new TypeSelectRegionBean.DataBean("0","不限区域"));
        typeSelectRegionBeans.addAll(typeSelectRegionBean.getData());
        //初始化完数据，第一条请求的 要设为true，当点击事件有更新时，要修改状态
        typeSelectRegionBeans.get(0).setSelect(true);

        // Both popups are created only here, so until the region answer arrives, the null checks
        // in onViewClicked make the filter buttons do nothing.
        popRegion = new PopRegion(getActivity(), typeSelectRegionBeans, new PopRegion.OnSelectLinstener() {
            @Override
            public void onselect(int position) {
                // Choosing a region shows its name, sets code, reloads from page 1 and closes the
                // popup.
                tvRegion.setText(typeSelectRegionBeans.get(position).getName());
                //区域id
                code = typeSelectRegionBeans.get(position).getCode();
                action = 1;
                page = 1;
                presenter.getPostsList(page, code, type);
                popRegion.dismiss();
            }
        });



        popPostsType = new PopPostsType(getActivity(), new PopPostsType.OnSelectLinstener() {
            @Override
            public void onselect(int position, String label) {
                action = 1;
                page = 1;
                // The type popup sends its position as the type code and reloads from page 1. This
                // listener does not dismiss that popup.
                type = position + "";
                tvPresen.setText(label);
                presenter.getPostsList(page, code, type);
            }
        });

    }



    @Override
    public void setPostListData(CommunityBean communityBean) {
        // action 1 (refresh or filter) clears the list before adding, and action 2 (load more)
        // appends. total comes from the answer's meta and bounds load-more.
        if (action == 1) {
            communityBeans.clear();
        }
        total = communityBean.getMeta().getTotal();
        communityBeans.addAll(communityBean.getData());
        communityAdapter.setNewData(communityBeans);
        swipe.setRefreshing(false);//结束转圈圈刷新
        llyNoDate.setVisibility(View.GONE);
        rvCommunity.setVisibility(View.VISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LikeOrCollectionEvent(LikeOrCollectionEvent event) {
        action = 1;

        for(int i=0;i<communityBeans.size();i++){
            // Each row whose id equals the event id is updated in place without a request.
            if(event.getId().equals(communityBeans.get(i).getId())){

                if(event.getType().equals("like")){
                    // A like event adds or removes one from the stored count and saves the flag. A
                    // count that is not numeric makes parseInt throw.
                    int likes = Integer.parseInt(communityBeans.get(i).getLikes());
                    if(event.isFlag()){
                        likes=likes+1;
                        communityBeans.get(i).setLikes(""+likes);
                        communityBeans.get(i).setHas_likes(event.isFlag());

                    }else{
                        likes=likes-1;
                        communityBeans.get(i).setLikes(""+likes);
                        communityBeans.get(i).setHas_likes(event.isFlag());
                    }

                }else{

                    // A collect event only stores the flag; no count is kept for collections.
                    if(event.isFlag()){
                        communityBeans.get(i).setHas_collected(event.isFlag());

                    }else{
                        communityBeans.get(i).setHas_collected(event.isFlag());
                    }
                }
                // The adapter gets the same list again after each matched row.
                communityAdapter.setNewData(communityBeans);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PostsSuccessEvent(PostsSuccessEvent event) {
        // A new post elsewhere triggers a reload of page 1 under the current filters, which
        // replaces the list.
        action = 1;
        page = 1;
        presenter.getPostsList(page, code, type);
    }

    /**
     * The row position and flag are not used. The list is requested again from page 1 with
     * action 1, so the response replaces the list, as a refresh does.
     */
    @Override
    public void setResult(int position, String operation, boolean flag) {
        action = 1;
        page = 1;
        presenter.getPostsList(page, code, type);
    }


    @Override
    public void noData() {
        swipe.setRefreshing(false);//结束转圈圈刷新
        llyNoDate.setVisibility(View.VISIBLE);
        rvCommunity.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the bound views are cleared once the view is torn
        // down.
        unbinder.unbind();
    }

    @OnClick({R.id.lly_region, R.id.lly_level, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //筛选
            case R.id.lly_region:
                if (popRegion != null) {
                    popRegion.showPopupWindow(view);
                }
                break;
            //类别
            case R.id.lly_level:
                if (popPostsType != null) {
                    popPostsType.showPopupWindow(view);
                }
                break;
            //发帖
            case R.id.tv_right:
                //打开登录界面
                if (UserUtil.isLoginOrOpen(getActivity())) {
                    Intent intent = new Intent(getActivity(), PostActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
