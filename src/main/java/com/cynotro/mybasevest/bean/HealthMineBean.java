/*
 * Body data result: current weight, body fat rate and their stage labels, plus progress toward the
 * weight target, all held as text.
 */
package com.cynotro.mybasevest.bean;

/**
 * 我的身体数据
 */
public class HealthMineBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The numbers arrive as Strings, so a caller that needs a value in the 0-100 range as a
         * number must parse it and handle a null or non-numeric value.
         */
        private String current_weight;
        private String weight_stage;
        private String body_fat_rate;//0-100
        private String body_fat_stage;
        private String weight_ratio;//目标完成百分比 0-100

        public String getCurrent_weight() {
            return current_weight;
        }

        public String getWeight_stage() {
            return weight_stage;
        }

        public String getBody_fat_rate() {
            return body_fat_rate;
        }

        public String getBody_fat_stage() {
            return body_fat_stage;
        }

        public String getWeight_ratio() {
            return weight_ratio;
        }
    }
}
