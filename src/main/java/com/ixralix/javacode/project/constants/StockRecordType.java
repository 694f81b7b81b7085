/*
 * Stock in/out record type constants; the throwing private constructor prevents instantiation.
 */
package com.ixralix.javacode.project.constants;

/**
 * Description:出入库记录类型
 */
public final class StockRecordType {

    private StockRecordType() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

}
