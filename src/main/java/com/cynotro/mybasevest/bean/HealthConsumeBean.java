/*
 * Result of today's consumption call: consume is the day's total, and consume_list holds the
 * exercise records that MotionAdapter shows one per row.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 今日运动消耗
 */
public class HealthConsumeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String consume;
        /**
         * Each ConsumeListBean supplies one row's name, duration and kcal text; MotionAdapter
         * appends the units.
         */
        private List<ConsumeListBean> consume_list;

        public String getConsume() {
            return consume;
        }

        public List<ConsumeListBean> getConsume_list() {
            return consume_list;
        }

        public static class ConsumeListBean {
            private String name;
            private String duration;//分钟
            private String motion_amount;//千卡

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
}
