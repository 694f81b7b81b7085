/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry
 * serves: reads an opened notification from the intent that launched an activity. The intent
 * carries it as string extras "title", "summary" and "ext" (a JSON object of extra key/values).
 */
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PopupNotifyClick
{
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_EXT = "ext";

    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Hands the notification to the listener; an intent without one is left alone.
     */
    public void onCreate(Activity activity, Intent intent)
    {
        if (intent == null)
        {
            return;
        }
        String title = intent.getStringExtra(KEY_TITLE);
        String summary = intent.getStringExtra(KEY_SUMMARY);
        String ext = intent.getStringExtra(KEY_EXT);
        if (title == null && summary == null && ext == null)
        {
            return;
        }
        Map<String, String> extMap = new HashMap<>();
        if (ext != null)
        {
            try
            {
                JSONObject json = new JSONObject(ext);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); )
                {
                    String key = keys.next();
                    extMap.put(key, json.optString(key));
                }
            } catch (JSONException ignored)
            {
                // Extras that are not a JSON object are left out.
            }
        }
        listener.onSysNoticeOpened(title, summary, extMap);
    }
}
