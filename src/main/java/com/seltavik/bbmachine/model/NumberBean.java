package com.seltavik.bbmachine.model;

/**
 * Element type of an unused list in LianxuActivity; no field is read.
 */
public class NumberBean {
}
