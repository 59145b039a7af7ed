package com.obbeLio.AndroidApp.http.repository;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponeThrowable with a code: the HTTP status for an
 * error reply, NETWORK_ERROR for a connection failure, UNKNOWN otherwise.
 */
public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1002;

    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            return new ResponeThrowable(e, ((HttpException) e).code());
        }
        if (e instanceof IOException) {
            return new ResponeThrowable(e, NETWORK_ERROR);
        }
        return new ResponeThrowable(e, UNKNOWN);
    }

    public static class ResponeThrowable extends Exception {
        public int code;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
