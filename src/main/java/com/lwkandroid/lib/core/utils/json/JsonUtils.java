/*
 * Serializes objects to JSON through one shared Gson instance, which Gson allows to be used across
 * threads.
 */
package com.lwkandroid.lib.core.utils.json;

import com.google.gson.Gson;

/**
 * JSON (Gson)
 */
public final class JsonUtils
{
    private static final Gson GSON = new Gson();

    private JsonUtils()
    {
    }

    public static String toJson(Object object)
    {
        return GSON.toJson(object);
    }
}
