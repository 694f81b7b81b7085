/*
 * Logs the result of a bindTags call: the response at info level, or the error code and message at
 * error level.
 */
package com.ixralix.javacode.project.alipush;

import com.alibaba.sdk.android.push.CommonCallback;
import com.lwkandroid.lib.core.log.KLog;

class BindTagsCallback implements CommonCallback {

    @Override
    public void onSuccess(String s) {
        KLog.i("AliPush bindTags success:" + s);
    }

    @Override
    public void onFailed(String s, String s1) {
        KLog.e("AliPush bindTags failed: errorCode=" + s + " errorMessage=" + s1);
    }
}
