package com.cynotro.mybasevest.bean;

/**
 * 修改健康目标：data 为修改后的目标
 */
public class HealthEditBean {

    private HealthTargetBean.DataBean data;

    public HealthTargetBean.DataBean getData() {
        return data;
    }
}
