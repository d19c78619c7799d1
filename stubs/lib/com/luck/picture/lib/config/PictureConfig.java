// Stand-in for PictureSelector 2.x PictureConfig: single selection mode, image type and result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final int TYPE_IMAGE = 1;
}
