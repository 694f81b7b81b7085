/*
 * Holder for app-wide constants; its constructor throws, so it is never instantiated.
 */
package com.ixralix.javacode.project.common;

public final class AppConstants {
    private AppConstants() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }
}
