/*
 * Loads one page of messages, ten at a time, through NewsModel and hands the result to the
 * INewsActivity view. When the request fails, it tells the view there is no data instead.
 */
package com.cynotro.mybasevest.mvp.presenter;

import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.bean.NewsBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.NewsModel;
import com.cynotro.mybasevest.mvp.view.INewsActivity;
import com.cynotro.mybasevest.utils.LogUtils;

public class NewsPresenter extends BasePresenter<INewsActivity> {
    /**
     * 获取消息
     *
     * @param page
     */
    public void getNews(int page) {
        BaseReq req = new BaseReq();
        // The page number is turned into text by string concatenation because BaseReq keys hold
        // strings; for page 3 the request carries "3".
        req.setKey("page", "" + page);
        req.setKey("page_size", "10");
        LogUtils.e("消息==>" + req.getString());
        DataModel.request(new NewsModel())
                .params(req)
                .execute(new Callback<NewsBean>() {
                    @Override
                    public void onSuccess(String msg, NewsBean data) {
                        getView().setData(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Every failure ends here, and the message text is not passed to the view.
                        getView().noData();
                    }
                });
    }
}
