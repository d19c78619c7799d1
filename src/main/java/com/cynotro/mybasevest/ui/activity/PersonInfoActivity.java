/*
 * Shows another member's profile and lets the user follow or unfollow them. initView reads the
 * member id from the "id" extra and asks the presenter for the profile, which arrives in
 * setPersonInfoData. That method also stores hasFollowed, which the follow button reads to pick
 * its request. After a follow or unfollow, the presenter calls setResult, which fetches the
 * profile again so the button and counters show the new state.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.bean.PersonInfoBean;
import com.cynotro.mybasevest.mvp.presenter.PersonInfoPresenter;
import com.cynotro.mybasevest.mvp.view.IPersonInfoActivity;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.cynotro.mybasevest.utils.UserUtil;

/**
 * 他人主页：资料、关注/取消关注，可查看其关注和粉丝列表。需要extra "id"(会员id)
 */
public class PersonInfoActivity extends BaseActivity implements IPersonInfoActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_posts_num)
    TextView tvPostsNum;
    @BindView(R.id.tv_following_num)
    TextView tvFollowingNum;
    @BindView(R.id.tv_followers_num)
    TextView tvFollowersNum;

    private PersonInfoPresenter presenter;
    /**
     * Member id from the "id" extra, null if the starting intent has none; it is reused for every
     * profile, follow and list request.
     */
    private String menberId;
    /**
     * Follow state from the last loaded profile, not from the last click; it changes only when a
     * fresh profile arrives.
     */
    private boolean hasFollowed;

    @Override
    public int intiLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("个人主页");
        menberId = getIntent().getStringExtra("id");
        presenter = new PersonInfoPresenter();
        presenter.attachView(this);
        presenter.getPersonInfo(menberId);
    }

    @Override
    public void setPersonInfoData(PersonInfoBean personInfoBean) {
        PersonInfoBean.DataBean data = personInfoBean.getData();
        GlideUtil.loadCircleImg(this, data.getAvatar(), imgAvatar);
        tvName.setText(data.getNickname());
        // Gender "1" or "2" picks an icon; any other value, null included, hides it, because
        // equals on the literal returns false for null.
        if ("1".equals(data.getGender())) {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setBackgroundResource(R.mipmap.icon_nan);
        } else if ("2".equals(data.getGender())) {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setBackgroundResource(R.mipmap.icon_nv);
        } else {
            imgGender.setVisibility(View.GONE);
        }
        tvSignature.setText(data.getSignature());
        tvPostsNum.setText(data.getPosts_num());
        tvFollowingNum.setText(data.getFollowing_num());
        tvFollowersNum.setText(data.getFollowers_num());
        hasFollowed = data.isHas_followed();
        // 自己的主页不显示关注按钮；未关注时选中(白字)，已关注时不选中(灰字)，与关注列表一致
        if (data.isIs_self()) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setSelected(!hasFollowed);
            tvFollow.setText(hasFollowed ? "已关注" : "关注");
            tvFollow.setTextColor(getResources().getColor(hasFollowed ? R.color.A666 : R.color.white));
        }
    }

    /**
     * 关注、取消关注后重新获取资料(取消关注会回调两次：定时器和请求结果)
     */
    @Override
    public void setResult() {
        // Skips the reload once the screen is closing, so a late callback, such as the second one
        // after unfollowing, sends no request.
        if (!isFinishing()) {
            presenter.getPersonInfo(menberId);
        }
    }

    @OnClick({R.id.img_left, R.id.tv_follow, R.id.rly_following, R.id.rly_followers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_follow:
                // Without a login this opens the login screen and sends no follow request.
                if (UserUtil.isLoginOrOpen(this)) {
                    if (hasFollowed) {
                        // hasFollowed chooses between unfollow and follow; the outcome shows only
                        // after setResult reloads the profile.
                        presenter.postNoFollow(menberId);
                    } else {
                        presenter.postFollow(menberId);
                    }
                }
                break;
            case R.id.rly_following:
                // Both lists use the same member id; the type extra picks following or followers.
                startActivity(new Intent(this, MyFollowActivity.class)
                        .putExtra("id", menberId).putExtra("type", MyFollowActivity.TYPE_FOLLOWING));
                break;
            case R.id.rly_followers:
                startActivity(new Intent(this, MyFollowActivity.class)
                        .putExtra("id", menberId).putExtra("type", MyFollowActivity.TYPE_FOLLOWERS));
                break;
        }
    }
}
