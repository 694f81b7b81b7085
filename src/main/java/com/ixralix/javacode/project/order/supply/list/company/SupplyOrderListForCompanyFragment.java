/*
 * Shows the company's supply orders as a paged list, with status tabs, a supplier-name search box
 * and a two-way radio filter. Changing the tab, the search text or the radio choice, and every
 * onResume, calls refresh(), which asks the swipe wrapper to start a refresh. The wrapper reports
 * back through onRefresh, which turns load-more off and asks the presenter for page one.
 * onRefreshSuccess then decides whether load-more is enabled, and onLoadMore requests the next
 * page with the same filters. refresh() and onInitData both use refreshWrapper, so initView must
 * have run before either is called.
 */
package com.ixralix.javacode.project.order.supply.list.company;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.lwkandroid.lib.common.mvp.MvpBaseFragment;
import com.lwkandroid.lib.common.mvp.list.ILoadMoreWrapper;
import com.lwkandroid.lib.common.mvp.list.IRefreshWrapper;
import com.lwkandroid.lib.common.mvp.list.RcvLoadMoreWrapper;
import com.lwkandroid.lib.common.mvp.list.SwipeRefreshLayoutWrapper;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;
import com.ixralix.javacode.project.constants.SupplyOrderStatus;
import com.ixralix.javacode.project.order.supply.detail.SupplyOrderDetailActivity;
import com.ixralix.javacode.widgets.SearchEditText;

import java.util.List;

public class SupplyOrderListForCompanyFragment extends MvpBaseFragment<SupplyOrderListForCompanyPresenter>
		implements SupplyOrderListForCompanyContract.IView<SupplyOrderListForCompanyPresenter>,
		IRefreshWrapper.OnRefreshRequestedListener,
		ILoadMoreWrapper.OnLoadMoreRequestedListener,
		TabLayout.OnTabSelectedListener
{
	public static SupplyOrderListForCompanyFragment newInstance()
	{
		return new SupplyOrderListForCompanyFragment();
	}

	@FindView(R.id.tabLayout)
	private TabLayout tabLayout;

	@FindView(R.id.searchEditText)
	private SearchEditText searchEditText;

	@FindView(R.id.radioGroup)
	private RadioGroup radioGroup;

	private RcvSingleAdapter<SupplyOrderListItemBean> adapter;

	@FindView(R.id.recyclerView)
	private RecyclerView recyclerView;

	private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;

	private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;

	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume, including the first display, reloads the list from page one. This also
		// resets the load-more state through onRefreshSuccess.
		refresh();
	}

	@Override
	protected void onInitData(@Nullable Bundle savedInstanceState)
	{
		// Relies on refreshWrapper, which is assigned in initView and is null before that.
		refreshWrapper.setRefreshEnabled(isRefreshEnabled());
		refreshWrapper.setOnRefreshRequestedListener(this);
	}

	@Override
	protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
	{

	}

	@Override
	protected void initView(View rootView)
	{
		// All @FindView fields stay null until this injection runs, so it must come before any use
		// of the tab layout, search box or radio group.
		ViewInjector.inject(this);

		// Tabs must follow SupplyOrderStatus.codes exactly. onRefresh() and onLoadMore() map the selected tab
		// position back into that array.
		for (int status : SupplyOrderStatus.codes)
		{
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setText(SupplyOrderStatus.getStatusName(status));
			tabLayout.addTab(tab);
		}

		tabLayout.addOnTabSelectedListener(this);

		searchEditText.setInputHint(R.string.hint_search_supplier_name);

		// Each change of the search text restarts the list from page one with the new keyword.
		searchEditText.setInputTextChangedConsumer(s -> {
			refresh();
		});

		radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			refresh();
		});

		// This is the only place refreshWrapper is assigned, which is why refresh() cannot be
		// called before initView.
		refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
		refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));
		recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false));
		adapter = new SupplyOrderListForCompanyAdapter(getFragmentContext());
		adapter.setEmptyView(R.layout.adapter_order_empty);
		// Tapping "view more" opens the detail activity with the item's id and 0 as its third
		// argument.
		adapter.setOnChildClickListener(R.id.tv_view_more, (viewId, view, item, position) ->
				SupplyOrderDetailActivity.start(this, item.getId(), 0));
		// The load-more wrapper wraps the same adapter instance. Its enabled state and listener
		// are set later, in onRefreshSuccess.
		loadMoreWrapper = new RcvLoadMoreWrapper(adapter);
		recyclerView.setAdapter(adapter);
	}

	@Override
	@ClickViews(values = {})
	public void onViewClick(int viewId, View view)
	{

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_supply_order_list_for_company;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		refresh();
	}

	public void refresh()
	{
		// The presenter is not called here. The wrapper's listener, registered in onInitData, is
		// this fragment's onRefresh.
		refreshWrapper.autoRefresh();
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{

	}

	@Override
	public void onRefresh()
	{
		// Load-more is switched off while page one loads and is switched back on only in
		// onRefreshSuccess.
		loadMoreWrapper.setLoadMoreEnabled(false);
		// Tab position 0 sends a null status, and any other position n sends
		// SupplyOrderStatus.codes[n]. For example, the third tab sends codes[2]. A checked
		// radioButton1 sends type 1, and any other checked button, or none, sends 0.
		getPresenter().loadFirstPage(searchEditText.getInputText(),
				tabLayout.getSelectedTabPosition() == 0 ? null : SupplyOrderStatus.codes[tabLayout.getSelectedTabPosition()],
				radioGroup.getCheckedRadioButtonId() == R.id.radioButton1 ? 1 : 0);
	}

	@Override
	public void onLoadMore()
	{
		// These filters must be built exactly as in onRefresh(). Otherwise the next page comes from a
		// different query.
		getPresenter().loadNextPage(searchEditText.getInputText(),
				tabLayout.getSelectedTabPosition() == 0 ? null : SupplyOrderStatus.codes[tabLayout.getSelectedTabPosition()],
				radioGroup.getCheckedRadioButtonId() == R.id.radioButton1 ? 1 : 0);
	}

	@Override
	public void onNoMoreData()
	{
		// Called by the presenter when a next page returns null or fewer than 20 items.
		loadMoreWrapper.markNoMoreData();
	}

	@Override
	public void onRefreshError(String msg, Throwable e)
	{
		// An error ends the refresh indicator and shows the message. Load-more stays off, as set
		// in onRefresh.
		refreshWrapper.finishRefreshWithError(e);
		showMessage(msg);
	}

	@Override
	public void onLoadMoreError(String msg, Throwable e)
	{
		loadMoreWrapper.finishLoadMoreWithError(e);
		showMessage(msg);
	}

	@Override
	public void onRefreshSuccess(List<SupplyOrderListItemBean> list, boolean noMoreData)
	{
		refreshWrapper.finishRefresh();
		// Page one replaces the whole list rather than being appended.
		adapter.refreshDatas(list);
		// Load-more is considered only when page one has rows or the adapter has no empty view. An
		// empty page with the empty layout set leaves load-more off. Example: 20 rows with
		// noMoreData false enables load-more with this fragment as listener, while 7 rows set
		// noMoreData true, so the listener is cleared and the wrapper is marked as having no more
		// data.
		if ((list != null && !list.isEmpty()) || adapter.getEmptyView() == null)
		{
			if (isLoadMoreEnabled())
			{
				loadMoreWrapper.setLoadMoreEnabled(true);
				if (noMoreData)
				{
					loadMoreWrapper.setOnLoadMoreRequestedListener(null);
					loadMoreWrapper.markNoMoreData();
				}
				else
				{
					loadMoreWrapper.setOnLoadMoreRequestedListener(this);
				}
			}
			else
			{
				loadMoreWrapper.setLoadMoreEnabled(false);
				loadMoreWrapper.setOnLoadMoreRequestedListener(null);
			}
		}
		else
		{
			loadMoreWrapper.setLoadMoreEnabled(false);
			loadMoreWrapper.setOnLoadMoreRequestedListener(null);
		}
	}

	@Override
	public void onLoadMoreSuccess(List<SupplyOrderListItemBean> list)
	{
		loadMoreWrapper.finishLoadMore();
		// Appends the next page's items to the rows already shown.
		adapter.notifyLoadMoreSuccess(list, true);
	}

	@Override
	protected SupplyOrderListForCompanyPresenter createPresenter()
	{
		// The presenter gets this fragment as its view and a new model instance.
		return new SupplyOrderListForCompanyPresenter(this, new SupplyOrderListForCompanyModel());
	}

	/**
	 * 列表有数据时是否启用加载更多
	 *
	 * @return 默认true
	 */
	public boolean isLoadMoreEnabled()
	{
		// Returning false makes onRefreshSuccess disable load-more and clear its listener, even
		// when page one has rows.
		return true;
	}

	/**
	 * 传给刷新包装类的开关
	 *
	 * @return 默认true
	 */
	public boolean isRefreshEnabled()
	{
		// Read only once, in onInitData, so a value that changes later is not applied to the
		// wrapper.
		return true;
	}
}
