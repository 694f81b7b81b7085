/*
 * Static helpers that make compressed copies of local images and upload images to the server, each
 * returning an Observable that the caller subscribes to. compressImage and compressAndUploadImage
 * both build on compressImages, the only place the compressor is configured.
 * compressAndUploadImage then passes the compressed path to uploadImage.
 */
package com.ixralix.javacode.project.common;

import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiUploadRequest;
import com.lwkandroid.lib.core.rx.scheduler.RxSchedulers;
import com.lwkandroid.lib.core.utils.common.PathUtils;
import com.lwkandroid.lib.core.utils.compress.AdvanceCompressOptions;
import com.lwkandroid.lib.core.utils.compress.ImageCompressor;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Compresses images and uploads them. Compression results are delivered through RxSchedulers.ioToMain(),
 * and uploads through RxSchedulers.observeOnMain().
 */
public class AppImageUploadUtils {

    /**
     * 压缩单张图片
     *
     * @param srcPath 原图路径
     * @return 压缩后图片的路径
     */
    public static Observable<String> compressImage(String srcPath) {
        List<String> srcPathList = new LinkedList<>();
        srcPathList.add(srcPath);

        // Takes element 0 of the result list; an empty result would make get(0) throw, and RxJava
        // turns that into onError.
        return compressImages(srcPathList)
                .map(strings -> strings.get(0));
    }

    /**
     * 图片压缩
     *
     * @param srcPaths 原图路径列表
     * @return 压缩后图片的路径列表
     */
    public static Observable<List<String>> compressImages(List<String> srcPaths) {
        List<File> srcFiles = new LinkedList<>();
        for (String path : srcPaths) {
            srcFiles.add(new File(path));
        }

        // Output goes to the external cache directory, with a target size of 1024 * 1024 =
        // 1,048,576.
        AdvanceCompressOptions options = ImageCompressor.createOptions(srcFiles);
        options.setOutputDir(PathUtils.getExternalCachePath());
        options.setTargetSize(1024 * 1024);

        return options.build()
                .compressImages()
                .map(files -> {
                    List<String> resultPaths = new LinkedList<>();
                    for (File file : files) {
                        resultPaths.add(file.getAbsolutePath());
                    }
                    return resultPaths;
                })
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * 单张图片上传
     *
     * @param path 图片路径
     * @return 上传结果
     */
    public static Observable<String> uploadImage(String path) {
        // The file is sent under the form name "file" with a 30 * 1000 = 30,000 ms timeout, and
        // the reply is parsed as a String.
        ApiUploadRequest request = RxHttp.upload("/app/fdfs/upload/picture");
        request.addFile("file", new File(path));
        request.setTimeoutMillis(30 * 1000);
        return request.parseAsObject(String.class)
                .compose(RxSchedulers.observeOnMain());

    }

    /**
     * 单张图片先压缩再上传
     *
     * @param originalPath 原图路径
     * @return 上传结果
     */
    public static Observable<String> compressAndUploadImage(String originalPath) {
        // flatMap starts the upload only after compression emits its path; a compression error
        // skips the upload and reaches the subscriber directly.
        return compressImage(originalPath)
                .flatMap(AppImageUploadUtils::uploadImage);
    }

}
