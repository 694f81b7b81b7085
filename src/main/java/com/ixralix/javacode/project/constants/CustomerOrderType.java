/*
 * Customer order type constants; the private constructor throws, so no instance exists.
 */
package com.ixralix.javacode.project.constants;

/**
 * Description:客户单类型
 */
public final class CustomerOrderType {

    private CustomerOrderType() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

}
