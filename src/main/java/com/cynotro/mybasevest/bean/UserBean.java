/*
 * Models the user returned by login or profile calls as one data object holding id, uuid, jwt,
 * mobile, nickname, avatar, gender, birth, signature and height, all strings. Both classes
 * override toString to print every field, nested as UserBean{data=DataBean{...}}. Neither class
 * has logic beyond its getters.
 */
package com.cynotro.mybasevest.bean;

/**
 * 登录、个人信息返回的用户
 */
public class UserBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Delegates to DataBean.toString; if data is unset this prints data=null.
        return "UserBean{data=" + data + "}";
    }

    public static class DataBean {
        private String id;
        private String uuid;
        private String jwt;
        private String mobile;
        private String nickname;
        private String avatar;
        private String gender;//1男 2女
        private String birth;
        private String signature;
        /**
         * Height and birth are plain strings; no unit or format is enforced here.
         */
        private String height;

        public String getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getJwt() {
            return jwt;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getBirth() {
            return birth;
        }

        public String getSignature() {
            return signature;
        }

        public String getHeight() {
            return height;
        }

        @Override
        public String toString() {
            // Each value is quoted, so an unset field prints as the text null inside quotes, for
            // example mobile='null'.
            return "DataBean{id='" + id + "', uuid='" + uuid + "', jwt='" + jwt + "', mobile='" + mobile
                    + "', nickname='" + nickname + "', avatar='" + avatar + "', gender='" + gender
                    + "', birth='" + birth + "', signature='" + signature + "', height='" + height + "'}";
        }
    }
}
