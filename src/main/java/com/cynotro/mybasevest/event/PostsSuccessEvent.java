package com.cynotro.mybasevest.event;

/**
 * 发帖成功，帖子列表刷新
 */
public class PostsSuccessEvent {
}
