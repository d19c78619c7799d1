/*
 * Wraps the result of creating a post: data.id is the new post's id, kept as a string.
 */
package com.cynotro.mybasevest.bean;

/**
 * 发帖结果：新帖 id
 */
public class PostsCreatrBean {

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
