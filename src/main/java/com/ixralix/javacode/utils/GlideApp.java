/*
 * A final class with only a private constructor, so nothing can instantiate it.
 */
package com.ixralix.javacode.utils;

public final class GlideApp {
    private GlideApp() {}
}
