/*
 * Post detail screen. A header inside the comment list shows the author, the time and the post
 * body as a list of images, and the comments below it load page by page. The post id and the
 * initial like and collect flags come from the launching intent. initView attaches
 * PostDetailPresenter, requests the detail, builds the header and footer and wires clicks, and
 * onResume reloads the first comment page. The field action tells setCommonList whether an
 * arriving page replaces the list (1) or extends it (2). Like and collect taps flip local flags
 * and post LikeOrCollectionEvent at once, then ask the presenter to apply the change.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.CommentAdapter;
import com.cynotro.mybasevest.adapter.PostDetailAdapter;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.bean.PostDetailBean;
import com.cynotro.mybasevest.dialog.BaseDialog;
import com.cynotro.mybasevest.dialog.ReportDialog;
import com.cynotro.mybasevest.event.LikeOrCollectionEvent;
import com.cynotro.mybasevest.mvp.presenter.PostDetailPresenter;
import com.cynotro.mybasevest.mvp.view.IPostDetailActivity;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.StringUtil;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description： 帖子详情
 */

public class PostDetailActivity extends BaseActivity implements IPostDetailActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.img_zan)
    ImageView imgZan;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Read from the intent extras and passed to every presenter call. It stays null when the
     * intent has no extras.
     */
    private String post_id;//帖子id
    private CommentAdapter commentAdapter;
    private PostDetailAdapter postDetailAdapter;
    private List<CommentBean.DataBean> commentBeans;//评论集合
    private PostDetailPresenter presenter;
    private boolean has_likes;//是否点赞
    private boolean has_collected;//是否收藏
    private PostDetailBean.DataBean dataBean;
    private View headerView;//帖子详情头部
    private View footerView;//无数据布局
    private ImageView imgThumb;//头像
    private TextView tvName;//昵称
    private TextView tvTime;//时间
    private TextView tvAllPostsNum;//评论数
    private RecyclerView rvPostDetail;//帖子详情
    /**
     * Comment total from the meta of the last page received. Load-more stops once commentBeans
     * reaches this count.
     */
    private int total;
    private ReportDialog reportDialog;
    /**
     * Image addresses parsed from the post content. The same list object is handed to
     * PostDetailAdapter and refilled by setPostsDetail.
     */
    private List<String> thumbList = new ArrayList<>();
    /**
     * 1 means the next comment result replaces the list, and 2 means it is appended. Refresh,
     * resume, setResult and setCommResult set 1, while load-more sets 2.
     */
    private int action = 1;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        // Without extras, post_id stays null and both flags stay false, yet the detail request
        // below still runs.
        if (getIntent().getExtras() != null) {
            post_id = getIntent().getExtras().getString("id");
            has_likes = getIntent().getExtras().getBoolean("has_likes");
            has_collected = getIntent().getExtras().getBoolean("has_collected");
            LogUtils.e("id==>" + post_id);
            LogUtils.e("has_likes==>" + has_likes);
            LogUtils.e("has_collected==>" + has_collected);

        }
        tvTitle.setText("社区详情");
        presenter = new PostDetailPresenter();
        presenter.attachView(this);
        presenter.getPostsDetailData(post_id);
        // An empty placeholder gives the avatar click handler an object to read before
        // setPostsDetail replaces it.
        dataBean = new PostDetailBean.DataBean();
        commentBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(this, R.layout.item_comment, commentBeans);
        rvComment.setAdapter(commentAdapter);
        // Inflated with no parent and added as the adapter's header, so the author row and the
        // post images scroll together with the comments. The footer is only attached by noDate.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_post_detail, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null);
        TextView tvContent = footerView.findViewById(R.id.tv_content);
        tvContent.setText("暂无评论");
        commentAdapter.addHeaderView(headerView);
        imgThumb = headerView.findViewById(R.id.img_thumb);
        tvName = headerView.findViewById(R.id.tv_name);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvAllPostsNum = headerView.findViewById(R.id.tv_all_posts_num);
        rvPostDetail = headerView.findViewById(R.id.rv_postDetail);
        LinearLayoutManager postDetailLayoutManager = new LinearLayoutManager(this);
        postDetailLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPostDetail.setLayoutManager(postDetailLayoutManager);
        postDetailAdapter = new PostDetailAdapter(this, R.layout.item_post_detail, thumbList);
        rvPostDetail.setAdapter(postDetailAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_thumb:
                        Intent intent = new Intent(PostDetailActivity.this, PersonInfoActivity.class);
                        intent.putExtra("id", commentBeans.get(position).getMember_id());
                        startActivity(intent);
                        break;
                    case R.id.lly_comment:
                        Intent commentIntent = new Intent(PostDetailActivity.this, ReplyActivity.class);
                        commentIntent.putExtra("id", commentBeans.get(position).getId());
                        commentIntent.putExtra("bean", commentBeans.get(position));
                        startActivity(commentIntent);
                        break;
                    // The comment's current like state picks cancel or submit. Operations on
                    // comments pass "1" as the second argument, while operations on the post
                    // itself pass "0".
                    case R.id.lly_zan:
                        if (commentBeans.get(position).isHas_likes()) {//取消点赞
                            presenter.postOperate(commentBeans.get(position).getId(), "1", "like", "cancel");
                        } else {
                            presenter.postOperate(commentBeans.get(position).getId(), "1", "like", "submit");
                        }
                        break;
                    case R.id.tv_content:
                        Intent contentIntent = new Intent(PostDetailActivity.this, ReplyActivity.class);
                        contentIntent.putExtra("id", commentBeans.get(position).getId());
                        contentIntent.putExtra("bean", commentBeans.get(position));
                        startActivity(contentIntent);
                        break;
                }

            }
        });
        imgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PersonInfoActivity.class);
                intent.putExtra("id", dataBean.getMember_id());
                startActivity(intent);
            }
        });
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example back from ReplyActivity, refetches page 1 and
        // replaces the list.
        action = 1;
        presenter.getCommentData(1, post_id, "0");
    }

    @Override
    public void setPostsDetail(PostDetailBean postDetailBean) {
        dataBean = postDetailBean.getData();
        GlideUtil.loadCircleImg(this, dataBean.getAvatar(), imgThumb);
        tvName.setText(dataBean.getNickname());
        tvTime.setText(dataBean.getCreated_at());
        tvZan.setText(dataBean.getLikes());
        // The like and collect icons follow the local flags from the intent or the last tap, not
        // fields of the fetched detail.
        if (has_likes) {
            imgZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
        }
        if (has_collected) {
            imgRight.setBackgroundResource(R.mipmap.icon_collection_s);
            imgRight.setSelected(true);
        } else {
            imgRight.setBackgroundResource(R.mipmap.icon_collection_no_white);
            imgRight.setSelected(false);
        }
        thumbList.clear();
        // StringUtil.getAllInSymbol breaks the content into pieces using ★ as the marker. Each
        // piece becomes one image entry, in order.
        List<String> strings = StringUtil.getAllInSymbol(postDetailBean.getData().getContent(), "★");
        for (int i = 0; i < strings.size(); i++) {
            LogUtils.e("item==》" + strings.get(i));
            // Only pieces longer than seven characters are checked against "/upload". Shorter
            // pieces are added unchanged.
            if (strings.get(i).length() > 7) {
                // relative upload paths get the user host prepended
                if (StringUtil.getIndexInSymbol(strings.get(i), 7).equals("/upload")) {
                    String USER_URL = UrlManager.getInstance().getUSER_URL();
                    // When no user host is configured, a fixed fallback host is used so that the
                    // piece still becomes an absolute address.
                    if (TextUtils.isEmpty(USER_URL)) {
                        USER_URL = "http://host.example/";
                    }
                    thumbList.add(USER_URL + strings.get(i));
                } else {
                    thumbList.add(strings.get(i));
                }
            } else {
                thumbList.add(strings.get(i));
            }
        }

        // thumbList is the same list the adapter was built with, and setNewData refreshes the
        // display from it.
        postDetailAdapter.setNewData(thumbList);
    }

    @Override
    public void setResult() {
        action = 1;
        presenter.getCommentData(1, post_id, "0");
        presenter.getPostsDetailData(post_id);

    }

    @Override
    public void setCommResult() {
        action = 1;
        presenter.getCommentData(1, post_id, "0");
        edComment.setText("");
    }

    @Override
    public void setCommLikeResult(int position, boolean liked) {
        presenter.getCommentData(1, post_id, "0");
    }

    @Override
    public void setCommonList(CommentBean commentBean) {
        // The header count shows the server total, not the number of comments loaded so far.
        tvAllPostsNum.setText("全部评论(" + commentBean.getMeta().getTotal() + ")");
        // With action 2 the comments already shown are kept, so the new page is appended.
        if (action == 1) {
            commentBeans.clear();
        }
        total = commentBean.getMeta().getTotal();
        commentBeans.addAll(commentBean.getData());
        commentAdapter.setNewData(commentBeans);
        swipe.setRefreshing(false);
        // Comments arrived, so any "no comments" footer from noDate is removed.
        commentAdapter.removeAllFooterView();
    }

    @Override
    public void noDate() {
        // removeAllFooterView runs first so the empty-state footer is never added twice.
        tvAllPostsNum.setText("全部评论(0)");
        swipe.setRefreshing(false);
        commentAdapter.removeAllFooterView();
        commentAdapter.addFooterView(footerView);
    }

    private void RefreshData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action = 1;
                presenter.getCommentData(1, post_id, "0");
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number assumes 10 comments per page. For example, 20 loaded of 35 gives
                // 20 / 10 + 1 = 3. Once the list size reaches total, loadMoreEnd stops further
                // requests.
                if (commentBeans.size() < total) {
                    action = 2;
                    presenter.getCommentData(commentBeans.size() / 10 + 1, post_id, "0");
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }
        }, rvComment);
    }

    public void initData() {
        // Built once with post_id, so the report button only has to show it.
        reportDialog = new ReportDialog(this, post_id, new BaseDialog.OnDialogClick() {
            @Override
            public void dialogClick(int position) {

            }
        });
        RefreshData();
        initComment();
    }

    /**
     * 回复
     */
    public void initComment() {
        edComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits the comment. Returning false lets the
                // default editor handling run as well, and the text is cleared later in
                // setCommResult.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    presenter.postComment(post_id, edComment.getText().toString());

                }
                return false;
            }
        });
    }


    @OnClick({R.id.img_left, R.id.rly_right, R.id.lly_zan, R.id.lly_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rly_right://收藏帖子
                // When UserUtil.isLoginOrOpen returns false, neither the flag nor the event
                // changes.
                if (UserUtil.isLoginOrOpen(this)) {
                    if (has_collected) {
                        presenter.postOperate(post_id, "0", "collect", "cancel");
                        // The flag and the event change at once, without waiting for the outcome
                        // of postOperate. The icon is redrawn by setPostsDetail once it succeeds.
                        has_collected = false;
                        EventBus.getDefault().post(new LikeOrCollectionEvent("collection", false,post_id));
                    } else {
                        presenter.postOperate(post_id, "0", "collect", "submit");
                        has_collected = true;
                        EventBus.getDefault().post(new LikeOrCollectionEvent("collection", true,post_id));
                    }
                }
                break;
            case R.id.lly_zan://点赞帖子
                if (UserUtil.isLoginOrOpen(this)) {
                    // The flag and the event change before the request is sent. tvZan's count is
                    // not touched here and is only refreshed from setPostsDetail.
                    if (has_likes) {
                        EventBus.getDefault().post(new LikeOrCollectionEvent("like", false,post_id));
                        has_likes = false;
                        presenter.postOperate(post_id, "0", "like", "cancel");
                    } else {
                        EventBus.getDefault().post(new LikeOrCollectionEvent("like", true,post_id));
                        has_likes = true;
                        presenter.postOperate(post_id, "0", "like", "submit");
                    }
                }
                break;
            case R.id.lly_report://举报
                reportDialog.show();
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_post_detail;
    }
}
