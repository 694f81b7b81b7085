/*
 * A single, lazily created instance holds one list; setProducts overwrites that list and
 * getProducts exposes it directly.
 */
package com.ixralix.javacode.project.order.deliver.confirm;

import com.ixralix.javacode.bean.SingleSpecsProductBean;

import java.util.LinkedList;
import java.util.List;

/**
 * Process-wide holder that hands the product list from start to DeliverConfirmActivity.
 */
final class DeliverConfirmTempData
{
    private List<SingleSpecsProductBean> products = new LinkedList<>();

    public static DeliverConfirmTempData getInstance()
    {
        return DeliverConfirmTempData.Holder.instance;
    }

    private DeliverConfirmTempData()
    {
    }

    public List<SingleSpecsProductBean> getProducts()
    {
        return products;
    }

    public void setProducts(List<SingleSpecsProductBean> products)
    {
        // Copies the entries instead of keeping the caller's list; null or an empty list just
        // leaves it empty, which readIntentExtras uses to clear it.
        this.products.clear();
        if (products != null && products.size() > 0)
        {
            this.products.addAll(products);
        }
    }

    private static final class Holder
    {
        /**
         * Created when Holder is first used, which the JVM does once, under class-initialization
         * locking.
         */
        private static final DeliverConfirmTempData instance = new DeliverConfirmTempData();
    }
}
