/*
 * Holds the four daily kcal figures of the energy suggestion call as Strings, which are read
 * through getters only.
 */
package com.cynotro.mybasevest.bean;

/**
 * 今日热量：建议摄入、已摄入、运动消耗、还可摄入
 */
public class HealthSuggestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String suggest;
        private String intakes;
        private String consume;
        /**
         * need comes from the server; nothing here computes it from suggest, intakes and consume.
         */
        private String need;

        public String getSuggest() {
            return suggest;
        }

        public String getIntakes() {
            return intakes;
        }

        public String getConsume() {
            return consume;
        }

        public String getNeed() {
            return need;
        }
    }
}
