package com.cynotro.mybasevest.bean;

/**
 * 添加食物结果：新记录 id
 */
public class IntakeCreateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
