/*
 * GET download that writes the response body to a file. The folder and file name are set before
 * download, the query comes from the params, and the saved File is emitted on the main thread. A
 * JSON reply is first checked as an ApiResult envelope, so a server failure ends as an error
 * rather than a file.
 */
package com.lwkandroid.lib.core.net.requst;

import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;

import java.io.File;
import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * 下载请求（GET），响应体保存为文件
 */
public class ApiDownloadRequest extends ApiBaseRequestOptions<ApiDownloadRequest>
{
    private String mSaveFolder;
    private String mFileName;

    public ApiDownloadRequest(String url)
    {
        super(url);
    }

    /**
     * 保存目录
     */
    public ApiDownloadRequest setSaveFolder(String folderPath)
    {
        mSaveFolder = folderPath;
        return this;
    }

    /**
     * 保存文件名
     */
    public ApiDownloadRequest setFileName(String fileName)
    {
        mFileName = fileName;
        return this;
    }

    /**
     * 下载并发出保存后的文件
     */
    public Observable<File> download()
    {
        return execute(response -> save(response.body()));
    }

    private File save(ResponseBody body) throws Exception
    {
        MediaType type = body.contentType();
        String json = null;
        // Matches any content type whose subtype is json, such as application/json. The body is
        // then read fully into memory.
        if (type != null && "json".equals(type.subtype()))
        {
            // 后台以统一返回体告知失败
            json = body.string();
            // Throws an ApiException when the envelope reports failure. On success the same JSON
            // text is still written to the file, because the body can't be read twice.
            readData(json);
        }
        File folder = new File(mSaveFolder);
        // Creates any missing folders, and fails if the path can't be made into a directory.
        if (!folder.isDirectory() && !folder.mkdirs())
        {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, mFileName);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file)))
        {
            if (json != null)
            {
                sink.writeUtf8(json);
            } else
            {
                // Streams the body to disk without holding all of it in memory.
                sink.writeAll(body.source());
            }
        } catch (IOException e)
        {
            // Removes the partly written file before the error propagates.
            file.delete();
            throw e;
        }
        return file;
    }

    @Override
    protected Request createRequest(Request.Builder builder, HttpUrl url)
    {
        return builder.url(withQuery(url)).get().build();
    }
}
