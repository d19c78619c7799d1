/*
 * Rounds the corners of Glide-loaded images with a 4 dp radius, converted to pixels for the
 * device's screen density.
 */
package com.cynotro.mybasevest.utils.GlideUtils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

//圆角图片，圆角4dp
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.cynotro.mybasevest.utils.GlideUtils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Adding 0.5 before the cast rounds to the nearest pixel: density 2.625 gives 10.5 + 0.5 =
        // 11, and density 3 gives 12.5, cut to 12.
        radius = (int) (context.getResources().getDisplayMetrics().density * 4 + 0.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes into the key as four bytes, so screens with different densities cache
        // separate results.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal only when their radius matches, in line with the disk key; hashCode
        // mixes in the radius the same way.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }
}
