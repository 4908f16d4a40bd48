package com.seltavik.bbmachine.model;

/***
 * 个人信息页面
 *
 *
 */
public class PersonMessageBean{



}
