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
        private String id;
        private String member_id;
        private String avatar;
        private String nickname;
        private String title;
        private String content;//以★分隔的文字和图片
        private String created_at;
        private String likes;
        private boolean has_likes;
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

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getLikes() {
            return likes;
        }

        public boolean isHas_likes() {
            return has_likes;
        }

        public boolean isHas_collected() {
            return has_collected;
        }
    }
}
