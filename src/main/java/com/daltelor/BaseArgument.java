package com.daltelor;

import java.io.Serializable;

/**
 * 页面参数，通过 BaseActivity.ARGUMENT 传递
 */
public class BaseArgument implements Serializable {
}
