package com.zalneren.app.net;

/**
 * Exactly one method fires per call. onFailure means no HTTP response was received. onError's code
 * is either an envelope code or an HTTP status.
 */
public interface ApiResponseHandler<T> {
    void onSuccess(T data);

    void onError(int code, String message);

    void onFailure(String message);
}
