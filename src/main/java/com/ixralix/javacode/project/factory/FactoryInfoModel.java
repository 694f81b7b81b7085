/*
 * Fetches one supplier's information with a GET request and parses the reply into a
 * SupplierInfoBean.
 */
package com.ixralix.javacode.project.factory;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.SupplierInfoBean;
import com.ixralix.javacode.net.ApiURL;

import io.reactivex.rxjava3.core.Observable;

class FactoryInfoModel extends MvpBaseModelImpl implements FactoryInfoContract.IModel
{
    @Override
    public Observable<SupplierInfoBean> fetchInfo(String supplierId)
    {
        // The id replaces the {id} placeholder as plain text, so id 42 gives baseUrl +
        // "/app/supplier/info/42"; a null id makes replace throw.
        return RxHttp.get((ApiURL.baseUrl + "/app/supplier/info/{id}").replace("{id}", supplierId))
                .parseAsObject(SupplierInfoBean.class);
    }
}
