package com.cynotro.mybasevest.bean;

/**
 * 添加食物的返回，内容不读取
 */
public class IntakeCreateBean {
}
