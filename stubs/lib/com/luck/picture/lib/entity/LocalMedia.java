// Stand-in for PictureSelector 2.x LocalMedia: one picked file with its crop and compress outputs.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private String cutPath;
    private String compressPath;
    private boolean isCut;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        cutPath = in.readString();
        compressPath = in.readString();
        isCut = in.readByte() != 0;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public boolean isCut() { return isCut; }
    public void setCut(boolean cut) { isCut = cut; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four fields cross a Parcel here; PictureSelector's LocalMedia also carries
        // the duration, mime type, width, height and other fields.
        dest.writeString(path);
        dest.writeString(cutPath);
        dest.writeString(compressPath);
        dest.writeByte((byte) (isCut ? 1 : 0));
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
