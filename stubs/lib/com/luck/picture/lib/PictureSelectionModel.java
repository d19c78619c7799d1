// Stand-in for PictureSelector 2.x PictureSelectionModel: collects gallery options; forResult records them and starts nothing.
package com.luck.picture.lib;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class PictureSelectionModel {
    private final PictureSelector selector;
    /**
     * Options are only kept in this map, keyed by option name, with a later call replacing an
     * earlier one; PictureSelector instead writes them into its shared selection config, which the
     * gallery screen then reads.
     */
    private final Map<String, Object> options = new LinkedHashMap<>();
    private int requestCode = -1;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        options.put("mimeType", mimeType);
    }

    private PictureSelectionModel put(String key, Object value) {
        options.put(key, value);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int v) { return put("maxSelectNum", v); }
    public PictureSelectionModel minSelectNum(int v) { return put("minSelectNum", v); }
    public PictureSelectionModel imageSpanCount(int v) { return put("imageSpanCount", v); }
    public PictureSelectionModel selectionMode(int v) { return put("selectionMode", v); }
    public PictureSelectionModel previewImage(boolean v) { return put("previewImage", v); }
    public PictureSelectionModel previewVideo(boolean v) { return put("previewVideo", v); }
    public PictureSelectionModel enablePreviewAudio(boolean v) { return put("enablePreviewAudio", v); }
    public PictureSelectionModel isCamera(boolean v) { return put("isCamera", v); }
    public PictureSelectionModel imageFormat(String v) { return put("imageFormat", v); }
    public PictureSelectionModel isZoomAnim(boolean v) { return put("isZoomAnim", v); }
    public PictureSelectionModel sizeMultiplier(float v) { return put("sizeMultiplier", v); }
    public PictureSelectionModel setOutputCameraPath(String v) { return put("outputCameraPath", v); }
    public PictureSelectionModel enableCrop(boolean v) { return put("enableCrop", v); }
    public PictureSelectionModel compress(boolean v) { return put("compress", v); }
    public PictureSelectionModel withAspectRatio(int x, int y) { return put("aspectRatio", x + ":" + y); }
    public PictureSelectionModel cropWH(int w, int h) { return put("cropWH", w + "x" + h); }
    public PictureSelectionModel freeStyleCropEnabled(boolean v) { return put("freeStyleCropEnabled", v); }
    public PictureSelectionModel circleDimmedLayer(boolean v) { return put("circleDimmedLayer", v); }
    public PictureSelectionModel showCropFrame(boolean v) { return put("showCropFrame", v); }
    public PictureSelectionModel showCropGrid(boolean v) { return put("showCropGrid", v); }
    public PictureSelectionModel openClickSound(boolean v) { return put("openClickSound", v); }
    public PictureSelectionModel minimumCompressSize(int v) { return put("minimumCompressSize", v); }
    public PictureSelectionModel synOrAsy(boolean v) { return put("synOrAsy", v); }
    public PictureSelectionModel rotateEnabled(boolean v) { return put("rotateEnabled", v); }
    public PictureSelectionModel scaleEnabled(boolean v) { return put("scaleEnabled", v); }
    public PictureSelectionModel isDragFrame(boolean v) { return put("isDragFrame", v); }

    /** A device would open the gallery here; the stand-in only records the request for tests. */
    public void forResult(int requestCode) {
        this.requestCode = requestCode;
        PictureSelector.record(this);
    }

    public Activity getActivity() { return selector.activity; }
    public int getRequestCode() { return requestCode; }
}
