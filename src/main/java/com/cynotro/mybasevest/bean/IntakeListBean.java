/*
 * Result of the meal food list call; each DataBean is one food record that IntakeDetailAdapter
 * binds, and its id identifies the record.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 某餐的食物列表
 */
public class IntakeListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String foods_name;
        private String motion_amount;//千卡
        private String created_at;

        public String getId() {
            return id;
        }

        public String getFoods_name() {
            return foods_name;
        }

        public String getMotion_amount() {
            return motion_amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
