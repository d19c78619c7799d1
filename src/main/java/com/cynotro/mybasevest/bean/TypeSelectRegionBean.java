/*
 * Models the region list, where each entry has a code, a name and a local select flag. Entries can
 * also be built by hand with the two-argument constructor.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 区域列表
 */
public class TypeSelectRegionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private transient boolean select;//本地选中状态，不来自接口

        /**
         * Declaring the two-argument constructor removes Java's implicit default one, so this
         * explicit empty constructor keeps no-argument construction available.
         */
        public DataBean() {
        }

        /**
         * select is not set here and starts false.
         */
        public DataBean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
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
