/*
 * Shared base for all request kinds. Subclasses collect parameters through the chained setters,
 * build their OkHttp Request in createRequest, and call execute or the parse helpers to get an
 * Observable. At subscribe time, on the io scheduler, execute resolves the URL, applies the global
 * headers, checks the HTTP status and hands the open Response to a handler. readData then unwraps
 * the server's ApiResult envelope. The self-typed T lets setters declared here return the concrete
 * subclass.
 */
package com.lwkandroid.lib.core.net.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lwkandroid.lib.core.net.RxHttp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求参数基类：逐个添加的参数、原始JSON请求体，以及执行和解析
 */
public abstract class ApiBaseRequestOptions<T extends ApiBaseRequestOptions<T>>
{
    protected static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Parsed as a JsonElement first, so code and msg can be checked before data is bound to the
     * caller's class.
     */
    private static final Type RESULT_TYPE = new TypeToken<ApiResult<JsonElement>>()
    {
    }.getType();
    /**
     * One client shared by every request, with 15 second timeouts; ApiUploadRequest may derive a
     * different one.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private final String mUrl;
    /**
     * Insertion-ordered, so fields and query parameters go out in the order they were added.
     * Adding a key again replaces its value but keeps its first position.
     */
    protected final Map<String, Object> mParams = new LinkedHashMap<>();
    private String mJsonBody;
    private boolean mJsonParams;

    protected ApiBaseRequestOptions(String url)
    {
        mUrl = url;
    }

    /**
     * The unchecked cast holds as long as every subclass passes itself as T, as ApiGetRequest
     * extends ApiBaseRequestOptions<ApiGetRequest> does.
     */
    @SuppressWarnings("unchecked")
    private T self()
    {
        return (T) this;
    }

    public T addParam(String key, Object value)
    {
        mParams.put(key, value);
        return self();
    }

    /**
     * 以此JSON字符串作为请求体
     */
    public T setJsonBody(String json)
    {
        mJsonBody = json;
        return self();
    }

    /**
     * 参数合成一个JSON对象作为请求体（否则按表单提交）
     */
    public T useJsonBody()
    {
        mJsonParams = true;
        return self();
    }

    /**
     * 请求体：原始JSON、参数JSON或表单
     */
    protected RequestBody createBody()
    {
        // A raw JSON body wins over useJsonBody, which wins over form encoding. After setJsonBody,
        // the added params are not in the body.
        if (mJsonBody != null)
        {
            return RequestBody.create(mJsonBody, JSON);
        }
        if (mJsonParams)
        {
            return RequestBody.create(GSON.toJson(mParams), JSON);
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : mParams.entrySet())
        {
            if (entry.getValue() != null)
            {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * 参数作为查询串
     */
    protected HttpUrl withQuery(HttpUrl url)
    {
        // New query parameters follow any already in the URL, and null values are skipped.
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, Object> entry : mParams.entrySet())
        {
            if (entry.getValue() != null)
            {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * Receives a builder that already holds the global headers, plus the resolved URL.
     * Implementations set the URL, method and body, then build.
     */
    protected abstract Request createRequest(Request.Builder builder, HttpUrl url) throws Exception;

    protected OkHttpClient client()
    {
        return CLIENT;
    }

    /**
     * 在io线程执行请求，结果在主线程发出
     */
    protected <R> Observable<R> execute(Function<Response, R> handler)
    {
        // Nothing runs until subscription, and each subscription sends a new request.
        return Observable.<R>create(emitter ->
        {
            try
            {
                Request.Builder builder = new Request.Builder();
                RxHttp.getGlobalOptions().applyHeaders(builder);
                // A relative URL with no base URL resolves to something like /user. HttpUrl.get
                // throws on it, and the catch below turns that into onError.
                Call call = client().newCall(createRequest(builder, HttpUrl.get(RxHttp.getGlobalOptions().resolveUrl(mUrl))));
                // Disposing the subscription cancels the in-flight call, which makes call.execute
                // throw on the io thread.
                emitter.setCancellable(call::cancel);
                // try-with-resources closes the response after the handler returns, so handlers
                // must read the body inside apply.
                try (Response response = call.execute())
                {
                    if (!response.isSuccessful())
                    {
                        throw httpError(response);
                    }
                    R result = handler.apply(response);
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            } catch (Throwable e)
            {
                // tryOnError drops an error that arrives after disposal, such as one from the
                // cancelled call, instead of sending it to the RxJava global error handler.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Prefers the server's own failure code and msg from the body. For example, HTTP 500 with
     * {"code":500,"msg":"busy"} gives ApiException(500, busy). An unparsable body, or one that
     * reports success, gives the HTTP status with a generic message.
     */
    private static ApiException httpError(Response response)
    {
        try
        {
            ApiResult<JsonElement> result = GSON.fromJson(response.body().string(), RESULT_TYPE);
            if (result != null && !result.isSuccess() && result.getMsg() != null)
            {
                return new ApiException(result.getCode(), result.getMsg(), null);
            }
        } catch (Exception ignored)
        {
        }
        return new ApiException(response.code(), "请求失败(HTTP " + response.code() + ")", null);
    }

    /**
     * 解析统一返回体，失败时抛出带后台提示的ApiException，成功时返回data（可能为null）
     */
    protected static JsonElement readData(String body) throws ApiException
    {
        // Gson returns null for an empty body, and that is reported as a parse failure. Malformed
        // JSON throws JsonSyntaxException, which ApiException.handle maps to CODE_PARSE.
        ApiResult<JsonElement> result = GSON.fromJson(body, RESULT_TYPE);
        if (result == null)
        {
            throw new ApiException(ApiException.CODE_PARSE, "数据解析失败", null);
        }
        if (!result.isSuccess())
        {
            throw new ApiException(result.getCode(), result.getMsg() != null ? result.getMsg() : "请求失败", null);
        }
        JsonElement data = result.getData();
        // A missing data field and an explicit JSON null both come back as null.
        return data == null || data.isJsonNull() ? null : data;
    }

    /**
     * 请求并将data解析为一个对象；String类型时data为空返回""
     */
    protected <E> Observable<E> parseObject(Class<E> cls)
    {
        return execute(response ->
        {
            JsonElement data = readData(response.body().string());
            // A JSON string yields its contents, an object or array yields its JSON text, and
            // missing data yields an empty string. For example, data {"a":1} gives the text
            // {"a":1}.
            if (cls == String.class)
            {
                String text = data == null ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                return cls.cast(text);
            }
            // For other types, missing data is an error, because RxJava does not allow null in
            // onNext.
            E value = data == null ? null : GSON.fromJson(data, cls);
            if (value == null)
            {
                throw new ApiException(ApiException.CODE_PARSE, "数据为空", null);
            }
            return value;
        });
    }

    /**
     * 请求并将data解析为列表；data为空返回空列表
     */
    protected <E> Observable<List<E>> parseList(Class<E> cls)
    {
        return execute(response ->
        {
            JsonElement data = readData(response.body().string());
            // getParameterized gives Gson the element type, so items become E rather than generic
            // maps. Missing data gives an empty list.
            List<E> list = data == null ? null
                    : GSON.fromJson(data, TypeToken.getParameterized(List.class, cls).getType());
            return list != null ? list : new ArrayList<>();
        });
    }
}
