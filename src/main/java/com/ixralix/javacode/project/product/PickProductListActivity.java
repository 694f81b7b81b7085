/*
 * Shows a searchable, paged list of products from which the user picks specs, keeps a running
 * selection with totals, and hands that selection back to a callback supplied by the caller.
 * Search changes and pull-to-refresh go through the presenter, whose results come back through the
 * IView callbacks to drive the refresh and load-more wrappers. Picks made in the specs popup are
 * merged into selectedProductsLiveData. Its observer derives per-product counts, piece and case
 * totals and the price into three more LiveData, which feed the adapter badges, the price label
 * and the open selection popup. Confirming, from the bar or from that popup, passes the list to
 * the callback and finishes the screen.
 */
package com.ixralix.javacode.project.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.common.mvp.list.ILoadMoreWrapper;
import com.lwkandroid.lib.common.mvp.list.IRefreshWrapper;
import com.lwkandroid.lib.common.mvp.list.RcvLoadMoreWrapper;
import com.lwkandroid.lib.common.mvp.list.SwipeRefreshLayoutWrapper;
import com.lwkandroid.lib.common.widgets.pop.PopBuilder;
import com.lwkandroid.lib.common.widgets.pop.WingsPopupWindow;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvMultiAdapter;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.MultiSpecsProductBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.widgets.SearchEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PickProductListActivity extends MvpBaseActivity<PickProductListPresenter>
        implements PickProductListContract.IView<PickProductListPresenter>,
        IRefreshWrapper.OnRefreshRequestedListener,
        ILoadMoreWrapper.OnLoadMoreRequestedListener,
        RcvMultiAdapter.OnChildClickListener<MultiSpecsProductBean>
{
    /**
     * Product category sent to the presenter with every request; readIntentExtras sets it from the
     * Intent, and it is 0 when the extra is absent.
     */
    private int type;
    @FindView(R.id.searchEditText)
    private SearchEditText searchEditText;
    private IRefreshWrapper<SwipeRefreshLayout> refreshWrapper;
    private ILoadMoreWrapper<RcvMultiAdapter> loadMoreWrapper;
    @FindView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private PickProductListAdapter adapter;
    @FindView(R.id.tv_total_price)
    private TextView totalPriceView;
    /**
     * Holds the picked spec entries that every total is derived from; the selection popup posts
     * its edited lists back into this same LiveData.
     */
    private MutableLiveData<List<SingleSpecsProductBean>> selectedProductsLiveData = new MutableLiveData<>();
    /**
     * Maps each product id to how many distinct spec entries of that product are selected; the
     * adapter observes it to draw its badges.
     */
    private MutableLiveData<Map<String, Integer>> selectedNumberLiveData = new MutableLiveData<>();
    private MutableLiveData<Float> totalPriceLiveData = new MutableLiveData<>();
    /**
     * first is the total case count and second the total piece count.
     */
    private MutableLiveData<Pair<Integer, Integer>> totalCountLiveData = new MutableLiveData<>();
    /**
     * Set only while the selection popup is showing, so the price and count observers update the
     * popup then and skip it otherwise.
     */
    private SelectedProductListUiController uiController;
    /**
     * Recomputes every derived value from the full list on each change rather than incrementally,
     * so edits, removals and merges all end up in the same totals.
     */
    private Observer<List<SingleSpecsProductBean>> selectedListObserver = list ->
    {
        // LinkedHashMap keeps products in the order they first appear in the selection.
        Map<String, Integer> selectedNumberMap = new LinkedHashMap<>();
        float totalPrice = 0;
        int totalCaseNumber = 0;
        int totalPiciNumber = 0;
        if (list != null && list.size() > 0)
        {
            for (SingleSpecsProductBean selectedProduct : list)
            {
                float price = Float.parseFloat(selectedProduct.getUnitPrice());
                int caseNumber = selectedProduct.getSelected_case_number();
                // Pieces are cases times the per-case specifications, so 3 cases of a 12-piece
                // spec give 36 pieces.
                int piciNumber = caseNumber * selectedProduct.getSpecifications();

                totalCaseNumber += caseNumber;
                totalPiciNumber += piciNumber;
                // The unit price is per piece, so at a unit price of 2.5 those 36 pieces add 90 to
                // the total.
                totalPrice += price * piciNumber;

                // A product is counted once per selected spec entry, so two different specs of one
                // product give it a badge of 2.
                if (selectedNumberMap.containsKey(selectedProduct.getProductId()))
                {
                    Integer specsNumber = selectedNumberMap.get(selectedProduct.getProductId());
                    specsNumber++;
                    selectedNumberMap.put(selectedProduct.getProductId(), specsNumber);
                }
                else
                {
                    selectedNumberMap.put(selectedProduct.getProductId(), 1);
                }
            }
        }
        // postValue delivers on the main thread. A null or empty list posts zero totals and an
        // empty map, which clears every badge.
        totalPriceLiveData.postValue(totalPrice);
        selectedNumberLiveData.postValue(selectedNumberMap);
        totalCountLiveData.postValue(new Pair<>(totalCaseNumber, totalPiciNumber));
    };
    private Observer<Float> totalPriceObserver = new Observer<Float>()
    {
        @Override
        public void onChanged(Float price)
        {
            // Formats the price through AppBuzUtils.formatPrice and the price placeholder, then
            // passes the raw float to the popup if one is open.
            totalPriceView.setText(ResourceUtils.getString(R.string.price_placeholder, AppBuzUtils.formatPrice(String.valueOf(price))));
            if (uiController != null)
            {
                uiController.updateTotalPrice(price);
            }
        }
    };

    private Observer<Pair<Integer, Integer>> totalCountObserver = new Observer<Pair<Integer, Integer>>()
    {
        @Override
        public void onChanged(Pair<Integer, Integer> integerIntegerPair)
        {
            if (uiController != null)
            {
                uiController.updateTotalNumber(integerIntegerPair.first, integerIntegerPair.second);
            }
        }
    };

    public static void start(Activity activity, int type, WingsConsumer<List<SingleSpecsProductBean>> consumer)
    {
        // The callback travels through the PickDataTempStorage singleton rather than the Intent;
        // only the type goes in the extras.
        PickDataTempStorage.getInstance().setConsumer(consumer);
        Intent intent = new Intent(activity, PickProductListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_pick_product_list;
    }

    @Override
    protected void initView(View rootView)
    {
        // Fills the @FindView fields, and every view used below depends on this running first.
        ViewInjector.inject(this);

        searchEditText.setInputHint(R.string.hint_search_product);
        // Each change to the search text reloads the list from page one with the new keyword.
        searchEditText.setInputTextChangedConsumer(s -> reloadList());

        refreshWrapper = new SwipeRefreshLayoutWrapper(findView(R.id.swipeRefreshLayout));
        refreshWrapper.getRefreshLayout().setColorSchemeColors(ResourceUtils.getColor(R.color.blue_normal));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PickProductListAdapter(this);
        adapter.setEmptyView(R.layout.adapter_order_empty);
        // Only clicks on a row's specs container reach onChildClicked.
        adapter.setOnChildClickListener(R.id.fl_specs_container, this);
        // Load more gets no listener here; onRefreshSuccess attaches one once it knows whether
        // more pages exist.
        loadMoreWrapper = new RcvLoadMoreWrapper(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // The observers are attached before the empty list is posted, so the first computation
        // runs and the totals start at zero rather than null; showSelectedPopup reads those
        // values.
        selectedProductsLiveData.observe(this, selectedListObserver);
        selectedNumberLiveData.observe(this, adapter);
        totalPriceLiveData.observe(this, totalPriceObserver);
        totalCountLiveData.observe(this, totalCountObserver);
        selectedProductsLiveData.postValue(new ArrayList<>());

        refreshWrapper.setRefreshEnabled(isRefreshEnabled());
        refreshWrapper.setOnRefreshRequestedListener(this);
        reloadList();
    }

    /**
     * The price and its label both open the selection popup.
     */
    @ClickViews(values = {R.id.img_action_back, R.id.tv_total_price, R.id.tv_total_price_label, R.id.tv_confirm})
    @Override
    public void onViewClicked(int id, View view)
    {
        switch (id)
        {
            case R.id.img_action_back:
            {
                finish();
                break;
            }
            case R.id.tv_confirm:
            {
                confirmSelection();
                break;
            }
            case R.id.tv_total_price:
            case R.id.tv_total_price_label:
            {
                showSelectedPopup();
                break;
            }
            default:
            {
                break;
            }
        }
    }

    private void confirmSelection()
    {
        // Hands back whatever selectedProductsLiveData holds, which is the empty list posted in
        // bindData if nothing was picked.
        WingsConsumer<List<SingleSpecsProductBean>> consumer = PickDataTempStorage.getInstance().getConsumer();
        List<SingleSpecsProductBean> retVale = selectedProductsLiveData.getValue();
        consumer.accept(retVale);
        finish();
    }

    private void showSelectedPopup()
    {
        // The controller gets the shared LiveData and a snapshot of the current totals; later
        // changes reach it through the total observers while uiController is set.
        uiController = new SelectedProductListUiController(selectedProductsLiveData,
                totalCountLiveData.getValue().first,
                totalCountLiveData.getValue().second,
                totalPriceLiveData.getValue());
        PopBuilder builder = PopBuilder.create(uiController);
        builder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setAnimationStyle(R.style.PopBottomSlideAnimStyle);
        builder.setOutsideTouchable(true);
        builder.setFocusable(true);
        WingsPopupWindow popupWindow = builder.build();
        // Clearing uiController on dismiss stops the observers from writing into a closed popup.
        popupWindow.addOnDismissListener(() -> uiController = null);
        // Confirming inside the popup dismisses it first, then returns the selection the same way
        // the bar's confirm button does.
        popupWindow.setOnChildClickListener(R.id.tv_confirm, (id, view, parent, popup) ->
        {
            popup.dismiss();
            confirmSelection();
        });
        popupWindow.showAtAnchorView(findView(R.id.line_divider), 3, 1);
    }

    @Override
    protected void onDestroy()
    {
        selectedNumberLiveData.removeObservers(this);
        selectedProductsLiveData.removeObservers(this);
        totalCountLiveData.removeObservers(this);
        totalPriceLiveData.removeObservers(this);
        // Once this screen is closed for good, the stored callback no longer holds on to the
        // caller.
        if (isFinishing())
            PickDataTempStorage.getInstance().setConsumer(null);
        super.onDestroy();
    }

    public boolean isRefreshEnabled()
    {
        return true;
    }

    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    @Override
    protected PickProductListPresenter createPresenter()
    {
        return new PickProductListPresenter(this, new PickProductListModel());
    }

    public void reloadList()
    {
        refreshWrapper.autoRefresh();
    }

    @Override
    public void onRefresh()
    {
        // Load more is switched off while page one loads, and onRefreshSuccess switches it back on
        // according to the result.
        loadMoreWrapper.setLoadMoreEnabled(false);
        // Passes the keyword and the type in the order PickProductListModel reads them.
        getPresenter().refresh(searchEditText.getInputText(), type);
    }

    @Override
    public void onLoadMore()
    {
        getPresenter().loadMore(searchEditText.getInputText(), type);
    }

    @Override
    public void onChildClicked(int groupPosition, View view, MultiSpecsProductBean data, int childPosition)
    {
        // The specs popup calls back with one chosen spec entry, which is merged into the
        // selection here.
        PopBuilder builder = PopBuilder.create(new SpecsDetailPopUiController(data, selectedBean ->
        {
            List<SingleSpecsProductBean> list = selectedProductsLiveData.getValue();
            if (list == null)
            {
                list = new LinkedList<>();
            }
            // indexOf matches by SingleSpecsProductBean.equals, so picking an equal entry again
            // adds its cases to the existing one instead of adding a new row.
            int index = list.indexOf(selectedBean);
            if (index != -1)
            {
                SingleSpecsProductBean bean = list.get(index);
                int selectedCase = bean.getSelected_case_number() + selectedBean.getSelected_case_number();
                // Merged case counts are capped at 9999: with 9000 already selected, picking 2000
                // more gives 9999 and a warning toast.
                if (selectedCase > 9999)
                {
                    showShortToast(ResourceUtils.getString(R.string.warning_max_number_limit_placeholder, 9999));
                    selectedCase = 9999;
                }
                // The existing bean is changed in place, and the whole list is then reposted so
                // selectedListObserver recalculates.
                bean.setSelected_case_number(selectedCase);
            }
            else
            {
                list.add(selectedBean);
            }
            selectedProductsLiveData.postValue(list);
        }));
        builder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setAnimationStyle(R.style.PopBottomSlideAnimStyle);
        builder.setOutsideTouchable(true);
        builder.setFocusable(true);
        builder.build().showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onNoMoreData()
    {
        loadMoreWrapper.markNoMoreData();
    }

    @Override
    public void onRefreshError(String message, Throwable throwable)
    {
        refreshWrapper.finishRefreshWithError(throwable);
        showShortToast(message);
    }

    @Override
    public void onLoadMoreError(String message, Throwable throwable)
    {
        loadMoreWrapper.finishLoadMoreWithError(throwable);
        showShortToast(message);
    }

    @Override
    public void onRefreshSuccess(List<MultiSpecsProductBean> list, boolean isNoMoreData)
    {
        refreshWrapper.finishRefresh();
        adapter.refreshDatas(list);
        // An empty result while an empty view is set turns paging off entirely, so no load-more
        // footer follows the empty layout.
        if ((list == null || list.isEmpty()) && adapter.getEmptyView() != null)
        {
            loadMoreWrapper.setLoadMoreEnabled(false);
            loadMoreWrapper.setOnLoadMoreRequestedListener(null);
            return;
        }
        if (isLoadMoreEnabled())
        {
            loadMoreWrapper.setLoadMoreEnabled(true);
            // The presenter sets isNoMoreData when page one held fewer than 20 items.
            if (isNoMoreData)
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

    @Override
    public void onLoadMoreSuccess(List<MultiSpecsProductBean> list)
    {
        loadMoreWrapper.finishLoadMore();
        // Appends the page to the adapter; the presenter then calls onNoMoreData if the page was
        // short.
        adapter.notifyLoadMoreSuccess(list, true);
    }
}
