package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * Paged list of supply order list items. The paging fields are inherited from PageResponseBean.
 */
@NotProguard
public class SupplyOrderListResponseBean extends PageResponseBean<SupplyOrderListItemBean> {}
