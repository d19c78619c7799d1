/*
 * Shows one comment as a header above its paged list of replies, and lets the user like it, open
 * profiles and post replies. initView reads the parent comment bean and post id from the intent,
 * attaches a ReplyPresenter and requests page one. The presenter answers through setCommonList,
 * noDate, setCommLikeResult and setResult. The action field decides whether an incoming page
 * replaces or extends replyBeans. isParent and mPosition decide whether a sent message targets the
 * header comment or a chosen reply.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.ReplyAdapter;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.mvp.presenter.ReplyPresenter;
import com.cynotro.mybasevest.mvp.view.IReplyActivity;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.Util;
import com.cynotro.mybasevest.wrideg.KeyboardStateObserver;

import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BaseActivity implements IReplyActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ed_content)
    EditText edContent;
    private ReplyPresenter presenter;

    // 1 = refresh, 2 = load more
    private int action = 1;
    private String post_id;
    /**
     * Backing list shared with replyAdapter; setCommonList changes it in place and hands it back
     * through setNewData.
     */
    private List<CommentBean.DataBean> replyBeans;
    private ReplyAdapter replyAdapter;
    /**
     * Holds the parent comment's own views, filled once by initHeaderView.
     */
    private View header;
    /**
     * No-data footer, added by noDate and removed whenever a page of replies arrives.
     */
    private View footerView;
    /**
     * Total reply count from the latest page's meta; load more stops once replyBeans reaches it.
     */
    private int total;
    private ImageView imgThumb;
    private ImageView imgZan;
    private LinearLayout llyZan;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvZan;
    /**
     * True while the input targets the reply at mPosition instead of the parent comment; cleared
     * when the keyboard hides.
     */
    private boolean isParent = false;
    private int mPosition;
    /**
     * Parent comment passed under the "bean" extra; the header, the adapter's member id and every
     * presenter request read from it.
     */
    private CommentBean.DataBean dataBean;

    @Override
    public int intiLayout() {
        return R.layout.activity_reply;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {

        // Callers must pass the "bean" extra, since the lines below dereference dataBean without a
        // check.
        if (getIntent().getExtras() != null) {
            post_id = getIntent().getExtras().getString("id");
            dataBean = (CommentBean.DataBean) getIntent().getSerializableExtra("bean");
            LogUtils.e("id==>" + post_id);
        }
        tvTitle.setText("回复详情");
        presenter = new ReplyPresenter();
        presenter.attachView(this);
        // The first load takes the post id from the bean, while refresh and load more use post_id
        // from the "id" extra.
        presenter.getCommentData(1, dataBean.getPosts_id(), dataBean.getId());
        // Runs after the presenter is created because the listeners registered in initData call
        // it.
        initData();
    }

    public void initData() {
        replyBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReply.setLayoutManager(manager);
        // The adapter receives the parent comment's member id together with the shared reply list.
        replyAdapter = new ReplyAdapter(this,dataBean.getMember_id(), R.layout.item_reply, replyBeans);
        rvReply.setAdapter(replyAdapter);
        header = LayoutInflater.from(this).inflate(R.layout.view_reply_header, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null);
        TextView tvNodata = footerView.findViewById(R.id.tv_content);
        tvNodata.setText("暂无评论");
        replyAdapter.addHeaderView(header);
        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_thumb:
                        startActivity(new Intent(ReplyActivity.this, PersonInfoActivity.class)
                                .putExtra("id", replyBeans.get(position).getMember_id()));
                        break;
                    case R.id.tv_reply:
                        // Tapping reply on a row points the next send at that row: its nickname
                        // becomes the hint, and mPosition remembers which bean to read when
                        // sending.
                        isParent = true;
                        mPosition = position;
                        edContent.setHint("回复: " + replyBeans.get(position).getNickname());
                        Util.showSoftInputFromWindow(ReplyActivity.this, edContent);
                        break;
                    case R.id.lly_zan:
                        replyBeans.get(position).isHas_likes();
                        break;
                }
            }
        });
        initHeaderView();
        RefreshData();
        initComment();
    }

    public void initComment() {
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's send action posts; other editor actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEND){

                    // For the parent, the post id is post_id and the recipient is dataBean's
                    // author. For a chosen reply, the post id and recipient come from that reply,
                    // while the comment id stays the parent's.
                    if (!isParent) {
                        presenter.postComment(post_id, edContent.getText().toString(),
                                dataBean.getId(),dataBean.getMember_id());
                    } else {
                        presenter.postComment(replyBeans.get(mPosition).getPosts_id(), edContent.getText().toString(),
                                dataBean.getId(), replyBeans.get(mPosition).getMember_id());
                    }
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        LogUtils.e("显示");
                    }

                    @Override
                    public void onKeyboardHide() {
                        LogUtils.e("隐藏");
                        // Hiding the keyboard drops a pending reply target, so the next send goes
                        // to the parent comment again.
                        isParent=false;
                        edContent.setHint("");
                    }
                });
    }

    @Override
    public void setCommonList(CommentBean bean) {
        // Action 1 (refresh) clears before appending; action 2 (load more) appends to what is
        // already shown.
        if (action == 1) {
            replyBeans.clear();

        }
        // total is updated from every page, so the load-more check always compares against the
        // latest count.
        total = bean.getMeta().getTotal();
        replyBeans.addAll(bean.getData());
        replyAdapter.setNewData(replyBeans);
        swipe.setRefreshing(false);
        // A page arrived, so any no-data footer left by an earlier noDate is removed.
        replyAdapter.removeAllFooterView();

    }

    @Override
    public void noDate() {
        // Stops the spinner and swaps any footer for the no-data view; removing first keeps it
        // from being added twice.
        swipe.setRefreshing(false);
        replyAdapter.removeAllFooterView();
        replyAdapter.addFooterView(footerView);
    }

    @Override
    public void setCommLikeResult(int position, boolean isLiked) {
        // Position -1 stands for the parent comment in the header; any other value indexes
        // replyBeans. Likes are stored as decimal strings, so each branch parses, adjusts by one
        // and writes back: "5" becomes "6" when liked and "4" when unliked.
        if (position == -1) {
            int likeNum = Integer.parseInt(dataBean.getLikes());
            if (isLiked) {
                likeNum++;
                dataBean.setLikes(likeNum + "");
                dataBean.setHas_likes(isLiked);
            } else {
                likeNum--;
                dataBean.setLikes(likeNum + "");
                dataBean.setHas_likes(isLiked);
            }
            // The header is updated directly because it is not part of the adapter's data.
            tvZan.setText(dataBean.getLikes());
            imgZan.setSelected(isLiked);
        } else {
            int likeNum = Integer.parseInt(replyBeans.get(position).getLikes());
            if (isLiked) {
                likeNum++;
                replyBeans.get(position).setLikes(likeNum + "");
                replyBeans.get(position).setHas_likes(isLiked);
            } else {
                likeNum--;
                replyBeans.get(position).setLikes(likeNum + "");
                replyBeans.get(position).setHas_likes(isLiked);
            }
            // Resubmitting the same list makes the adapter redraw the changed row.
            replyAdapter.setNewData(replyBeans);
        }
    }

    private void RefreshData() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh always reloads page one in replace mode.
                action = 1;
                presenter.getCommentData(1,post_id,dataBean.getId());
            }
        });

        replyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is derived from pages of ten: with 20 replies loaded, page = 20 /
                // 10 + 1 = 3.
                if (replyBeans.size() < total) {
                    action = 2;
                    int page = replyBeans.size() / 10 + 1;
                    presenter.getCommentData(page, post_id,dataBean.getId());
                } else {
                    // Once all replies counted by total are loaded, the adapter is told there is
                    // nothing more, so it stops asking.
                    replyAdapter.loadMoreEnd();
                }
            }
        }, rvReply);
    }

    public void initHeaderView() {
        imgThumb = header.findViewById(R.id.img_thumb);
        imgZan = header.findViewById(R.id.img_zan);
        tvName = header.findViewById(R.id.tv_name);
        tvContent = header.findViewById(R.id.tv_content);
        tvTime = header.findViewById(R.id.tv_time);
        tvZan = header.findViewById(R.id.tv_zan);
        llyZan = header.findViewById(R.id.lly_zan);
        // Header views are filled from dataBean once; later like changes reach tvZan and imgZan
        // through setCommLikeResult.
        GlideUtil.loadCircleImg(this,dataBean.getAvatar(),imgThumb);
        tvName.setText(dataBean.getNickname());
        tvTime.setText(dataBean.getCreated_at());
        tvZan.setText(dataBean.getLikes());
        tvContent.setText(dataBean.getContent());
        if (dataBean.isHas_likes()) {
            imgZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
        }
        llyZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataBean.isHas_likes();
            }
        });
    }

    @OnClick({R.id.img_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setResult() {
        // Called by the presenter through IReplyActivity; reloads page one in replace mode.
        action = 1;
        presenter.getCommentData(1,post_id,dataBean.getId());

    }
}
