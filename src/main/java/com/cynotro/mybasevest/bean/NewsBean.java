/*
 * Models a message list: meta holds the total count and data holds entries with a title, content
 * and creation time. All entry fields are strings, with no parsing or formatting here.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 消息列表
 */
public class NewsBean {

    private MetaBean meta;
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class MetaBean {
        /**
         * Reads 0 when never set, since it is a primitive int.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * Kept as the raw string; no date parsing happens in this type.
         */
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
