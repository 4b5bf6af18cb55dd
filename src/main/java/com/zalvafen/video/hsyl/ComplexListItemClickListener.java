package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class ComplexListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{ 
	ComplexListItemClickListener(ComplexListActivity complexlistactivity)
    {
        super();
        activity = complexlistactivity;
    }

    /**
     * A position at or past videoList's size bumps pageNo before loadPage, with isRefreshing
     * false so the result is appended. Otherwise the detail page opens only with a free product or
     * play access, and the click does nothing without them.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.videoList.size() <= i)
        {
        	// the item past the end of the list loads the next page
        	activity.isRefreshing = false;
            activity.loadPage(activity.pageNo);
        } else
        {
            VideoEntity.VidoeInfo.VideoBean videobean = activity.videoList.get(i);
            // parseInt throws NumberFormatException for a null or non-numeric category id.
            int j = RecommendViewUtil.resolveTabIndex(Integer.parseInt(videobean.getCategoryId()), videobean.getContentType());
            Intent intent = new Intent();
            String s = "";
            if(TextUtils.isEmpty(videobean.getProductId()))
                s = videobean.getProductID();
            else
                s = null;
            if(FreeProductIdDao.hasFreeProduct(activity.context, s) || AppUtils.checkLogin(activity.context))
            {
                intent.setClass(activity.context, VideoDetailNewActivity.class);
                intent.putExtra("contentId", videobean.getContentId());
                // clickParam carries the resolved tab index.
                intent.putExtra("clickParam", j);
                activity.context.startActivity(intent);
            }
        }
    }

    final ComplexListActivity activity;
}
