/*
 * An immutable pair of a code and a message, created once by whoever reports the failure and read
 * through getters.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * A failed request: the HTTP status or transport error code and its message.
 */
public class ApiError {

    private final int code;
    private final String msg;

    public ApiError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
