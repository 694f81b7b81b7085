/*
 * Field annotation, kept at runtime, that holds one view id. ViewInjector reads it by reflection
 * and assigns the view found for that id to the field.
 */
package com.lwkandroid.lib.core.annotation;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ViewInjector fills with the view of this id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FindView
{
    @IdRes int value();
}
