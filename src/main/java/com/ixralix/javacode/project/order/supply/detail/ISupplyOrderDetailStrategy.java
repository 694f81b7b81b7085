/*
 * One role's tab set by position: title resource, page, tab count and the tab that takes the
 * unconfirmed badge.
 */
package com.ixralix.javacode.project.order.supply.detail;

import androidx.fragment.app.Fragment;

interface ISupplyOrderDetailStrategy
{
    int getTabTitle(int position);

    Fragment createFragment(int position);

    int getUnconfirmedTabIndex();

    int getItemCount();
}
