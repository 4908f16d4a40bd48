/*
 * Generic response envelope: the converter and BaseObserver decide success by retCode, and
 * failures show retMessage. dataSet holds the payload of type T, with page counts alongside.
 * BaseObserver.onError also builds one by hand, setting only the code and message, to carry a
 * failure.
 */
package com.daltelor.net;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    private int totalPages;
    private int pageNumber;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    protected String retCode;
    public String getretCode() {
        return retCode;
    }

    public void setretCode(String retCode) {
        this.retCode = retCode;
    }

    protected String retMessage;

    public String getretMessage() {
        return retMessage;
    }

    public void setretMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    private T dataSet;

    public T getData() {
        return dataSet;
    }

    public void setData(T entity) {
        this.dataSet = entity;
    }
}
