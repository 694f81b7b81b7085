/*
 * Static entry point to the HTTP layer. Each factory method returns a new, independent request
 * builder for the given URL. Every request reads the base URL and headers from the one shared
 * ApiGlobalOptions when it executes.
 */
package com.lwkandroid.lib.core.net;

import com.lwkandroid.lib.core.net.bean.ApiGlobalOptions;
import com.lwkandroid.lib.core.net.requst.ApiDownloadRequest;
import com.lwkandroid.lib.core.net.requst.ApiGetRequest;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.lwkandroid.lib.core.net.requst.ApiUploadRequest;

/**
 * 网络请求入口
 */
public final class RxHttp
{
    /**
     * A single process-wide instance. Changes apply to every request executed afterwards,
     * including requests built before the change.
     */
    private static final ApiGlobalOptions GLOBAL_OPTIONS = new ApiGlobalOptions();

    private RxHttp()
    {
    }

    /**
     * 全局配置：BaseUrl、全局请求头
     */
    public static ApiGlobalOptions getGlobalOptions()
    {
        return GLOBAL_OPTIONS;
    }

    /**
     * 下载请求
     */
    public static ApiDownloadRequest download(String url)
    {
        return new ApiDownloadRequest(url);
    }

    /**
     * GET请求
     */
    public static ApiGetRequest get(String url)
    {
        return new ApiGetRequest(url);
    }

    /**
     * POST请求
     */
    public static ApiPostRequest post(String url)
    {
        return new ApiPostRequest(url);
    }

    /**
     * 上传请求（multipart）
     */
    public static ApiUploadRequest upload(String url)
    {
        return new ApiUploadRequest(url);
    }
}
