/*
 * Models a single post detail: the author's member id, avatar and nickname, then the content,
 * creation time and like count, all as strings.
 */
package com.cynotro.mybasevest.bean;

/**
 * 帖子详情
 */
public class PostDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The author's member id; this type holds no id for the post itself.
         */
        private String member_id;
        private String avatar;
        private String nickname;
        private String content;//以★分隔的文字和图片
        private String created_at;
        /**
         * Like count as a string; parse it before incrementing or comparing.
         */
        private String likes;

        public String getMember_id() {
            return member_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getLikes() {
            return likes;
        }
    }
}
