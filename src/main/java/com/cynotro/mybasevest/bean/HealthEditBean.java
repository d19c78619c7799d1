package com.cynotro.mybasevest.bean;

/**
 * 修改健康目标的返回，内容不读取
 */
public class HealthEditBean {
}
