/*
 * Posts an evidence submission as a JSON body and parses the reply as a String. scenarioType 1
 * selects the first credential endpoint; any other value selects the sole-invoice one.
 */
package com.ixralix.javacode.project.evidence;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;

import io.reactivex.rxjava3.core.Observable;

class EvidenceDetailModel extends MvpBaseModelImpl implements EvidenceDetailContract.IModel
{

    @Override
    public Observable<String> submitEvidence(String orderId, int scenarioType, String evidenceId, String imageUrl)
    {
        // For example, scenarioType 2 goes to the sole path; the activity defaults a missing
        // scenario extra to 1.
        ApiPostRequest request = RxHttp.post(1 == scenarioType ? "/app/invoice/info/add/credential"
                : "/app/sole/invoice/info/add/credential");
        // The order ID is sent as invoiceId, the typed evidence ID as shippingOrderNo and the
        // image URL as shippingOrderPic.
        request.addParam("invoiceId", orderId);
        request.addParam("shippingOrderNo", evidenceId);
        request.addParam("shippingOrderPic", imageUrl);
        request.useJsonBody();
        return request.parseAsObject(String.class);
    }

}
