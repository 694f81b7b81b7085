/*
 * Logs the result of an unBindTags call: the response at info level, or the error code and message
 * at error level.
 */
package com.ixralix.javacode.project.alipush;

import com.alibaba.sdk.android.push.CommonCallback;
import com.lwkandroid.lib.core.log.KLog;

class UnbindTagsCallback implements CommonCallback {
    @Override
    public void onSuccess(String s) {
        KLog.i("AliPush unBindTags success:" + s);
    }

    @Override
    public void onFailed(String s, String s1) {
        KLog.e("AliPush unBindTags failed: errorCode=" + s + " errorMessage=" + s1);
    }
}
