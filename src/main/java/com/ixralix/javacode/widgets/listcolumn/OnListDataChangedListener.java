/*
 * Callbacks an adapter sends after changing its list, each with the affected item and index.
 */
package com.ixralix.javacode.widgets.listcolumn;

import java.util.List;

public interface OnListDataChangedListener<D> {
    void onAllDataChanged(List<D> data);

    void onDataAdded(D data, int position);

    void onDataChanged(D data, int position);

    void onDataRemoved(D data, int position);
}
