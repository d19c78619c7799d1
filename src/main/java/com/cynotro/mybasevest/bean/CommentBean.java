/*
 * Result of the comment list calls: meta holds the total and data holds the comment rows that
 * CommentAdapter binds. likes and has_likes are the only fields with setters, so a like can be
 * applied to a row locally.
 */
package com.cynotro.mybasevest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论 / 回复列表
 */
public class CommentBean {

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
         * This is a primitive int, so it is 0 when it is not filled.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    //通过 Intent 传给 ReplyActivity
    public static class DataBean implements Serializable {
        /**
         * Every field is a String or a boolean, which keeps the class serializable; a field of a
         * non-Serializable type would make writing it into an Intent fail.
         */
        private String id;
        private String posts_id;
        private String member_id;
        private String nickname;
        private String avatar;
        private String created_at;
        private String content;
        /**
         * The count is kept as text and shown as is by CommentAdapter.
         */
        private String likes;
        private boolean has_likes;
        private String replay_id;//被回复人id
        private String higher;//被回复人昵称

        public String getId() {
            return id;
        }

        public String getPosts_id() {
            return posts_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public boolean isHas_likes() {
            return has_likes;
        }

        public void setHas_likes(boolean has_likes) {
            this.has_likes = has_likes;
        }

        public String getReplay_id() {
            return replay_id;
        }

        public String getHigher() {
            return higher;
        }
    }
}
