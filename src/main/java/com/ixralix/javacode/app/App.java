/*
 * Sets up the process when it starts: the core library context, activity tracking, the backend
 * base URL and push registration, in that order.
 */
package com.ixralix.javacode.app;

import android.app.Application;

import com.lwkandroid.lib.core.app.ActivityLifecycleHelper;
import com.lwkandroid.lib.core.context.AppContext;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.R;
import com.ixralix.javacode.net.ApiURL;
import com.ixralix.javacode.project.alipush.AliPushHelper;

/**
 * Description：Application，启动时初始化基础库、网络和推送
 */
public class App extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Runs first so that the library code called below already has the context.
        AppContext.init(this);
        registerActivityLifecycleCallbacks(ActivityLifecycleHelper.getInstance());

        /*后台地址：系统属性app.base.url优先，否则取资源base_url*/
        String url = System.getProperty("app.base.url");
        if (url == null || url.isEmpty())
        {
            url = getString(R.string.base_url);
        }
        while (url.endsWith("/"))
        {
            url = url.substring(0, url.length() - 1);
        }
        // Both the app's own URL holder and RxHttp's global options get the same value.
        ApiURL.baseUrl = url;
        RxHttp.getGlobalOptions().setBaseUrl(url);

        // Push is initialised before the device registers. Both steps run on every process start.
        AliPushHelper.getInstance().initPushService();
        AliPushHelper.getInstance().registerPush();
    }
}
