/*
 * ArrayAdapter for a ranked video list: each row shows title, cast, director, nation and aspect
 * text built by resolveText, a one-based rank and a cover image. getView reuses convertView but
 * makes a new TopVideoViewHolder on each call, and that holder finds each child view on first
 * access.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.TopVideonBeans;

import java.util.ArrayList;

public class TopVideoAdapter extends ArrayAdapter<TopVideonBeans> {
	private Context context;
	private ArrayList<TopVideonBeans> items = new ArrayList<TopVideonBeans>();
	private TopVideoViewHolder holder = null;
	
	public TopVideoAdapter(Context context, ArrayList<TopVideonBeans> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Prefixes the resId label, skipped when resId is -1, then appends content, or
	 * R.string.loadtxt when content is null or empty; resId -1 with title X gives just X.
	 */
	public String resolveText(int resId, String content) {
        StringBuffer sb = new StringBuffer();
        if (resId != -1) {
            sb.append(context.getResources().getString(resId));
        }
        if (TextUtils.isEmpty(content)) {
            sb.append(context.getResources().getString(R.string.loadtxt));
        } else {
            sb.append(content);
        }
        return sb.toString();
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.topvideo_item, null);
		}
		TopVideonBeans beans = items.get(position);
		// The new holder is kept only in this field, so its cached views last for this bind.
		holder = new TopVideoViewHolder(this,v);
		holder.getNameView().setText(resolveText(-1,beans.getTitle()));
        holder.getActorView().setText(
                resolveText(R.string.cast, beans.getCast()));
        holder.getDirectorView().setText(
                resolveText(R.string.director, beans.getDirector()));
        holder.getAreaView().setText(
                resolveText(R.string.nation, beans.getNation()));
        holder.getTypeView().setText(resolveText(R.string.hotword, beans.getAspect()));
        // Rank is position plus one, so the first row shows 1.
        holder.getNumberView().setText(""+(position + 1));
        // With no cover, the image view is left as it was.
        if (!TextUtils.isEmpty(beans.getCover())) {
            holder.getPicView().setImage(beans.getCover());
        }
		return v;	
	}
}
