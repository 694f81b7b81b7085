/*
 * Holds event bus constants; the throwing private constructor prevents instantiation.
 */
package com.ixralix.javacode.project.constants;

/**
 * Description:事件总线传递的常量
 */
public final class BusEvent {

    private BusEvent() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

}
