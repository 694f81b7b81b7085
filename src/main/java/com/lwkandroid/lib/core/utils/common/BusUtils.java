/*
 * Subscribers are kept in a copy-on-write list. post moves to the main thread when needed, and
 * deliver finds @Bus methods by reflection on each post, calling those whose parameter type
 * accepts the event. Receivers are chosen by parameter type alone. An object must be registered
 * before a post to receive it.
 */
package com.lwkandroid.lib.core.utils.common;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus: post(tag, event) reaches, on the main thread, every @Bus method of the registered
 * objects whose single parameter accepts the event.
 */
public final class BusUtils
{
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Bus
    {
    }

    /**
     * Copy-on-write, so handlers may register or unregister during delivery. deliver iterates over
     * the snapshot taken when it starts.
     */
    private static final List<Object> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private BusUtils()
    {
    }

    public static void register(Object subscriber)
    {
        // contains uses equals, so an object equal to one already registered is not added again.
        if (subscriber != null && !SUBSCRIBERS.contains(subscriber))
        {
            SUBSCRIBERS.add(subscriber);
        }
    }

    public static void unregister(Object subscriber)
    {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void post(String tag, Object event)
    {
        // On the main thread, delivery is synchronous and finishes before post returns. From other
        // threads it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            deliver(event);
        } else
        {
            new Handler(Looper.getMainLooper()).post(() -> deliver(event));
        }
    }

    private static void deliver(Object event)
    {
        // Methods are looked up by reflection per subscriber on every post; nothing is cached.
        for (Object subscriber : SUBSCRIBERS)
        {
            for (Method method : busMethods(subscriber.getClass()))
            {
                // An event whose type is a subclass also matches a handler that takes its
                // supertype or Object.
                if (!method.getParameterTypes()[0].isInstance(event))
                {
                    continue;
                }
                // Skips a subscriber unregistered by an earlier handler of this same event.
                if (!SUBSCRIBERS.contains(subscriber))
                {
                    break;
                }
                // A handler's exception is rethrown, unwrapped when it is a RuntimeException, and
                // it stops delivery to all remaining subscribers.
                try
                {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e)
                {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
    }

    private static List<Method> busMethods(Class<?> cls)
    {
        List<Method> methods = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // Walks up from the concrete class and stops at the first class under android., androidx.
        // or java., so @Bus methods in those classes are not found.
        for (Class<?> c = cls; c != null && !isFrameworkClass(c); c = c.getSuperclass())
        {
            for (Method method : c.getDeclaredMethods())
            {
                // Only single-parameter methods qualify; @Bus methods with any other parameter
                // count are ignored.
                if (method.isAnnotationPresent(Bus.class) && method.getParameterTypes().length == 1)
                {
                    // Keyed by method name and parameter type. The subclass is visited first, so
                    // an overriding @Bus method is invoked once and its superclass version is
                    // skipped.
                    String key = method.getName() + method.getParameterTypes()[0].getName();
                    if (!seen.contains(key))
                    {
                        seen.add(key);
                        // Lets private and package-private handlers be invoked.
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
        }
        return methods;
    }

    private static boolean isFrameworkClass(Class<?> cls)
    {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}
