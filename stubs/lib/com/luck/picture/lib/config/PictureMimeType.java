// Stand-in for PictureSelector 2.x PictureMimeType: the image media kind and the png suffix.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() { return PictureConfig.TYPE_IMAGE; }
}
