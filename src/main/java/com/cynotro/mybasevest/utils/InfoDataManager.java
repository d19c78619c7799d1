/*
 * Keeps one process-wide store of the profile values a new user enters, plus the last cached
 * health target. The height and weight getters fall back to that target when nothing has been
 * entered, so callers see either the typed value or the cached one. Gender and birthday have no
 * fallback.
 */
package com.cynotro.mybasevest.utils;

import android.text.TextUtils;

import com.cynotro.mybasevest.bean.HealthTargetBean;

//健康目标缓存和新用户填写的资料
public class InfoDataManager {

    private static InfoDataManager instance;
    private HealthTargetBean data;
    private String gender = "";
    private String birthday = "";
    private String height = "";
    private String currentWeight = "";
    private String targetWeight = "";

    public static synchronized InfoDataManager getInstance() {
        if (instance == null) {
            instance = new InfoDataManager();
        }
        return instance;
    }

    public HealthTargetBean getData() {
        return data;
    }

    public void setData(HealthTargetBean data) {
        this.data = data;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    //没有填写时取已缓存的健康目标
    public String getHeight() {
        // With height "" and a cached target height of "170", this returns "170"; after
        // setHeight("165") it returns "165". Setting null also falls back, because isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(height) && hasTarget()) {
            // orEmpty turns a missing target value into "", so the fallback path never returns
            // null.
            return orEmpty(data.getData().getHeight());
        }
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCurrentWeight() {
        if (TextUtils.isEmpty(currentWeight) && hasTarget()) {
            return orEmpty(data.getData().getWeight());
        }
        return currentWeight;
    }

    public void setCurrentWeight(String currentWeight) {
        this.currentWeight = currentWeight;
    }

    public String getTargetWeight() {
        if (TextUtils.isEmpty(targetWeight) && hasTarget()) {
            return orEmpty(data.getData().getTarget_weight());
        }
        return targetWeight;
    }

    public void setTargetWeight(String targetWeight) {
        this.targetWeight = targetWeight;
    }

    private boolean hasTarget() {
        return data != null && data.getData() != null;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        // Uses the getters, so the printout shows fallback values, not only what was set.
        return "InfoDataManager{gender=" + gender + ", birthday=" + birthday + ", height=" + getHeight()
                + ", currentWeight=" + getCurrentWeight() + ", targetWeight=" + getTargetWeight() + "}";
    }
}
