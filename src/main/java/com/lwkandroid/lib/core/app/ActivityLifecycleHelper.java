/*
 * Keeps live activities in a list ordered by the most recent creation or resume, fed by the
 * Application's lifecycle callbacks. PopBuilder takes the last entry as the host for new popups.
 * Destroyed activities are removed, so the list holds only activities between onCreate and
 * onDestroy.
 */
package com.lwkandroid.lib.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the living activities in the order they were last created or resumed; the Application
 * registers getInstance() as its ActivityLifecycleCallbacks.
 */
public final class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks
{
    private static final ActivityLifecycleHelper INSTANCE = new ActivityLifecycleHelper();

    /**
     * The newest activity is at the end, and each activity appears at most once because moveToTop
     * removes it before appending.
     */
    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityLifecycleHelper()
    {
    }

    public static ActivityLifecycleHelper getInstance()
    {
        return INSTANCE;
    }

    /**
     * The activity most recently created or resumed, or null when none is alive.
     */
    public Activity getTopActivity()
    {
        return activities.isEmpty() ? null : activities.getLast();
    }

    /**
     * A copy of the living activities, oldest first.
     */
    public List<Activity> getActivities()
    {
        // Returns a copy, so callers can iterate over it or change it without touching the tracked
        // list.
        return new ArrayList<>(activities);
    }

    private void moveToTop(Activity activity)
    {
        activities.remove(activity);
        // Example: [A, B] becomes [B, A] when A resumes, so getTopActivity then returns A.
        activities.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        activities.remove(activity);
    }
}
