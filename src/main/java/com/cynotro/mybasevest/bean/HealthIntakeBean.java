/*
 * Result of the meal summary call: one DataBean per meal, each bound to its own row by
 * IntakeAdapter.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 今日各餐（早餐、午餐、晚餐、加餐）摄入
 */
public class HealthIntakeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * IntakeAdapter does not read time_slot; it shows only name, intake, suggest and foods.
         */
        private String time_slot;
        private String name;
        private String intake;
        private String suggest;
        private String foods;//食物名，以、分隔

        public String getTime_slot() {
            return time_slot;
        }

        public String getName() {
            return name;
        }

        public String getIntake() {
            return intake;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getFoods() {
            return foods;
        }
    }
}
