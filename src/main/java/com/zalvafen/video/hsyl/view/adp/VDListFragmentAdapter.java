package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * Episode pages of the old video detail screen, six episodes a page, one a row. The selected
 * episode shows its full view (cover, title, description); the others a one-line simple view.
 * Tapping a simple view selects that episode and plays it (VideoToggleClickListener); tapping the
 * full view plays it again (VideoPlayClickListener).
 * <p>
 * Each episode is a LinearLayout whose id is the episode's position, with the full view as its
 * first child and the simple view as its second; its parent is the row, whose parent is the page.
 */
public class VDListFragmentAdapter extends PagerAdapter {

	private static final int ITEMS_PER_PAGE = 6;
	/** Heights of a simple and a full episode view, in units of AppUtils.getScreenScale. */
	private static final int SIMPLE_HEIGHT = 50;
	private static final int TOTAL_HEIGHT = 80;

	final Context context;
	final List<VideoDetailItem> items;
	/** Position of the episode whose full view shows. */
	int selectedPosition = 0;

	public VDListFragmentAdapter(Context context, List<VideoDetailItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return (items.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int page) {
		LinearLayout pageView = new LinearLayout(context);
		pageView.setOrientation(LinearLayout.VERTICAL);
		int end = Math.min((page + 1) * ITEMS_PER_PAGE, items.size());
		for (int position = page * ITEMS_PER_PAGE; position < end; position++) {
			LinearLayout line = new LinearLayout(context);
			line.addView(buildItem(position), new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pageView.addView(line, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		((ViewPager) container).addView(pageView, 0);
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int page, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	private LinearLayout buildItem(int position) {
		VideoDetailItem item = items.get(position);
		float scale = AppUtils.getScreenScale(context);

		LinearLayout itemView = new LinearLayout(context);
		itemView.setOrientation(LinearLayout.VERTICAL);
		itemView.setId(position);

		// Full view: cover beside title and description.
		LinearLayout total = new LinearLayout(context);
		total.setId(R.id.fragment_vd_list_item_total);
		total.setOrientation(LinearLayout.HORIZONTAL);
		total.setGravity(Gravity.CENTER_VERTICAL);
		MyImageView cover = new MyImageView(context);
		cover.setId(R.id.fragment_vd_list_item_img);
		cover.setImage(item.getHimgM7());
		int coverHeight = (int) (TOTAL_HEIGHT * scale);
		total.addView(cover, new LinearLayout.LayoutParams(coverHeight * 4 / 3, coverHeight));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding((int) (8 * scale), 0, 0, 0);
		TextView title = new TextView(context);
		title.setText(displayTitle(item));
		title.setSingleLine(true);
		texts.addView(title);
		TextView description = new TextView(context);
		description.setText(item.getDescription());
		description.setMaxLines(2);
		texts.addView(description);
		total.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		total.setOnClickListener(new VideoPlayClickListener(this));
		itemView.addView(total, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight));

		// Simple view: one line.
		TextView simple = new TextView(context);
		simple.setId(R.id.fragment_vd_list_item_simple);
		simple.setGravity(Gravity.CENTER_VERTICAL);
		simple.setSingleLine(true);
		simple.setText(displayTitle(item));
		simple.setOnClickListener(new VideoToggleClickListener(this));
		itemView.addView(simple, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (SIMPLE_HEIGHT * scale)));

		boolean selected = position == selectedPosition;
		total.setVisibility(selected ? View.VISIBLE : View.GONE);
		simple.setVisibility(selected ? View.GONE : View.VISIBLE);
		return itemView;
	}

	/**
	 * The episode's number, when it has one, before its title.
	 */
	private String displayTitle(VideoDetailItem item) {
		String title = item.getTitle() == null ? "" : item.getTitle();
		if (TextUtils.isEmpty(item.getShowNum())) {
			return title;
		}
		return item.getShowNum() + " " + title;
	}
}
