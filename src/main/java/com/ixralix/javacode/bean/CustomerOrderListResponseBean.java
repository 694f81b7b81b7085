/*
 * Names the paged response whose items are CustomerOrderListItemBean order summaries.
 */
package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class CustomerOrderListResponseBean extends PageResponseBean<CustomerOrderListItemBean> {}
