/*
 * Unchecked exception pairing a server retCode with its message, read back through getErrorCode in
 * onError.
 */
package com.daltelor.net;

public class ApiException extends RuntimeException {
    private String errorCode;
    public String getErrorCode() {
        return errorCode;
    }

    public ApiException(String retCode, String retMessage) {
        super(retMessage);
        this.errorCode = retCode;
    }
}
