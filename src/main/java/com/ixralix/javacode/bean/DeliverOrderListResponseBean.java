package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * 发货单列表
 */
@NotProguard
public class DeliverOrderListResponseBean extends PageResponseBean<DeliverOrderListItem> {
}
