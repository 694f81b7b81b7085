/*
 * Uses reflection to fill @FindView fields with views found under a root, and to route clicks on
 * @ClickViews ids to the marked method. It scans the target's class and each superclass until it
 * reaches a framework class, so annotations in the app's own base classes are handled too. Each
 * call injects once, so views added to the tree afterwards are not covered.
 */
package com.lwkandroid.lib.core.annotation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills @FindView fields from a view tree and wires @ClickViews ids to their method.
 */
public final class ViewInjector
{
    private ViewInjector()
    {
    }

    public static void inject(Activity activity)
    {
        inject(activity, activity.getWindow().getDecorView());
    }

    /**
     * Needs the fragment's view, so call it from onViewCreated or later.
     */
    public static void inject(Fragment fragment)
    {
        // getView returns null before the fragment's view exists, and the null check in
        // inject(Object, View) then makes this call do nothing.
        inject(fragment, fragment.getView());
    }

    /**
     * Walks the target's own classes up to the first framework class. Ids missing from root are
     * skipped.
     */
    public static void inject(Object target, View root)
    {
        if (target == null || root == null)
        {
            return;
        }
        // Scanning stops at android, androidx, java and com.google.android classes, so framework
        // members are never examined.
        for (Class<?> cls = target.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass())
        {
            for (Field field : cls.getDeclaredFields())
            {
                FindView findView = field.getAnnotation(FindView.class);
                if (findView == null)
                {
                    continue;
                }
                View view = root.findViewById(findView.value());
                // An id missing from the tree leaves the field unchanged instead of failing.
                if (view == null)
                {
                    continue;
                }
                try
                {
                    field.setAccessible(true);
                    // If the view's type does not fit the field, Field.set throws
                    // IllegalArgumentException, which is not caught here.
                    field.set(target, view);
                } catch (IllegalAccessException e)
                {
                    throw new IllegalStateException("Can't inject field " + field.getName(), e);
                }
            }
            for (Method method : cls.getDeclaredMethods())
            {
                ClickViews clickViews = method.getAnnotation(ClickViews.class);
                if (clickViews == null)
                {
                    continue;
                }
                // Made accessible once, so private handlers can be called from every listener.
                method.setAccessible(true);
                for (int id : clickViews.values())
                {
                    View view = root.findViewById(id);
                    if (view != null)
                    {
                        // Each listener captures its own id, so one method can serve several views
                        // and tell them apart.
                        view.setOnClickListener(v -> invoke(method, target, id, v));
                    }
                }
            }
        }
    }

    private static void invoke(Method method, Object target, int id, View view)
    {
        try
        {
            // The method must take (int, View); any other signature fails here on click with
            // IllegalArgumentException.
            method.invoke(target, id, view);
        } catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e)
        {
            // Unwraps the handler's own exception so that a RuntimeException or Error thrown
            // inside it surfaces unchanged; checked exceptions are wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException)
            {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error)
            {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static boolean isFrameworkClass(Class<?> cls)
    {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("com.google.android.");
    }
}
