package com.obbeLio.AndroidApp.http;

import com.obbeLio.AndroidApp.http.repository.ExceptionHandle;

/**
 * Receives the outcome of one model request, told apart by the request's tag.
 */
public interface OnLoadListener {
    void onSuccess(int tag, String json);

    void onSuccess(int tag, String json, String msg);

    void onError(int tag, ExceptionHandle.ResponeThrowable e);
}
