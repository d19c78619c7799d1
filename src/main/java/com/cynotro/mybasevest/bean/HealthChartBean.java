/*
 * Result of the weekly chart call: two totals, plus one list of amounts per weekday for intake and
 * one for consumption. The toString methods print the whole payload on one line, including the
 * nested entries.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 本周摄入 / 运动热量
 */
public class HealthChartBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String intake_total;
        private String consume_total;
        private List<IntakeChartBean> intake_chart;
        private List<ConsumeChartBean> consume_chart;

        public String getIntake_total() {
            return intake_total;
        }

        public String getConsume_total() {
            return consume_total;
        }

        public List<IntakeChartBean> getIntake_chart() {
            return intake_chart;
        }

        public List<ConsumeChartBean> getConsume_chart() {
            return consume_chart;
        }

        @Override
        public String toString() {
            // List.toString calls each entry's toString. Totals of 1200 and 300 with intake
            // entries 一=200 and 二=150 print as DataBean{intake_total='1200', consume_total='300',
            // intake_chart=[一=200, 二=150], consume_chart=...}, and a null list prints as null.
            return "DataBean{intake_total='" + intake_total + "', consume_total='" + consume_total
                    + "', intake_chart=" + intake_chart + ", consume_chart=" + consume_chart + "}";
        }

        /**
         * IntakeChartBean and ConsumeChartBean have the same fields but are separate types, so a
         * list of one cannot be passed where a list of the other is expected.
         */
        public static class IntakeChartBean {
            private String week;//一 ... 日
            private String motion_amount;

            public String getWeek() {
                return week;
            }

            public String getMotion_amount() {
                return motion_amount;
            }

            @Override
            public String toString() {
                return week + "=" + motion_amount;
            }
        }

        public static class ConsumeChartBean {
            private String week;//一 ... 日
            private String motion_amount;

            public String getWeek() {
                return week;
            }

            public String getMotion_amount() {
                return motion_amount;
            }

            @Override
            public String toString() {
                return week + "=" + motion_amount;
            }
        }
    }
}
