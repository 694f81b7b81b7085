/*
 * Process-wide request settings that every request reads when it executes on the io thread. This
 * is why the base URL is volatile and the header map is concurrent, so changes made on the main
 * thread are seen.
 */
package com.lwkandroid.lib.core.net.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.functions.Supplier;
import okhttp3.Request;

/**
 * 全局请求配置：BaseUrl和每次请求时取值的全局请求头
 */
public class ApiGlobalOptions
{
    private volatile String mBaseUrl;
    /**
     * Each header value is a Supplier called on every request, so a changing token is read fresh
     * each time. A null result leaves the header off.
     */
    private final Map<String, Supplier<String>> mHeaders = new ConcurrentHashMap<>();

    public ApiGlobalOptions setBaseUrl(String baseUrl)
    {
        mBaseUrl = baseUrl;
        return this;
    }

    /**
     * 添加或替换全局请求头，值在每次请求时取
     */
    public ApiGlobalOptions putHeader(String name, Supplier<String> value)
    {
        mHeaders.put(name, value);
        return this;
    }

    /**
     * 移除全局请求头
     */
    public ApiGlobalOptions removeHeader(String name)
    {
        mHeaders.remove(name);
        return this;
    }

    /**
     * Absolute http and https URLs pass through unchanged. Others get the base URL prefixed, with
     * a slash added when missing, so base B plus user and base B plus /user both give B/user.
     */
    String resolveUrl(String url)
    {
        if (url.startsWith("http://") || url.startsWith("https://"))
        {
            return url;
        }
        String base = mBaseUrl == null ? "" : mBaseUrl;
        return base + (url.startsWith("/") ? url : "/" + url);
    }

    void applyHeaders(Request.Builder builder) throws Throwable
    {
        for (Map.Entry<String, Supplier<String>> entry : mHeaders.entrySet())
        {
            String value = entry.getValue().get();
            if (value != null)
            {
                // header replaces any value already on the builder under the same name.
                builder.header(entry.getKey(), value);
            }
        }
    }
}
