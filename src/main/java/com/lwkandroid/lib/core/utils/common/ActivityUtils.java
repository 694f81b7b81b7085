/*
 * Activity helper built on the activity list from ActivityLifecycleHelper.
 */
package com.lwkandroid.lib.core.utils.common;

import android.app.Activity;

import com.lwkandroid.lib.core.app.ActivityLifecycleHelper;

/**
 * Activity工具
 */
public final class ActivityUtils
{
    private ActivityUtils()
    {
    }

    /**
     * Finishes every living activity that is not an instance of cls.
     */
    public static void finishOtherActivities(Class<? extends Activity> cls)
    {
        for (Activity activity : ActivityLifecycleHelper.getInstance().getActivities())
        {
            // isInstance also spares subclasses of cls. Activities that are already finishing are
            // skipped.
            if (!cls.isInstance(activity) && !activity.isFinishing())
            {
                activity.finish();
            }
        }
    }
}
