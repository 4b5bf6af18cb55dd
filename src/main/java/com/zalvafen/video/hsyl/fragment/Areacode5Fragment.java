package com.zalvafen.video.hsyl.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Area code 5, the filter block: the label's picture on top, loaded on its own thread (hidden
 * when it can't be loaded), then the area's items as text buttons, four per line.
 */
public class Areacode5Fragment extends BaseFragment {

	protected static String TAG = Areacode5Fragment.class.getSimpleName();

	RecommendArea areaData;
	BundleListener itemClickListener;

	/** Address of the picture on top; null when the label has none. */
	URL imageUrl;
	/** The picture once loaded. */
	Bitmap bitmap;

	public void setData(RecommendArea area, BundleListener listener) {
		this.areaData = area;
		this.itemClickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (areaData == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, areaData, itemClickListener));

		RecommendData label = areaData.getLabel();
		String picture = label == null ? null
				: !TextUtils.isEmpty(label.getCover()) ? label.getCover() : label.getIcon();
		if (!TextUtils.isEmpty(picture)) {
			try {
				imageUrl = new URL(AppConfig.toServerUrl(picture));
			} catch (MalformedURLException e) {
				Logger.error(TAG, "picture url " + picture + ": " + e.getMessage());
			} catch (IllegalArgumentException e) {
				Logger.error(TAG, "picture url " + picture + ": " + e.getMessage());
			}
		}
		if (imageUrl != null) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					getPosterHeight() / 2));
			new Thread(new ImageHolder(this, imageView)).start();
		}

		if (areaData.getData() != null) {
			Areacode5ItemClickListener click = new Areacode5ItemClickListener(this);
			List<View> buttons = new ArrayList<View>();
			for (RecommendData item : areaData.getData()) {
				TextView button = new TextView(getActivity());
				button.setGravity(Gravity.CENTER);
				button.setSingleLine(true);
				button.setPadding(dp(4), dp(8), dp(4), dp(8));
				button.setBackgroundColor(Color.rgb(240, 240, 240));
				button.setText(TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
				button.setTag(AppUtils.toBundle(item));
				button.setOnClickListener(click);
				buttons.add(button);
			}
			addGrid(root, buttons, 4);
		}
		return root;
	}
}
