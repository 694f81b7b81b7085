/*
 * Holds the application Context in a static field so code with no Context of its own can reach it.
 * init must run before any getContext call, because the field stays null until then.
 */
package com.lwkandroid.lib.core.context;

import android.app.Application;
import android.content.Context;

/**
 * 全局Context
 */
public final class AppContext
{
    private static Context sContext;

    private AppContext()
    {
    }

    /**
     * Called once by the Application in onCreate.
     */
    public static void init(Application application)
    {
        sContext = application.getApplicationContext();
    }

    public static Context getContext()
    {
        return sContext;
    }
}
