/*
 * Declares the backend endpoints for Retrofit. Each method returns an RxJava Observable that emits
 * one BaseEntity envelope, and that envelope's result is the bean named in its type, so every
 * subscriber reads errno, errmsg and result the same way. Each method that sends form fields
 * carries @FormUrlEncoded, because Retrofit refuses @Field parameters without form encoding. Only
 * some signatures declare the Authorization header, so a token can be sent only where the method
 * has that parameter. For postUnFollow and deleteIntakeEdit, BaseEntity.isSuccess() compares errno
 * with "000", so their 204 success reply makes it return false and errno must be compared
 * directly.
 */
package com.cynotro.mybasevest;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.bean.BannerBean;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.bean.CommunityBean;
import com.cynotro.mybasevest.bean.EditInfoBean;
import com.cynotro.mybasevest.bean.HealthChartBean;
import com.cynotro.mybasevest.bean.HealthConsumeBean;
import com.cynotro.mybasevest.bean.HealthEditBean;
import com.cynotro.mybasevest.bean.HealthIntakeBean;
import com.cynotro.mybasevest.bean.HealthMineBean;
import com.cynotro.mybasevest.bean.HealthSuggestBean;
import com.cynotro.mybasevest.bean.HealthTargetBean;
import com.cynotro.mybasevest.bean.IntakeCreateBean;
import com.cynotro.mybasevest.bean.IntakeListBean;
import com.cynotro.mybasevest.bean.ItemsListBean;
import com.cynotro.mybasevest.bean.MyFollowBean;
import com.cynotro.mybasevest.bean.NewsBean;
import com.cynotro.mybasevest.bean.PersonInfoBean;
import com.cynotro.mybasevest.bean.PostDetailBean;
import com.cynotro.mybasevest.bean.PostsCreatrBean;
import com.cynotro.mybasevest.bean.ReportTypeBean;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.bean.VerifyBean;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 所有接口。参数都在 secret 里（BaseReq 加密），GET/DELETE 走 query，POST/PUT 走表单；
 * token 放在 Authorization 头，id 放在路径里。
 */
public interface APIFunction {

    /******************************** 会员 ********************************/

    //获取验证码
    @GET("member/sms/verify")
    Observable<BaseEntity<VerifyBean>> getVerify(@Query("secret") String secret);

    //登录
    @FormUrlEncoded
    @POST("member/member/login")
    Observable<BaseEntity<UserBean>> postLogin(@Field("secret") String secret);

    //退出登录
    @FormUrlEncoded
    @POST("member/member/logout")
    Observable<BaseEntity<Object>> postLogout(@Header("Authorization") String auth, @Field("secret") String secret);

    //个人信息
    @FormUrlEncoded
    @POST("member/member/info/{member_id}")
    Observable<BaseEntity<UserBean>> postInfo(@Header("Authorization") String auth, @Path("member_id") String memberId, @Field("secret") String secret);

    //修改个人信息
    @FormUrlEncoded
    @PUT("member/member/edit/{member_id}")
    Observable<BaseEntity<EditInfoBean>> putEditInfo(@Header("Authorization") String auth, @Path("member_id") String memberId, @Field("secret") String secret);

    //我关注的
    @GET("member/follow/following/{member_id}")
    Observable<BaseEntity<MyFollowBean>> getFollowing(@Header("Authorization") String auth, @Path("member_id") String memberId, @Query("secret") String secret);

    //关注我的
    @GET("member/follow/followers/{member_id}")
    Observable<BaseEntity<MyFollowBean>> getFollowers(@Header("Authorization") String auth, @Path("member_id") String memberId, @Query("secret") String secret);

    //关注
    @FormUrlEncoded
    @POST("member/follow/follow")
    Observable<BaseEntity<Object>> postFollow(@Header("Authorization") String auth, @Field("secret") String secret);

    //取消关注（成功时 errno 为 204）
    @FormUrlEncoded
    @POST("member/follow/unfollow")
    Observable<BaseEntity<Object>> postUnFollow(@Header("Authorization") String auth, @Field("secret") String secret);

    //他人主页
    @GET("member/member/person/{member_id}")
    Observable<BaseEntity<PersonInfoBean>> getPsersonInfo(@Header("Authorization") String auth, @Path("member_id") String personId, @Query("secret") String secret);

    //消息列表
    @GET("member/news/list")
    Observable<BaseEntity<NewsBean>> getNews(@Header("Authorization") String auth, @Query("secret") String secret);

    /******************************** 场地 ********************************/

    //区域列表
    @GET("field/region/list")
    Observable<BaseEntity<TypeSelectRegionBean>> getLacition(@Query("secret") String secret);

    /******************************** 论坛 ********************************/

    //帖子列表
    @GET("bbs/posts/list")
    Observable<BaseEntity<CommunityBean>> getPostsList(@Query("secret") String secret);

    //帖子详情
    @GET("bbs/posts/detail/{post_id}")
    Observable<BaseEntity<PostDetailBean>> getPostsDetail(@Path("post_id") String postId, @Query("secret") String secret);

    //评论列表
    @GET("bbs/comment/list")
    Observable<BaseEntity<CommentBean>> getCommonList(@Query("secret") String secret);

    @GET("bbs/comment/list/{member_id}")
    Observable<BaseEntity<CommentBean>> getCommonList(@Path("member_id") String memberId, @Query("secret") String secret);

    //发表评论、回复
    @FormUrlEncoded
    @POST("bbs/comment/create")
    Observable<BaseEntity<Object>> postComment(@Field("secret") String secret);

    //点赞、收藏及取消
    @FormUrlEncoded
    @PUT("bbs/posts/operate/{target_id}")
    Observable<BaseEntity<Object>> putOperate(@Path("target_id") String operateId, @Field("secret") String secret);

    //发帖
    @FormUrlEncoded
    @POST("bbs/posts/create")
    Observable<BaseEntity<PostsCreatrBean>> postPostsCreate(@Field("secret") String secret);

    //举报类型
    @GET("bbs/report/types")
    Observable<BaseEntity<ReportTypeBean>> getReportTypes(@Query("secret") String secret);

    //举报
    @FormUrlEncoded
    @POST("bbs/report/create")
    Observable<BaseEntity<Object>> postReportPosts(@Header("Authorization") String auth, @Field("secret") String secret);

    /******************************** 健康 ********************************/

    //健康目标
    @GET("health/target/info")
    Observable<BaseEntity<HealthTargetBean>> getHealthTarget(@Query("secret") String secret);

    //修改身高体重目标
    @FormUrlEncoded
    @POST("health/target/edit")
    Observable<BaseEntity<HealthEditBean>> postHealthEdit(@Field("secret") String secret);

    //我的身体数据
    @GET("health/body/mine")
    Observable<BaseEntity<HealthMineBean>> getHealthMine(@Query("secret") String secret);

    //本周热量图表
    @GET("health/chart/week")
    Observable<BaseEntity<HealthChartBean>> getHealthChart(@Query("secret") String secret);

    //今日热量建议
    @GET("health/energy/suggest")
    Observable<BaseEntity<HealthSuggestBean>> getHealthSuggest(@Query("secret") String secret);

    //今日各餐摄入
    @GET("health/intake/summary")
    Observable<BaseEntity<HealthIntakeBean>> getHealthIntake(@Query("secret") String secret);

    //今日运动消耗
    @GET("health/consume/summary")
    Observable<BaseEntity<HealthConsumeBean>> getHealthConsume(@Query("secret") String secret);

    //某餐的食物列表
    @GET("health/intake/list")
    Observable<BaseEntity<IntakeListBean>> getIntakeList(@Query("secret") String secret);

    //添加食物
    @FormUrlEncoded
    @POST("health/intake/create")
    Observable<BaseEntity<IntakeCreateBean>> postIntakeCreate(@Field("secret") String secret);

    //修改食物
    @FormUrlEncoded
    @PUT("health/intake/edit/{id}")
    Observable<BaseEntity<Object>> putIntakeEdit(@Header("Authorization") String auth, @Path("id") String id, @Field("secret") String secret);

    //删除食物（成功时 errno 为 204）
    @DELETE("health/intake/delete/{id}")
    Observable<BaseEntity<Object>> deleteIntakeEdit(@Path("id") String id, @Query("secret") String secret);

    //运动项目列表
    @GET("health/items/list")
    Observable<BaseEntity<ItemsListBean>> getItemsList(@Query("secret") String secret);

    //添加运动记录
    @FormUrlEncoded
    @POST("health/memberitem/create")
    Observable<BaseEntity<Object>> postMemberitemCreate(@Field("secret") String secret);

    /******************************** banner ********************************/

    @GET("banner/banner/list")
    Observable<BaseEntity<BannerBean>> getBanner(@Query("secret") String secret);
}
