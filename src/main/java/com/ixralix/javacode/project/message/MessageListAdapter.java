/*
 * Binds each push message row. It sets the time, title and content text, and shows the divider and
 * view-detail link only for message types whose detail can be opened.
 */
package com.ixralix.javacode.project.message;

import android.content.Context;
import android.view.View;

import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.PushMessageListItemBean;
import com.ixralix.javacode.project.login.LoginHelper;

/**
 * Description：消息列表
 */
public class MessageListAdapter extends RcvSingleAdapter<PushMessageListItemBean>
{
    public MessageListAdapter(Context context)
    {
        super(context, R.layout.adapter_item_messagelist, null);
    }

    @Override
    public void onBindView(RcvHolder holder, PushMessageListItemBean bean, int position)
    {
        holder.setTvText(R.id.tv_time, bean.getCreateTime());
        holder.setTvText(R.id.tv_title, bean.getTitle());
        holder.setTvText(R.id.tv_content, bean.getContent());
        // Types 0 to 3 always have a detail, types 4 and 5 never do, and type 6 has one only when
        // the logged-in user's role value is 6. Any other type stays hidden. MessageListFragment's
        // click switch uses the same type rules, so the two switches must change together.
        // INVISIBLE keeps the views' space in the layout.
        boolean canViewDetail = false;
        switch (bean.getType())
        {
            case 0:
            case 1:
            case 2:
            case 3:
                canViewDetail = true;
                break;
            case 4:
            case 5:
                break;
            case 6:
                if (6 == LoginHelper.getInstance().getUserInfo().getRoleIntValue())
                {
                    canViewDetail = true;
                }
                break;
        }
        holder.setVisibility(R.id.line_divider, canViewDetail ? View.VISIBLE : View.INVISIBLE);
        holder.setVisibility(R.id.tv_view_detail, canViewDetail ? View.VISIBLE : View.INVISIBLE);
    }
}
