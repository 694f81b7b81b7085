/*
 * Keeps one process-wide slot for the callback that receives the picked product list.
 * PickProductListActivity.start stores it before launching the screen, confirmSelection reads it,
 * and onDestroy clears it when the screen finishes.
 */
package com.ixralix.javacode.project.product;

import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import java.util.List;

public class PickDataTempStorage
{
    private WingsConsumer<List<SingleSpecsProductBean>> consumer;

    public static PickDataTempStorage getInstance()
    {
        return Holder.instance;
    }

    private PickDataTempStorage()
    {
    }

    public WingsConsumer<List<SingleSpecsProductBean>> getConsumer()
    {
        return consumer;
    }

    public void setConsumer(WingsConsumer<List<SingleSpecsProductBean>> consumer)
    {
        this.consumer = consumer;
    }

    /**
     * The JVM creates the instance when Holder is first used, which is the first getInstance call,
     * and initializes it only once even across threads.
     */
    private static final class Holder
    {
        private static final PickDataTempStorage instance = new PickDataTempStorage();
    }
}
