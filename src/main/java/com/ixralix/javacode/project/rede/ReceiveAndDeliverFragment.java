/*
 * Tab host that shows one order list per delivery status code. initView registers this fragment as
 * the tab listener and then adds one tab per entry of DeliverOrderStatus.codes in array order, so
 * a tab's position is also its index into codes. On each selection the matching list fragment
 * replaces whatever is in the fl_container child slot: codes -2 and -1 get the parts receive list
 * and codes 0 to 4 get the factory delivery list filtered by that code. The presenter and model
 * carry no behaviour of their own.
 */
package com.ixralix.javacode.project.rede;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lwkandroid.lib.common.mvp.MvpBaseFragment;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.constants.DeliverOrderStatus;
import com.ixralix.javacode.project.order.deliver.list.factory.DeliverOrderListForFactoryFragment;
import com.ixralix.javacode.project.rede.parts.PartsReceiveOrderListFragment;

public class ReceiveAndDeliverFragment extends MvpBaseFragment<ReceiveAndDeliverPresenter> implements ReceiveAndDeliverContract.IView<ReceiveAndDeliverPresenter>, TabLayout.OnTabSelectedListener
{
    @FindView(R.id.tabLayout)
    private TabLayout tabLayout;

    public static ReceiveAndDeliverFragment newInstance()
    {
        return new ReceiveAndDeliverFragment();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_receive_and_deliver;
    }

    @Override
    protected ReceiveAndDeliverPresenter createPresenter()
    {
        return new ReceiveAndDeliverPresenter(this, new ReceiveAndDeliverModel());
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {

    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);

        // The listener is registered before any tab exists, because TabLayout selects the first
        // tab added to an empty layout, and that selection fills the container on first display.
        tabLayout.addOnTabSelectedListener(this);
        for (int c : DeliverOrderStatus.codes)
        {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(DeliverOrderStatus.getStatusName(c));
            tabLayout.addTab(tab);
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        int status = tab.getPosition();
        // Position maps back to a code only because tabs were added in the same order as codes.
        switch (DeliverOrderStatus.codes[status])
        {
            case -2:
                // replace drops the previous child list, so at most one list sits in the container
                // at a time; commit schedules the change rather than running it at once.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.fl_container, PartsReceiveOrderListFragment.newInstance(-2));
                ft.commit();
                break;
            case -1:
                ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.fl_container, PartsReceiveOrderListFragment.newInstance(-1));
                ft.commit();
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                ft = getChildFragmentManager().beginTransaction();
                // The factory list receives the status code itself, not the tab position.
                ft.replace(R.id.fl_container, DeliverOrderListForFactoryFragment.newInstanceByStatus(DeliverOrderStatus.codes[status]));
                ft.commit();
                break;
            // Codes without a case leave the current list in place.
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }

    /**
     * No views are registered for clicks, so this is never reached with a view to handle.
     */
    @Override
    @ClickViews(values = {})
    public void onViewClick(int viewId, View v)
    {

    }
}
