/*
 * Envelope that every APIFunction call returns, holding the server code, the message and the typed
 * result.
 */
package com.cynotro.mybasevest.base;

/**
 * 接口统一返回格式：{"errno":"000","errmsg":"...","result":{...}}
 */
public class BaseEntity<T> {

    private static final String SUCCESS_CODE = "000";

    private String errno;
    private String errmsg;
    private T result;

    public boolean isSuccess() {
        // Calling equals on the constant keeps a null errno from throwing; null and "204" both
        // give false.
        return SUCCESS_CODE.equals(errno);
    }

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getResult() {
        return result;
    }
}
