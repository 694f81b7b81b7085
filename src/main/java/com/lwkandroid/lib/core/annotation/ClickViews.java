/*
 * Method annotation, kept at runtime, that lists view ids. ViewInjector finds it by reflection so
 * that a click on any of those views calls the method with the id and the view.
 */
package com.lwkandroid.lib.core.annotation;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method (int viewId, View view) that ViewInjector calls when a view of these ids is
 * clicked.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickViews
{
    @IdRes int[] values();
}
