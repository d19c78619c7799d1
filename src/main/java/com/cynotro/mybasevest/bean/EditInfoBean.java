package com.cynotro.mybasevest.bean;

/**
 * 修改个人信息的返回，内容不读取
 */
public class EditInfoBean {
}
