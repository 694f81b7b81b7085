/*
 * Holds a single process-wide SupplyOrderBaseInfoBean, created lazily by the holder idiom on the
 * first getInstance call. It is written by the base-info presenter's loadDetail, and getBean
 * returns null until a detail has loaded.
 */
package com.ixralix.javacode.project.order.supply.detail.baseinfo;

import com.ixralix.javacode.bean.SupplyOrderBaseInfoBean;

public class SupplyOrderBaseInfoTempData
{
	public static SupplyOrderBaseInfoTempData getInstance()
	{
		return Holder.INSTANCE;
	}

	private SupplyOrderBaseInfoBean bean;

	public SupplyOrderBaseInfoBean getBean()
	{
		return bean;
	}

	public void setBean(SupplyOrderBaseInfoBean bean)
	{
		this.bean = bean;
	}

	private SupplyOrderBaseInfoTempData()
	{
	}

	private static final class Holder
	{
		private static final SupplyOrderBaseInfoTempData INSTANCE = new SupplyOrderBaseInfoTempData();
	}
}
