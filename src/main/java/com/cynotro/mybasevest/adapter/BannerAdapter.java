/*
 * Image loader given to the banner view; it passes each banner item to GlideUtil for display.
 */
package com.cynotro.mybasevest.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载：path 为图片地址
 */
public class BannerAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast throws ClassCastException unless every item given to the banner is a String
        // address.
        GlideUtil.loadBannerImage(context, (String) path, imageView);
    }
}
