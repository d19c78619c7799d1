/*
 * Models a follow or follower list: meta carries the total count and data the entries, each with a
 * profile id, avatar, nickname, signature and two flags. Only has_followed can change after
 * parsing, through its setter, so an entry's follow state can be updated in place without
 * reloading the list.
 */
package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 关注 / 粉丝列表
 */
public class MyFollowBean {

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
         * Primitive int, so if never set it reads 0, not null.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class DataBean {
        private String id;
        private String avatar;
        private String nickname;
        private String signature;
        /**
         * Both flags are primitives and read false when not set.
         */
        private boolean is_self;
        private boolean has_followed;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public boolean isIs_self() {
            return is_self;
        }

        public boolean isHas_followed() {
            return has_followed;
        }

        public void setHas_followed(boolean has_followed) {
            this.has_followed = has_followed;
        }
    }
}
