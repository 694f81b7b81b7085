/*
 * A generic page holder whose record list is never handed out as null.
 */
package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list: the records of the page.
 */
@NotProguard
public class PageResponseBean<T> {

    /**
     * Stays null when the JSON has no records until getRecords fills it. toString reads the field
     * directly, so it prints null before that first call.
     */
    private List<T> records;

    public PageResponseBean() {
    }

    /**
     * Never null: a page without records gives an empty list.
     */
    public List<T> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    @Override
    public String toString() {
        return "PageResponseBean{" +
                "records=" + records +
                '}';
    }
}
