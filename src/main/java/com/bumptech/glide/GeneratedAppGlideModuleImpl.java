/*
 * Bridges Glide's generated-module hook to the app's own GlideAppModule. One GlideAppModule is
 * created in the constructor, and the options, component registration and manifest-parsing answer
 * are all passed on to it unchanged. No library module is excluded. Request managers are built by
 * GeneratedRequestManagerFactory, so every request manager Glide hands out is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixralix.javacode.utils.GlideAppModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers the app's GlideAppModule; Glide finds this class by its name.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule
{
    private final GlideAppModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context)
    {
        // The Context argument is not used; the module needs none to be built.
        appGlideModule = new GlideAppModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder)
    {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled()
    {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses()
    {
        // An empty set means no library module class is left out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory()
    {
        // A new factory is made on every call; it holds no state.
        return new GeneratedRequestManagerFactory();
    }
}
