/*
 * Models the report type list. Each entry has an id and name from the response, plus a local
 * select flag used for single choice in a list.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 举报类型
 */
public class ReportTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * transient makes Gson and Java serialization skip it, so a freshly parsed entry starts
         * false.
         */
        private transient boolean select;//本地选中状态，不来自接口

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
