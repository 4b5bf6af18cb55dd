/*
 * Feeds a looping banner of recommended items. It reports Integer.MAX_VALUE items and maps each
 * position back into the data list by remainder, so scrolling seems endless. Each bound page
 * stores its data, converted to a Bundle, in the layout's tag. A NewVisionFlowClickListener passes
 * that Bundle to the BundleListener given through setClickListener, so that setter has to be
 * called before pages are tapped.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;

/**
 * 新视频 上部画面推荐 适配器
 *
 */
public class NewVisionFlowAdapter extends BaseListAdapter {

    private Context context;
    private ArrayList<RecommendData> dataList;
    /**
     * Package-visible so NewVisionFlowClickListener can reach it; it stays null until
     * setClickListener is called.
     */
    BundleListener clickListener;

    public NewVisionFlowAdapter(Context context, ArrayList<RecommendData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setClickListener(BundleListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Reports the largest int as the count; for example, position 7 with 3 items shows item 7
        // % 3 = 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // An empty list makes the remainder a division by zero, which throws ArithmeticException.
        return dataList.get(position % (dataList.size()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewVisionFlowViewHolder holder;
        if (convertView == null) {
            holder = new NewVisionFlowViewHolder(this);
            // Inflated with no parent, so the XML root's layout_* attributes are not turned into
            // layout params here.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_vision_view_flow_item, null);
            holder.flowLayout = (RelativeLayout) convertView
                    .findViewById(R.id.fragment_nv_vf_lay);

            holder.imageView = (MyImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail);
            convertView.setTag(holder);
        } else {
            holder = (NewVisionFlowViewHolder) convertView.getTag();
        }
        //取余实现无限循环
        RecommendData data = dataList.get(position % dataList.size());
        // A null entry leaves the recycled page showing whatever it held last, including its old
        // tag.
        if (data != null) {
            holder.imageView.setImage(data.getCover(), getImageWidth(), getImageHeight());
            holder.titleView.setText(data.getTitle());
            holder.detailView.setText(data.getDescription());
            Bundle bundle = AppUtils.toBundle(data);
            holder.flowLayout.setTag(bundle);
            // A new listener is attached on each bind; it reads the Bundle from the tag at tap
            // time, so it always sees the latest bound item.
            holder.flowLayout.setOnClickListener(new NewVisionFlowClickListener(this));
        }
        return convertView;
    }

}
