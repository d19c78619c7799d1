/*
 * Result of the post list call: meta carries the total and data holds the posts that
 * CommunityAdapter binds. likes, has_likes and has_collected have setters, so a like or a collect
 * can update a row in place before the row is bound again.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 帖子列表
 */
public class CommunityBean {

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
         * This is a primitive int, so it reads 0 when it is not filled.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class DataBean {
        private String id;
        private String member_id;
        private String avatar;
        private String nickname;
        private String title;
        private String content;//以★分隔的文字和图片
        private String created_at;
        private String area_name;
        /**
         * likes and comments are counts held as text and written straight into the row's
         * TextViews.
         */
        private String likes;
        private String comments;
        private boolean has_likes;
        /**
         * This field drives both the collect icon's selected state and the 已收藏/收藏 label in
         * CommunityAdapter.
         */
        private boolean has_collected;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returned raw; CommunityAdapter.getText splits it on ★ and replaces each piece that
         * starts with http or /upload with [图片].
         */
        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getComments() {
            return comments;
        }

        public boolean isHas_likes() {
            return has_likes;
        }

        public void setHas_likes(boolean has_likes) {
            this.has_likes = has_likes;
        }

        public boolean isHas_collected() {
            return has_collected;
        }

        public void setHas_collected(boolean has_collected) {
            this.has_collected = has_collected;
        }
    }
}
