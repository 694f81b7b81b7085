/*
 * Each implementation keeps positions consistent across these methods: index i of the icon, title
 * and fragment methods describes the same tab.
 */
package com.ixralix.javacode.project.home;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

/**
 * The home tabs of one role: for each position an icon, a title and the fragment shown.
 */
interface IHomeTabStrategy
{
    /**
     * HomeActivity uses this as the page and tab count.
     */
    int getItemCount();

    /**
     * -1 past the last tab.
     */
    @DrawableRes
    int getTabIconRes(int position);

    /**
     * -1 past the last tab.
     */
    @StringRes
    int getTabTitleRes(int position);

    Fragment fragmentAt(int position);

    int getMineTabIndex();

    /**
     * -1 when the role has no receive tab.
     */
    int getReceiveTabIndex();

    int getMessageTabIndex();
}
