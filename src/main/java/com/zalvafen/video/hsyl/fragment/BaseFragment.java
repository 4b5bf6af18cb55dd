package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.ExecutorHolder;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * Base of the home page blocks. It keeps the block's position on the page, gives the image
 * loader, options and poster size its images are shown with, and builds the parts most blocks
 * are made of: the area title bar and the item views (tile, row, banner), each carrying its
 * item's Bundle as the view tag for the click listeners.
 */
public class BaseFragment extends Fragment {

	/** Position of the block over all pages loaded so far; -1 until set. */
	protected int index = -1;

	/** Decoding options of the block's images, shared by all blocks. */
	private static BitmapFactory.Options imageOptions;

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The image loader of the blocks' images: the app's image thread pool, on which MyImageView
	 * loads each image.
	 */
	public Object getImageLoader() {
		return ExecutorHolder.getInstance();
	}

	/** Decoding options for the blocks' images: 16-bit colour, to keep home pages light. */
	public Object getImageOptions() {
		if (imageOptions == null) {
			imageOptions = new BitmapFactory.Options();
			imageOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		}
		return imageOptions;
	}

	/** A poster spans the screen width. */
	public int getPosterWidth() {
		return AppUtils.getScreenWidth(getActivity());
	}

	/** Posters keep the 480:290 shape of the home banners, e.g. 1080 wide gives 652. */
	public int getPosterHeight() {
		return getPosterWidth() * 290 / 480;
	}

	/** Pixels of dp density-independent pixels on this screen. */
	int dp(float dp) {
		return (int) (dp * AppUtils.getScreenDensity(getActivity()) + 0.5f);
	}

	/** An empty vertical container filling the width. */
	LinearLayout newVertical(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	/**
	 * The area's title bar (label, link, tags, more), as RecommendViewUtil.setAreaTitle fills it;
	 * its clicks go to listener. The bar is hidden when the area has no label.
	 */
	View inflateAreaTitle(LayoutInflater inflater, RecommendArea area, BundleListener listener) {
		View title = inflater.inflate(R.layout.fragment_tv__freelive, null);
		title.findViewById(R.id.freegridview).setVisibility(View.GONE);
		RecommendViewUtil.setAreaTitle(title, area, listener);
		if (area.getLabel() == null) {
			title.findViewById(R.id.free_tab).setVisibility(View.GONE);
		}
		return title;
	}

	/**
	 * Fills the area's title bar in a block's own root view; the bar's tab (tabId) is hidden when
	 * the area has no label. Without items the root is hidden instead and false is returned.
	 */
	boolean bindAreaTitle(View rootView, int tabId, RecommendArea area, BundleListener listener) {
		if (area == null || area.getData() == null) {
			rootView.setVisibility(View.GONE);
			return false;
		}
		RecommendViewUtil.setAreaTitle(rootView, area, listener);
		if (area.getLabel() == null) {
			rootView.findViewById(tabId).setVisibility(View.GONE);
		}
		return true;
	}

	/**
	 * A grid tile: cover, title, description and the corner text (subscript, else the live
	 * state).
	 */
	View newTile(LayoutInflater inflater, RecommendData data, View.OnClickListener listener) {
		View tile = inflater.inflate(R.layout.home_gridview_item, null);
		((MyImageView) tile.findViewById(R.id.home_gridview_item_img)).setImage(data.getCover(),
				getImageLoader(), getImageOptions());
		((TextView) tile.findViewById(R.id.home_gridview_item_title)).setText(data.getTitle());
		((TextView) tile.findViewById(R.id.home_gridview_item_describe)).setText(data.getDescription());
		tile.findViewById(R.id.myseekbar).setVisibility(View.GONE);
		tile.findViewById(R.id.mythumb).setVisibility(View.GONE);
		TextView status = (TextView) tile.findViewById(R.id.home_gridview_item_stauts);
		String corner = !TextUtils.isEmpty(data.getSubscript()) ? data.getSubscript()
				: liveStateText(data);
		if (TextUtils.isEmpty(corner)) {
			status.setVisibility(View.GONE);
		} else {
			status.setText(corner);
		}
		tile.setTag(AppUtils.toBundle(data));
		tile.setOnClickListener(listener);
		return tile;
	}

	/**
	 * A list row: picture, title and description; a subscript shows as a tag before a two-line
	 * description. number > 0 shows the row's number.
	 */
	View newRow(LayoutInflater inflater, RecommendData data, View.OnClickListener listener, int number) {
		View row = inflater.inflate(R.layout.fragment_recommend_focus_item, null);
		((TextView) row.findViewById(R.id.fragment_recommend_focus_item_title)).setText(data.getTitle());
		TextView desc = (TextView) row.findViewById(R.id.fragment_recommend_focus_item_desc);
		TextView desc1 = (TextView) row.findViewById(R.id.fragment_recommend_focus_item_desc1);
		TextView desc2 = (TextView) row.findViewById(R.id.fragment_recommend_focus_item_desc2);
		View tagLayout = row.findViewById(R.id.fragment_recommend_focus_item_tag_layout);
		if (!TextUtils.isEmpty(data.getSubscript())) {
			tagLayout.setVisibility(View.VISIBLE);
			desc.setVisibility(View.GONE);
			desc1.setVisibility(View.VISIBLE);
			((TextView) row.findViewById(R.id.fragment_recommend_focus_item_tag)).setText(data.getSubscript());
			RecommendViewUtil.setTextWithWrap(getActivity(), desc1, desc2, data.getDescription());
		} else {
			tagLayout.setVisibility(View.GONE);
			desc1.setVisibility(View.GONE);
			desc2.setVisibility(View.GONE);
			desc.setVisibility(View.VISIBLE);
			desc.setText(data.getDescription());
		}
		MyImageView picture = (MyImageView) row.findViewById(R.id.fragment_recommend_focus_item_pic);
		if (TextUtils.isEmpty(data.getCover())) {
			picture.setVisibility(View.GONE);
		} else {
			picture.setImage(data.getCover(), getImageLoader(), getImageOptions());
		}
		TextView numberView = (TextView) row.findViewById(R.id.fragment_rd_item_number);
		if (number > 0) {
			numberView.setText(String.valueOf(number));
		} else {
			numberView.setVisibility(View.GONE);
		}
		row.setTag(AppUtils.toBundle(data));
		row.setOnClickListener(listener);
		return row;
	}

	/**
	 * A full-width picture with the item's subscript, as high as the item's own width:height
	 * gives (480:290 when the item has no size).
	 */
	View newBanner(LayoutInflater inflater, RecommendData data, View.OnClickListener listener) {
		View banner = inflater.inflate(R.layout.fragment_kv_item, null);
		((MyImageView) banner.findViewById(R.id.fragment_kv_image)).setImage(data.getCover(),
				getImageLoader(), getImageOptions());
		TextView tag = (TextView) banner.findViewById(R.id.fragment_kv_tag);
		if (TextUtils.isEmpty(data.getSubscript())) {
			tag.setVisibility(View.GONE);
		} else {
			tag.setText(data.getSubscript());
		}
		int width = getPosterWidth();
		int height = data.getWidth() > 0 && data.getHeight() > 0 ? width * data.getHeight() / data.getWidth()
				: getPosterHeight();
		banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		banner.setTag(AppUtils.toBundle(data));
		if (listener != null) {
			banner.setOnClickListener(listener);
		}
		return banner;
	}

	/** Adds the cells to parent in rows of the given number of equal columns. */
	void addGrid(LinearLayout parent, List<View> cells, int columns) {
		LinearLayout line = null;
		for (int i = 0; i < cells.size(); i++) {
			if (i % columns == 0) {
				line = new LinearLayout(parent.getContext());
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.setWeightSum(columns);
				parent.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(dp(3), dp(3), dp(3), dp(3));
			line.addView(cells.get(i), params);
		}
	}

	/** "直播", "预告" or "回看" by the item's times; "" without usable times. */
	String liveStateText(RecommendData data) {
		switch (AppUtils.getLiveState(data.getStartTime(), data.getEndTime())) {
		case 1:
			return getString(R.string.home_live);
		case 2:
			return getString(R.string.home_yugao);
		case 0:
			return getString(R.string.home_backsee);
		default:
			return "";
		}
	}

	/** The item's Bundle with a few extra keys the report listeners read. */
	static Bundle bundleOf(RecommendData data, String key, String value) {
		Bundle bundle = AppUtils.toBundle(data);
		bundle.putString(key, value);
		return bundle;
	}
}
