/*
 * Binds each FollowerInfoBean to a one-line text row that shows its merchandiser name in
 * tv_content; the list starts with no data and is filled through the activity's refresh and
 * load-more calls.
 */
package com.ixralix.javacode.project.user.follower;

import android.content.Context;

import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.FollowerInfoBean;

public class FollowerInfoListAdapter extends RcvSingleAdapter<FollowerInfoBean>
{

    public FollowerInfoListAdapter(Context context)
    {
        super(context, R.layout.adapter_item_single_text, null);
    }

    @Override
    public void onBindView(RcvHolder holder, FollowerInfoBean data, int position)
    {
        holder.setTvText(R.id.tv_content, data.getMerchandiserName());
    }
}
