/*
 * Order type constants; the throwing private constructor prevents instantiation.
 */
package com.ixralix.javacode.project.constants;

public final class OrderType {

    private OrderType() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

}
