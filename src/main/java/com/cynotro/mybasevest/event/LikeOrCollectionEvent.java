/*
 * Carries one like or collection change for a post: which action it was, whether it was set or
 * removed, and the post id. All three fields are fixed at construction.
 */
package com.cynotro.mybasevest.event;

/**
 * 帖子详情里点赞 / 收藏后通知帖子列表同步
 */
public class LikeOrCollectionEvent {

    private String type;//like / collection
    private boolean flag;//true 点赞或收藏，false 取消
    private String id;//帖子id

    public LikeOrCollectionEvent(String type, boolean flag, String id) {
        this.type = type;
        this.flag = flag;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }
}
