/*
 * Shows one factory's details. start puts the supplier id into the Intent, readIntentExtras takes
 * it back out, and bindData hands it to FactoryInfoPresenter. The presenter then calls showInfo
 * through the FactoryInfoContract view, which fills the text views. The views exist only after
 * ViewInjector.inject in initView, so showInfo depends on initView having run.
 */
package com.ixralix.javacode.project.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.widget.ComActionBar;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SupplierInfoBean;

/**
 * 工厂信息：显示一个工厂的名称、联系人、电话和地址
 */
public class FactoryInfoActivity extends MvpBaseActivity<FactoryInfoPresenter> implements FactoryInfoContract.IView<FactoryInfoPresenter>
{
    @FindView(R.id.actionBar)
    private ComActionBar actionBar;
    @FindView(R.id.tv_factory_name)
    private TextView tvFactoryName;
    @FindView(R.id.tv_factory_id)
    private TextView tvFactoryId;
    @FindView(R.id.tv_contact_name)
    private TextView tvContactName;
    @FindView(R.id.tv_contact_phone)
    private TextView tvContactPhone;
    @FindView(R.id.tv_address)
    private TextView tvAddress;
    /**
     * This is null if the Intent carried no "supplierId" extra, and that null is then passed to
     * loadInfo.
     */
    private String supplierId;

    public static void start(Fragment fragment, String supplierId)
    {
        // getActivity() is null when the fragment is not attached, so call this only from an
        // attached fragment.
        Intent intent = new Intent(fragment.getActivity(), FactoryInfoActivity.class);
        // The extra key "supplierId" must match the key read in readIntentExtras.
        intent.putExtra("supplierId", supplierId);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_factory_info;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
        supplierId = intent.getStringExtra("supplierId");
    }

    @Override
    protected void initView(View rootView)
    {
        // Fills the @FindView fields. Before this call actionBar and the text views are null, and
        // the next line would throw.
        ViewInjector.inject(this);
        actionBar.setTitleText(R.string.factory_info);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // Uses the supplierId read from the Intent. The answer arrives later through showInfo.
        getPresenter().loadInfo(supplierId);
    }

    @Override
    protected FactoryInfoPresenter createPresenter()
    {
        // The presenter is given this view and a new FactoryInfoModel. The activity does not keep
        // a separate reference to the model.
        return new FactoryInfoPresenter(this, new FactoryInfoModel());
    }

    @Override
    @ClickViews(values = {})
    public void onViewClicked(int viewId, View v)
    {
    }

    @Override
    public void showInfo(SupplierInfoBean bean)
    {
        tvFactoryName.setText(bean.getSupplierName());
        // Each string resource is a pattern with one argument, filled with the matching bean
        // field.
        tvFactoryId.setText(ResourceUtils.getString(R.string.factory_id_placeholder, bean.getId()));
        tvContactName.setText(ResourceUtils.getString(R.string.factory_contact_placeholder, bean.getContactName()));
        tvContactPhone.setText(ResourceUtils.getString(R.string.factory_phone_placeholder, bean.getPhone()));
        tvAddress.setText(ResourceUtils.getString(R.string.factory_address_placeholder, bean.getAddress()));
    }
}
