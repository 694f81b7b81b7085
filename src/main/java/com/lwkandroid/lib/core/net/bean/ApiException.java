/*
 * Single failure type for the network layer. It carries a numeric code and a message meant for
 * display, and handle maps any Throwable from a request onto it.
 */
package com.lwkandroid.lib.core.net.bean;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * 请求失败：后台失败返回、HTTP错误、网络异常、解析异常等统一转换为此类
 */
public class ApiException extends Exception
{
    /**
     * Negative local codes, kept apart from HTTP statuses and the 200 success code.
     */
    static final int CODE_NETWORK = -1;
    static final int CODE_PARSE = -2;
    static final int CODE_UNKNOWN = -3;

    private final int mCode;
    private final String mDisplayMessage;

    public ApiException(int code, String displayMessage, Throwable cause)
    {
        super(displayMessage, cause);
        mCode = code;
        mDisplayMessage = displayMessage;
    }

    /**
     * 可直接展示给用户的提示
     */
    public String getDisplayMessage()
    {
        return mDisplayMessage;
    }

    /**
     * Order matters here. InterruptedIOException, which covers socket timeouts, is a subclass of
     * IOException, so it must be tested first to get the timeout message. An existing ApiException
     * passes through unchanged.
     */
    public static ApiException handle(Throwable e)
    {
        if (e instanceof ApiException)
        {
            return (ApiException) e;
        }
        if (e instanceof InterruptedIOException)
        {
            return new ApiException(CODE_NETWORK, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof IOException)
        {
            return new ApiException(CODE_NETWORK, "网络连接失败，请检查网络后重试", e);
        }
        if (e instanceof JsonParseException)
        {
            return new ApiException(CODE_PARSE, "数据解析失败", e);
        }
        String message = e.getMessage();
        // Falls back to the throwable's own message, or a generic one when that message is null or
        // empty.
        return new ApiException(CODE_UNKNOWN, message != null && !message.isEmpty() ? message : "未知错误", e);
    }

    @Override
    public String toString()
    {
        return "ApiException{code=" + mCode + ", displayMessage=" + mDisplayMessage
                + (getCause() != null ? ", cause=" + getCause() : "") + "}";
    }
}
