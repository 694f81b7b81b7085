/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: receives an opened notification.
 */
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener
{
    void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
