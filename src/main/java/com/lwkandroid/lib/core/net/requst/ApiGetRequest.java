/*
 * GET request whose params go in the query string. The parse methods make the base class's
 * envelope unwrapping public.
 */
package com.lwkandroid.lib.core.net.requst;

import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET请求，参数作为查询串
 */
public class ApiGetRequest extends ApiBaseRequestOptions<ApiGetRequest>
{
    public ApiGetRequest(String url)
    {
        super(url);
    }

    /**
     * 解析data为对象
     */
    public <E> Observable<E> parseAsObject(Class<E> cls)
    {
        return parseObject(cls);
    }

    /**
     * 解析data为列表
     */
    public <E> Observable<List<E>> parseAsList(Class<E> cls)
    {
        return parseList(cls);
    }

    @Override
    protected Request createRequest(Request.Builder builder, HttpUrl url)
    {
        // createBody is never called, so setJsonBody and useJsonBody do not change a GET request.
        return builder.url(withQuery(url)).get().build();
    }
}
