/*
 * Multipart POST upload. Text params and files are gathered through chained calls, and
 * createRequest turns them into one form-data body. client can swap in a client with a per-request
 * timeout. Only object parsing of the reply is offered.
 */
package com.lwkandroid.lib.core.net.requst;

import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传请求：参数和文件作为multipart表单提交
 */
public class ApiUploadRequest extends ApiBaseRequestOptions<ApiUploadRequest>
{
    /**
     * Keyed by form field name, so adding a second file under the same name replaces the first.
     * The order of addition is kept.
     */
    private final Map<String, File> mFiles = new LinkedHashMap<>();
    /**
     * Zero or negative means the shared client's 15 second timeouts are used.
     */
    private long mTimeoutMillis;

    public ApiUploadRequest(String url)
    {
        super(url);
    }

    /**
     * 添加文件
     */
    public ApiUploadRequest addFile(String formName, File file)
    {
        mFiles.put(formName, file);
        return this;
    }

    /**
     * 本次请求的超时（毫秒）
     */
    public ApiUploadRequest setTimeoutMillis(long millis)
    {
        mTimeoutMillis = millis;
        return this;
    }

    /**
     * 解析data为对象
     */
    public <E> Observable<E> parseAsObject(Class<E> cls)
    {
        return parseObject(cls);
    }

    @Override
    protected OkHttpClient client()
    {
        if (mTimeoutMillis <= 0)
        {
            return super.client();
        }
        // newBuilder shares the base client's connection pool and dispatcher, so only the timeouts
        // differ. All three timeouts get the same value, so 60000 gives one minute each.
        return super.client().newBuilder()
                .connectTimeout(mTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(mTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(mTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    protected Request createRequest(Request.Builder builder, HttpUrl url)
    {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Plain params come first, with null values skipped, followed by the file parts.
        for (Map.Entry<String, Object> entry : mParams.entrySet())
        {
            if (entry.getValue() != null)
            {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        for (Map.Entry<String, File> entry : mFiles.entrySet())
        {
            File file = entry.getValue();
            // The MIME type is guessed from the file extension, so photo.jpg gives image/jpeg. An
            // unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // The part carries the local file name, and the file's content is read from disk when
            // the body is sent.
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(file, MediaType.get(type != null ? type : "application/octet-stream")));
        }
        // createBody isn't used here, so setJsonBody and useJsonBody do not change the upload.
        return builder.url(url).post(body.build()).build();
    }
}
