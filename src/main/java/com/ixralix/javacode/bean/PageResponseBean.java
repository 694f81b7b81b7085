package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list: records of the page, total rows, page size and 1-based page number.
 */
@NotProguard
public class PageResponseBean<T> {

    private List<T> records;
    private long total;
    private int size;
    private int current;

    public PageResponseBean() {
    }

    public int getCurrent() {
        return current;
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

    public int getSize() {
        return size;
    }

    public long getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "PageResponseBean{" +
                "records=" + records +
                ", total=" + total +
                ", size=" + size +
                ", current=" + current +
                '}';
    }
}
