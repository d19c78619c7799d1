// Stand-in for PictureSelector 2.x PictureMimeType: media kinds and the png suffix.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofAll() { return PictureConfig.TYPE_ALL; }
    public static int ofImage() { return PictureConfig.TYPE_IMAGE; }
    public static int ofVideo() { return 2; }
    public static int ofAudio() { return 3; }
}
