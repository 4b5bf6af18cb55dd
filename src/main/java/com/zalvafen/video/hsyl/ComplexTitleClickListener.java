/*
 * Opens the target of a title item tapped in a ComplexActivity. The clicked view's id is used as
 * the index into titleItems, so each title view must carry its position as its id. The item's
 * click type, parameter and name go in a Bundle to RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.view.ChildClickListener;

class ComplexTitleClickListener
    implements ChildClickListener
{
    ComplexTitleClickListener(ComplexActivity complexactivity)
    {
        super();
        activity = complexactivity;
    }

    public void onChildClick(View view)
    {
        int i = view.getId();
        TitleItemBeans titleitembeans = activity.titleItems.get(i);
        Bundle bundle = new Bundle();
        bundle.putInt("clickType", titleitembeans.getClickType());
        bundle.putString("clickParam", titleitembeans.getClickParam());
        bundle.putString("title", titleitembeans.getName());
        RecommendViewUtil.dealWithClickType(activity, bundle);
    }

    private final ComplexActivity activity;
}
