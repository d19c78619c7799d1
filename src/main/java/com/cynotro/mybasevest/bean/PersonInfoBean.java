/*
 * Models another user's profile as one data object: nickname, avatar, gender, signature, the
 * has_followed and is_self flags, and following, follower and post counts. The class is read-only,
 * with getters only.
 */
package com.cynotro.mybasevest.bean;

/**
 * 他人主页
 */
public class PersonInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String gender;
        private String signature;
        /**
         * Primitives, so both read false if absent.
         */
        private boolean has_followed;
        private boolean is_self;
        /**
         * Counts are strings, not numbers; parse them before any arithmetic or comparison.
         */
        private String following_num;
        private String followers_num;
        private String posts_num;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public boolean isHas_followed() {
            return has_followed;
        }

        public boolean isIs_self() {
            return is_self;
        }

        public String getFollowing_num() {
            return following_num;
        }

        public String getFollowers_num() {
            return followers_num;
        }

        public String getPosts_num() {
            return posts_num;
        }
    }
}
