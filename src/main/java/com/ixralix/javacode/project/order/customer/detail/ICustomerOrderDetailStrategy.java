/*
 * Describes one role's tab set by position: the title resource, the page fragment, the count and
 * the badge tab index, where -1 means none.
 */
package com.ixralix.javacode.project.order.customer.detail;

import androidx.fragment.app.Fragment;

interface ICustomerOrderDetailStrategy
{
    int getTabTitle(int position);

    Fragment createFragment(int position);

    int getBadgeTabIndex();

    int getItemCount();
}
