/*
 * Holds a parsed list of exercise items, each with an id, a name, a reference duration and the
 * calories that duration burns. All values stay as strings and nothing is computed here.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 运动项目
 */
public class ItemsListBean {

    /**
     * No initializer and no setter, so getData returns null when the object was never populated.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String duration;//分钟
        private String motion_amount;//千卡

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
        }

        public String getMotion_amount() {
            return motion_amount;
        }
    }
}
