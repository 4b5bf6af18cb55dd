/*
 * Supplies a ListView whose row 0 is a header of two or three clickable image tiles taken from
 * headerItems, and whose later rows show entries of items. modelType picks the header layout and
 * the row binder. Every size comes from getItemWidth, which is a third of the screen width less
 * margins. When the header is built, updateCursor first stores the row height in the shared
 * rowHeight field, and setModel12Sizes or setThreeRowSizes then split it among the tiles, so that
 * order must be kept. Tile clicks come back to onClick, which opens the matching header entry
 * through RecommendViewUtil.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明 : 此类为自由模块界面,采用ListView的Adapter适配器,模块分为model1,model2,model34，model5
 */
public class FreeViewAdapter extends BaseListAdapter implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Selects both the header layout and the row binder in getView. Only 76, 77 and 78 are
	 * handled: any other value logs an error for the header and leaves later rows as the given
	 * convertView.
	 */
	private int modelType;
	/**
	 * 适配器数据源
	 */
	private List<RecommendData> items = new ArrayList<RecommendData>();
	/**
	 * getView and onClick read entries 0 to 2 directly by index. Types 76 and 78 therefore need at
	 * least two entries, and type 77 needs exactly two or three.
	 */
	private List<RecommendData> headerItems = new ArrayList<RecommendData>();
	/**
	 * updateCursor writes this value and the size setters read it, so each header build must call
	 * updateCursor before splitting the row among its tiles.
	 */
	private int rowHeight = 0;

	public FreeViewAdapter(Context context, List<RecommendData> items, List<RecommendData> headerItems, int modelType) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.modelType = modelType;
		this.headerItems = headerItems;
	}

	/**
	 * The multiplication comes before the division so integer division loses less. For example,
	 * width 215 with 80/143 gives 17200 / 143 = 120.
	 */
	public int scaleToItemWidth(int x, int y) {
		return (getItemWidth() * x) / y;
	}

	/**
	 * Scales the item width by x/y, then adds a fixed dp allowance: 47 dp for model 1 and 44 dp
	 * for model 2. Any other model returns 0. For example, width 215 with 110/140 gives 23650 /
	 * 140 = 168, plus dipToPx(47).
	 */
	public int computeItemHeight(int x, int y, int model) {
		int i = 0;
		if (model == 1) {
			i = (getItemWidth() * x) / y + AppUtils.dipToPx(context, 47);
		} else if (model == 2) {
			i = (getItemWidth() * x) / y + AppUtils.dipToPx(context, 44);
		}
		return i;

	}

	/**
	 * Binds rows of modelType 76. List position p maps to items[p - 1] because position 0 is the
	 * header, so a position below 1 is logged and yields null. The layout is inflated fresh unless
	 * convertView is non-null and its id equals the layout id; only in that case is the holder in
	 * its tag reused.
	 */
	public View bindSingleRowItem(View convertView, int position) {
		FreeViewHolder fHolder = null;
		View view = convertView;
		RecommendData recommendData;
		if (position < 1) {
			Logger.error("FreeViewAdapter", "freeadapter position error");
			view = null;
		} else {
			recommendData = items.get(position - 1);

			if (convertView == null || R.layout.freeviewmodel12_items != convertView.getId()) {
				fHolder = new FreeViewHolder(this);
				view = LayoutInflater.from(context).inflate(R.layout.freeviewmodel12_items, null);
				fHolder.cover = (MyImageView) view.findViewById(R.id.freeview_item_picture);
				fHolder.description = (TextView) view.findViewById(R.id.freeview_item_text);
				view.setTag(fHolder);
			} else {
				if (R.layout.freeviewmodel12_items == convertView.getId()) {
					fHolder = (FreeViewHolder) view.getTag();
				}
			}
			fHolder.cover.setImage(recommendData.getCover(), getImageWidth(), getImageHeight());
			fHolder.description.setText(recommendData.getTitle());
			fHolder.description.setTextSize(15);
			// Model 1 gives the cover a 110:140 height-to-width ratio.
			setCoverSize(fHolder.cover, 1);
		}
		return view;
	}

	/**
	 * Sets rowHeight to the larger of two candidates: one based on the tile widths and the given
	 * height. The view is returned unchanged. The extra 1 or 2 pixels equal the number of
	 * one-pixel margins getView puts between stacked tiles. For example, model 1 with width 120
	 * and height 200 takes 241, because 2 × 120 + 1 beats 200. Any model not listed leaves
	 * rowHeight as it was.
	 */
	public View updateCursor(View view, int width, int height, int model) {

		switch (model) {
		case 1:
			if (width * 2 + 1 >= height) {
				rowHeight = width * 2 + 1;
			} else {
				rowHeight = height;
			}
			break;
		case 2:
			if (width >= height) {
				rowHeight = width + 1;
			} else {
				rowHeight = height;
			}
			break;
		case 4:
			if ((width >= height)) {
				rowHeight = width + 2;
			} else {
				rowHeight = height;
			}
			break;
		case 5:
			if (width >= height) {
				rowHeight = width + 1;
			} else {
				rowHeight = height;
			}
			break;
		default:
			break;
		}
		return view;

	}

	/**
	 * The height keeps a 180:140 ratio to the item width. For example, width 215 gives 38700 / 140
	 * = 276.
	 */
	public void setPosterSize(View items) {
		ViewGroup.LayoutParams params = items.getLayoutParams();

		int width = getItemWidth();
		int height = width * 180 / 140;
		params.width = width;
		params.height = height;
		items.setLayoutParams(params);
	}

	/**
	 * Model 1 gives each tile half of rowHeight. Model 2 first removes the one-pixel margin, then
	 * splits the rest 80:150 out of 230. For example, rowHeight 346 gives 345 × 80 / 230 = 120 and
	 * 345 × 150 / 230 = 225.
	 */
	public void setModel12Sizes(View itemAbove, View itemBottom, int model) {
		switch (model) {
		case 1:
			ViewGroup.LayoutParams aboveParams = itemAbove.getLayoutParams();
			aboveParams.width = getItemWidth();
			aboveParams.height = rowHeight / 2;
			itemAbove.setLayoutParams(aboveParams);
			ViewGroup.LayoutParams bottomParams = itemBottom.getLayoutParams();
			bottomParams.width = getItemWidth();
			bottomParams.height = rowHeight / 2;
			itemBottom.setLayoutParams(bottomParams);
			break;
		case 2:
			ViewGroup.LayoutParams aboveParams1 = itemAbove.getLayoutParams();
			aboveParams1.width = getItemWidth();
			aboveParams1.height = (rowHeight - 1) * 80 / 230;
			itemAbove.setLayoutParams(aboveParams1);
			ViewGroup.LayoutParams bottomParams1 = itemBottom.getLayoutParams();
			bottomParams1.width = getItemWidth();
			bottomParams1.height = (rowHeight - 1) * 150 / 230;
			itemBottom.setLayoutParams(bottomParams1);
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the two one-pixel margins, then gives each of the three tiles a third of what is
	 * left. For example, rowHeight 365 gives 121 each.
	 */
	public void setThreeRowSizes(View itemAbove, View itemCenter, View itemBottom) {
		ViewGroup.LayoutParams aboveParams = itemAbove.getLayoutParams();
		aboveParams.width = getItemWidth();
		aboveParams.height = (rowHeight - 2) / 3;
		itemAbove.setLayoutParams(aboveParams);
		ViewGroup.LayoutParams centerParams = itemCenter.getLayoutParams();
		centerParams.width = getItemWidth();
		centerParams.height = (rowHeight - 2) / 3;
		itemCenter.setLayoutParams(centerParams);
		ViewGroup.LayoutParams bottomParams = itemBottom.getLayoutParams();
		bottomParams.width = getItemWidth();
		bottomParams.height = (rowHeight - 2) / 3;
		itemBottom.setLayoutParams(bottomParams);
	}

	/**
	 * Binds rows for modelType 77 and 78, mapping position p to items[p - 1] in the same way as
	 * bindSingleRowItem.
	 */
	public View bindGridItem(View convertView, int position) {
		FreeViewHolder fHolder = null;
		View view = convertView;
		RecommendData recommendData;
		if (position < 1) {
			Logger.error("FreeViewAdapter", "freeadapter position error");
			view = null;
		} else {
			recommendData = items.get(position - 1);
			if (convertView == null || R.layout.freeviewmodel345_items != convertView.getId()) {
				fHolder = new FreeViewHolder(this);
				// A null or blank description picks the layout without a description view. In that
				// case holder.description stays null, which the check before setText relies on.
				if (recommendData.getDescription() == null || recommendData.getDescription().trim().equals("")) {
					
					view = LayoutInflater.from(context).inflate(R.layout.freeviewstyle345_items, null);
					Logger.debug("FreeViewAdapter", "Description==null");
						
				} else {
					view = LayoutInflater.from(context).inflate(R.layout.freeviewmodel345_items, null);
					fHolder.description = (TextView) view.findViewById(R.id.freeview_item345_text);
					fHolder.description.setTextSize(12);
				}
				fHolder.cover = (MyImageView) view.findViewById(R.id.freeview_item345_picture);
				fHolder.title = (TextView) view.findViewById(R.id.freeview_item345_title);
				fHolder.title.setTextSize(15);
				view.setTag(fHolder);
			} else {
				if (R.layout.freeviewmodel345_items == convertView.getId()) {
					fHolder = (FreeViewHolder) view.getTag();
				}
			}
			fHolder.cover.setImage(recommendData.getCover(), getImageWidth(), getImageHeight());
			fHolder.title.setText(recommendData.getTitle());
			if (recommendData.getDescription() != null && fHolder.description != null)
				fHolder.description.setText(recommendData.getDescription());
			// Sizes the poster through setPosterSize at the 180:140 ratio.
			setPosterSize(fHolder.cover);
		}
		return view;
	}

	/**
	 * One third of the display width after margins. For example, with a 720 px display and
	 * dipToPx returning 32 and 24, (720 - 24 - 32 - 18) / 3 = 215.
	 */
	public int getItemWidth() {
		int columns = AppUtils.dipToPx(context, 16);
		int gather = AppUtils.dipToPx(context, 6) * 2;
		return (AppUtils.getScreenWidth(context) - gather - columns - 18) / 3;
	}

	public void setCoverSize(View coverView, int model) {
		ViewGroup.LayoutParams params = coverView.getLayoutParams();

		int width = getItemWidth();
		int height = 0;
		switch (model) {
		case 1:
			height = width * 110 / 140;
			break;
		case 2:
			height = width * 110 / 140;
			break;
		case 3:
			height = width * 180 / 140;
			break;
		case 4:
			height = width * 180 / 140;
			break;
		case 5:
			height = width * 180 / 140;
			break;
		default:
			break;
		}

		params.width = width;
		params.height = height;
		coverView.setLayoutParams(params);
	}

	/**
	 * The extra slot is the header row, so an empty items list still gives one row.
	 */
	@Override
	public int getCount() {
		return this.items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the header and has no data item.
		return position < 1 ? null : this.items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The header is built only when convertView is null. A non-null convertView at position 0 is
	 * returned as it is.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (position == 0) {
			if (convertView == null) {

				switch (modelType) {
				case 76:
					view = inflater.inflate(R.layout.freeview_model12_item1, null);
					MyImageView itemAbove = (MyImageView) view.findViewById(R.id.freeviewmodel12_item1above);
					MyImageView itemBottom = (MyImageView) view.findViewById(R.id.freeviewmodel12_item1bottom);
					itemAbove.setOnClickListener(this);
					itemBottom.setOnClickListener(this);
					itemAbove.setImage(headerItems.get(0).getCover(), getImageWidth(), getImageHeight());
					itemBottom.setImage(headerItems.get(1).getCover(), getImageWidth(), getImageHeight());
					RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) itemBottom.getLayoutParams();
					params.topMargin = 1;
					itemBottom.setLayoutParams(params);
					// The width candidate is item width × 80/143, and the height candidate uses
					// the 110:140 cover plus 47 dp. With width 215, those are 120 and 168 +
					// dipToPx(47).
					view = updateCursor(view, scaleToItemWidth(80, 143), computeItemHeight(110, 140, 1), 1);
					setModel12Sizes(itemAbove, itemBottom, 1);
					view.setLayoutParams(new AbsListView.LayoutParams(getItemWidth(), rowHeight));
					break;
				case 78:
					view = inflater.inflate(R.layout.freeview_model3_item1, null);
					MyImageView itemAbove1 = (MyImageView) view.findViewById(R.id.freeviewmodel3_item1above);
					MyImageView itemBottom1 = (MyImageView) view.findViewById(R.id.freeviewmodel3_item1bottom);
					itemAbove1.setOnClickListener(this);
					itemBottom1.setOnClickListener(this);
					itemAbove1.setImage(headerItems.get(0).getCover(), getImageWidth(), getImageHeight());
					itemBottom1.setImage(headerItems.get(1).getCover(), getImageWidth(), getImageHeight());
					RelativeLayout.LayoutParams params1 = (android.widget.RelativeLayout.LayoutParams) itemBottom1.getLayoutParams();
					params1.topMargin = 1;
					itemBottom1.setLayoutParams(params1);
					// The width candidate is the two tile shares (80 and 150 out of 143) added
					// together. These shares match the 80:150 split that setModel12Sizes model 2
					// applies next.
					view = updateCursor(view, scaleToItemWidth(80, 143) + scaleToItemWidth(150, 143), computeItemHeight(180, 140, 2), 2);
					setModel12Sizes(itemAbove1, itemBottom1, 2);
					view.setLayoutParams(new AbsListView.LayoutParams(getItemWidth(), rowHeight));
					break;
				case 77:
					// The layout depends on the number of header entries. Three entries give three
					// stacked tiles sized by setThreeRowSizes. Two entries give a pair split in
					// half. Any other count is logged, and the view stays null.
					if (3 == headerItems.size()) {
						view = inflater.inflate(R.layout.freeview_model4_item1, null);
						MyImageView itemAbove2 = (MyImageView) view.findViewById(R.id.freeviewmodel4_item1above);
						MyImageView itemcenter = (MyImageView) view.findViewById(R.id.freeviewmodel4_item1center);
						MyImageView itemBottom2 = (MyImageView) view.findViewById(R.id.freeviewmodel4_item1bottom);
						itemAbove2.setOnClickListener(this);
						itemcenter.setOnClickListener(this);
						itemBottom2.setOnClickListener(this);
						itemAbove2.setImage(headerItems.get(0).getCover(), getImageWidth(), getImageHeight());
						itemcenter.setImage(headerItems.get(1).getCover(), getImageWidth(), getImageHeight());
						itemBottom2.setImage(headerItems.get(2).getCover(), getImageWidth(), getImageHeight());
						params = (android.widget.RelativeLayout.LayoutParams) itemcenter.getLayoutParams();
						params.topMargin = 1;
						itemcenter.setLayoutParams(params);
						params = (android.widget.RelativeLayout.LayoutParams) itemBottom2.getLayoutParams();
						params.topMargin = 1;
						itemBottom2.setLayoutParams(params);
						view = updateCursor(view, scaleToItemWidth(76, 143) * 3, computeItemHeight(180, 140, 2), 4);
						setThreeRowSizes(itemAbove2, itemcenter, itemBottom2);
						view.setLayoutParams(new AbsListView.LayoutParams(getItemWidth(), rowHeight));

					} else if (2 == headerItems.size()) {
						view = inflater.inflate(R.layout.freeview_model5_item1, null);
						MyImageView itemAbove3 = (MyImageView) view.findViewById(R.id.freeviewmodel5_item1above);
						MyImageView itemBottom3 = (MyImageView) view.findViewById(R.id.freeviewmodel5_item1bottom);
						itemAbove3.setOnClickListener(this);
						itemBottom3.setOnClickListener(this);
						itemAbove3.setImage(headerItems.get(0).getCover(), getImageWidth(), getImageHeight());
						itemBottom3.setImage(headerItems.get(1).getCover(), getImageWidth(), getImageHeight());
						params = (android.widget.RelativeLayout.LayoutParams) itemBottom3.getLayoutParams();
						params.bottomMargin = 1;
						itemBottom3.setLayoutParams(params);
						view = updateCursor(view, scaleToItemWidth(115, 143) * 2, computeItemHeight(180, 140, 2), 5);
						// The two-tile variant reuses the model 1 split, so each tile gets half of
						// rowHeight.
						setModel12Sizes(itemAbove3, itemBottom3, 1);
						view.setLayoutParams(new AbsListView.LayoutParams(getItemWidth(), rowHeight));
					} else {
						Logger.error("FreeViewAdapter", "adapter model error");
					}

					break;
				default:
					Logger.error("FreeViewAdapter", "adapter model error");
					break;
				}

			}
		} else {
			switch (modelType) {
			case 76:
				view = bindSingleRowItem(view, position);
				break;
			case 77:
			case 78:
				view = bindGridItem(view, position);
				break;
			default:
				break;
			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.freeviewmodel12_item1above:
		case R.id.freeviewmodel3_item1above:
		case R.id.freeviewmodel4_item1above:
		case R.id.freeviewmodel5_item1above:
			RecommendViewUtil.launchOrDownloadClient(context,AppUtils.normalize(headerItems.get(0)));
			break;
		case R.id.freeviewmodel12_item1bottom:
		case R.id.freeviewmodel3_item1bottom:
		case R.id.freeviewmodel4_item1center:
		case R.id.freeviewmodel5_item1bottom:
			RecommendViewUtil.launchOrDownloadClient(context,AppUtils.normalize(headerItems.get(1)));
			break;
		case R.id.freeviewmodel4_item1bottom:
			RecommendViewUtil.launchOrDownloadClient(context,AppUtils.normalize(headerItems.get(2)));
			break;
		default:
			break;
		}
	}

}
