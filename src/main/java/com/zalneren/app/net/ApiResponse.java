/*
 * Generic envelope of a status code, a message and a payload of type T; nothing here assigns them,
 * so when unset they read 0, null and null.
 */
package com.zalneren.app.net;

/**
 * The server's envelope: code 100 means success, and data then holds the result.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
