/*
 * A page response typed to MultiSpecsProductBean items that adds no members of its own.
 */
package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class MultiSpecsProductResponseBean extends PageResponseBean<MultiSpecsProductBean> {
}
