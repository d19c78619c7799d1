package com.cynotro.mybasevest.event;

/**
 * 摄入、运动或身体数据有变化，首页和摄入页重新加载
 */
public class UpdataFoodEvent {
}
