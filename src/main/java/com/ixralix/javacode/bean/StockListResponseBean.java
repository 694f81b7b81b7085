/*
 * Fixes PageResponseBean's element type to StockListItemBean as a concrete class.
 */
package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class StockListResponseBean extends PageResponseBean<StockListItemBean> {
}
