/*
 * Logs the result of a removeAlias call: the response at info level, or the error code and message
 * at error level.
 */
package com.ixralix.javacode.project.alipush;

import com.alibaba.sdk.android.push.CommonCallback;
import com.lwkandroid.lib.core.log.KLog;

class RemoveAliasCallback implements CommonCallback {
    @Override
    public void onSuccess(String s) {
        KLog.i("AliPush removeAlias success:" + s);
    }

    @Override
    public void onFailed(String s, String s1) {
        KLog.e("AliPush removeAlias failed: errorCode=" + s + " errorMessage=" + s1);
    }
}
