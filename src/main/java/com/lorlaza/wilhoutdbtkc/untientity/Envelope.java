/*
 * Generic reply wrapper with the result code, the message and a typed payload, read through
 * getters. Subclasses fix the payload type.
 */
package com.lorlaza.wilhoutdbtkc.untientity;

/**
 * The server's answer: {"code": 1 on success, "msg": text, "data": the payload}.
 */
public class Envelope<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
