/*
 * Fixes PageResponseBean's element type to PushMessageListItemBean as a concrete class.
 */
package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class PushMessageResponseBean extends PageResponseBean<PushMessageListItemBean>{
}
