package com.lwkandroid.lib.core.net.requst;

import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * POST请求
 */
public class ApiPostRequest extends ApiBaseRequestOptions<ApiPostRequest>
{
    public ApiPostRequest(String url)
    {
        super(url);
    }

    public ApiPostRequest useJsonBody()
    {
        return g0();
    }

    public ApiPostRequest buildRequestBody()
    {
        return g0();
    }

    /**
     * 解析data为对象
     */
    public <E> Observable<E> j0(Class<E> cls)
    {
        return parseObject(cls);
    }

    public <E> Observable<E> parseAsObject(Class<E> cls)
    {
        return j0(cls);
    }

    /**
     * 解析data为列表
     */
    public <E> Observable<List<E>> i0(Class<E> cls)
    {
        return parseList(cls);
    }

    @Override
    protected Request createRequest(Request.Builder builder, HttpUrl url)
    {
        return builder.url(url).post(createBody()).build();
    }
}
