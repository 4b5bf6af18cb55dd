/*
 * Holds the widgets of one recommendation row, which RecommendAdapter2 fills in right after
 * inflating. The desc1View, desc2View and tag views are used when an item has a subscript, and
 * descView when it has none.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 精彩推荐列表内容区界面引用
 */
class RecommendViewHolder2 {

	final RecommendAdapter2 adapter;
	
    public RecommendViewHolder2(RecommendAdapter2 adapter)
    {
    	this.adapter = adapter;
    }
	
	//序号
	TextView numberView;
	//标题
	TextView titleView;
	//描述
	TextView descView;
	//图片
	MyImageView pictureView;
    //描述1
    TextView desc1View;
    //描述2
    TextView desc2View;
    //标签
    TextView tagView;
    //标签容器
    View tagLayout;
	//分隔线
	ImageView lineView;
    
}
