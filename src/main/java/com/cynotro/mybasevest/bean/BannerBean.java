/*
 * Banner list result; each entry's thumb is the image address shown in the banner.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 轮播图
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }
}
