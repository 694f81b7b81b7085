/*
 * Server response envelope, filled by Gson and read through getters.
 */
package com.lwkandroid.lib.core.net.bean;

/**
 * 后台统一返回体：code为200表示成功，msg为提示信息，data为数据
 */
public class ApiResult<T>
{
    public static final int CODE_SUCCESS = 200;

    /**
     * A missing code stays 0, so such a response counts as a failure.
     */
    private int code;
    private String msg;
    private T data;

    public ApiResult()
    {
    }

    public ApiResult(int code, String msg, T data)
    {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess()
    {
        return code == CODE_SUCCESS;
    }

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public T getData()
    {
        return data;
    }
}
