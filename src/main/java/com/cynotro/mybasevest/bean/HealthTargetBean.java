/*
 * Health target result: the entered height, weight and target weight, together with the plan
 * values the server returns for them, all as Strings.
 */
package com.cynotro.mybasevest.bean;

/**
 * 健康目标（身高、体重、目标体重及据此算出的计划）
 */
public class HealthTargetBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String height;
        private String weight;
        private String target_weight;
        private String target_date;
        private String type;//减重 / 增重 / 保持
        /**
         * suggest_intake and diff_weight come in the reply; nothing here derives them from the
         * other fields.
         */
        private String suggest_intake;
        private String diff_weight;

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getTarget_weight() {
            return target_weight;
        }

        public String getTarget_date() {
            return target_date;
        }

        public String getType() {
            return type;
        }

        public String getSuggest_intake() {
            return suggest_intake;
        }

        public String getDiff_weight() {
            return diff_weight;
        }
    }
}
