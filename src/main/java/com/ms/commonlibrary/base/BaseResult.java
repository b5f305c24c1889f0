package com.ms.commonlibrary.base;

/**
 * Envelope of every API answer: {"code": int, "desc": String, "data": T}.
 */
public class BaseResult<T> {
    public int code;
    public String desc;
    public T data;

    public boolean isSuccess() {
        return code == CodeCons.SUCCESS;
    }
}
