/*
 * Builds one tab of the home page's news area. newInstance stores a layout number in the
 * arguments, setEntity hands over the data, and onCreateView inflates the matching layout and then
 * fills it. Which fill branch runs depends on the entity's own page type, not on the layout
 * number: some branches fill up to four InfoView slots and one fills a grid. Each filled slot's
 * tag ends up holding its Info. onClick reads that tag, onItemClick reads the grid list, and both
 * open the item through openContent.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.InfoGridAdapter;
import com.zalvafen.video.hsyl.beans.Info;
import com.zalvafen.video.hsyl.beans.InfoEntity;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.InfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页各资讯组件标签页
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class InfoFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Slots found by id in the inflated layout; a layout without a given id leaves its field null,
	 * and every use checks for that.
	 */
	private InfoView infoView1 = null;
	private InfoView infoView2 = null;
	private InfoView infoView3 = null;
	private InfoView infoView4 = null;
	private GridView gridView = null;

	/**
	 * Must be set through setEntity before onCreateView runs; while it is null the inflated layout
	 * is returned empty.
	 */
	private InfoEntity entity;
	/**
	 * Set only by the grid branch of onCreateView, and holds the same list the grid adapter shows,
	 * so a grid position indexes it directly.
	 */
	private List<Info> infos;

	private View contentView = null;


	/**
	 * The value is read back in onCreateView: 1 to 10 each pick a layout, and any other value
	 * inflates nothing and leaves contentView as it was, null on a new fragment.
	 */
	public static InfoFragment newInstance(int pageType) {
		InfoFragment frag = new InfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pageType", pageType);
		frag.setArguments(bundle);
		return frag;
	}

	/**
	 * Passes the item's click type and click parameter to RecommendViewUtil.dealWithClickType
	 * along with the content id.
	 */
	private void openContent(String contentId, Info childInfo) {
		Bundle params = new Bundle();
		params.putString("contentId", contentId);
		params.putInt("clickType", childInfo.getClickType());
		params.putString("clickParam", childInfo.getClickParam());
		RecommendViewUtil.dealWithClickType(getActivity(), params);
	}

	public void setEntity(InfoEntity entity) {
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_view_1:
		case R.id.info_view_2:
		case R.id.info_view_3:
		case R.id.info_view_4:
			// The tag is the Info stored when this slot was filled in onCreateView, null for a slot
			// left unfilled, which opens nothing.
			Info info = (Info) v.getTag();
			if (info != null) {
				openContent(info.getContentId(), info);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() is non-null only when the fragment was built through newInstance or given
		// arguments some other way.
		int pageType = getArguments().getInt("pageType");
		// 先根据pageType填充对应的布局
		switch (pageType) {
		case 1:
			contentView = inflater.inflate(R.layout.info_home_content_layout_1, container, false);
			break;
		case 2:
			contentView = inflater.inflate(R.layout.info_home_content_layout_2, container, false);
			break;
		case 3:
			contentView = inflater.inflate(R.layout.info_home_content_layout_3, container, false);
			break;
		case 4:
			contentView = inflater.inflate(R.layout.info_home_content_layout_4, container, false);
			break;
		case 5:
			contentView = inflater.inflate(R.layout.info_home_content_layout_5, container, false);
			break;
		case 6:
			contentView = inflater.inflate(R.layout.info_home_content_layout_6, container, false);
			break;
		case 7:
			contentView = inflater.inflate(R.layout.info_home_content_layout_7, container, false);
			break;
		case 8:
			contentView = inflater.inflate(R.layout.info_home_content_layout_8, container, false);
			break;
		case 9:
			contentView = inflater.inflate(R.layout.info_home_content_layout_9, container, false);
			break;
		case 10:
			contentView = inflater.inflate(R.layout.info_home_content_layout_10, null);
			break;
		}
		// 设置各组件点击监听
		if (contentView != null) {
			infoView1 = (InfoView) contentView.findViewById(R.id.info_view_1);
			infoView2 = (InfoView) contentView.findViewById(R.id.info_view_2);
			infoView3 = (InfoView) contentView.findViewById(R.id.info_view_3);
			infoView4 = (InfoView) contentView.findViewById(R.id.info_view_4);
			gridView = (GridView) contentView.findViewById(R.id.info_grid_view);
			if (infoView1 != null) {
				infoView1.setOnClickListener(this);
			}
			if (infoView2 != null) {
				infoView2.setOnClickListener(this);
			}
			if (infoView3 != null) {
				infoView3.setOnClickListener(this);
			}
			if (infoView4 != null) {
				infoView4.setOnClickListener(this);
			}
			if (gridView != null) {
				gridView.setOnItemClickListener(this);
			}
		}
		// 再将资讯数据填充进布局
		if (entity == null) {
			return contentView;
		}
		// From here the fill branch is chosen by the entity's page type, which can differ from the
		// layout number read above.
		List<Info> data = entity.getData();
		int type = entity.getPageType();
		List<Info> tmpList;
		switch (type) {
		case 1:
		case 2:
		case 5:
		case 6:
		case 8:
		case 9:
		case 10:
			// A null or empty list leaves every slot untagged and blank, and clicks on it then
			// open nothing.
			if (data == null || data.size() <= 0) {
				break;
			}
			// With more than four items, four are picked: the first item that has a cover leads,
			// followed by the first three others.
			if (data.size() > 4) {
				tmpList = new ArrayList<Info>();
				data = new ArrayList<Info>(data);
				// 查找大图展示项
				Info bigImageItem = null;
				for (int i = 0; i < data.size(); i++) {
					Info item = data.get(i);
					if (!TextUtils.isEmpty(item.getCover())) {
						bigImageItem = item;
						// This removes the item from a copy, so the entity's own list keeps it for
						// the next time the view is created.
						data.remove(i);
						break;
					}
				}
				if (bigImageItem == null) {
					// With no cover anywhere, the first four items are used in order. None of them
					// has a cover, so they land in infoView2, infoView3, infoView4 and then
					// infoView1.
					tmpList = data.subList(0, 4);
				} else {
					tmpList.add(bigImageItem);
					// Example: with six items and the first cover at index 2, the copy loses that
					// item and tmpList becomes items 2, 0, 1 and 3.
					tmpList.addAll(data.subList(0, 3));
				}
			} else {
				// Four or fewer items are used as they come, and the slot rules below still drop
				// extra covered items.
				tmpList = data;
			}
			// A slot counts as free while its tag is null, and each fill ends by storing the Info
			// as the tag. Each item therefore takes at most one slot, and items that find no free
			// slot are skipped.
			for (int i = 0; i < tmpList.size(); i++) {
				Info childInfo = tmpList.get(i);
				// Items with a cover only ever go to infoView1, and this is the only place in this
				// branch that sets an image. A second covered item is dropped once infoView1 holds
				// one.
				if (!TextUtils.isEmpty(childInfo.getCover())) {
					if (infoView1 != null && infoView1.getTag() == null) {
						// When an aspect is present the description is pushed right by eleven
						// spaces instead of two. The aspect is briefly the tag and is then
						// replaced by the Info at the end of the block.
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView1.setTag(childInfo.getAspect());
							infoView1
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView1.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView1.setImg(childInfo.getCover());
						infoView1.setTitle(childInfo.getTitle());
						// The source line is the origin and time joined by five spaces; a missing
						// part becomes an empty string, so the spacing stays.
						infoView1.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						// Storing the Info marks the slot as filled for later items and gives
						// onClick the item to open.
						infoView1.setTag(childInfo);
					}
				} else {
					if (infoView2 != null && infoView2.getTag() == null) {
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView2.setTag(childInfo.getAspect());
							infoView2
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView2.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView2.setTitle(childInfo.getTitle());
						infoView2.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						infoView2.setTag(childInfo);
					} else if (infoView3 != null && infoView3.getTag() == null) {
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView3.setTag(childInfo.getAspect());
							infoView3
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView3.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView3.setTitle(childInfo.getTitle());
						infoView3.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						infoView3.setTag(childInfo);
					} else if (infoView4 != null && infoView4.getTag() == null) {
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView4.setTag(childInfo.getAspect());
							infoView4
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView4.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView4.setTitle(childInfo.getTitle());
						infoView4.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						infoView4.setTag(childInfo);
					} else if (infoView1 != null && infoView1.getTag() == null) {
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView1.setTag(childInfo.getAspect());
							infoView1
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView1.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView1.setTitle(childInfo.getTitle());
						infoView1.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						infoView1.setTag(childInfo);
					}
				}
			}
			break;
		case 3:
			// Only the first six items go to the grid. Longer lists are copied into a new list, so
			// the entity's list is left untouched.
			if (data != null && data.size() > 0) {
				if (data.size() > 6) {
					tmpList = new ArrayList<Info>();
					for (int i = 0, count = 0; i < data.size(); i++) {
						Info item = data.get(i);
						tmpList.add(item);
						if (++count == 6) {
							break;
						}
					}
					data = tmpList;
				}
			}
			infos = data;
			Logger.info("height", container.getHeight() + "");
			// Each grid cell height is a third of the container height less 10, so a container 900
			// tall gives cells of 290.
			InfoGridAdapter adapter = new InfoGridAdapter(data, getActivity().getBaseContext(), container.getHeight() / 3 - 10);
			gridView.setAdapter(adapter);
			break;
		case 4:
			if (data != null && data.size() > 0) {
				if (data.size() > 4) {
					tmpList = new ArrayList<Info>();
					// subList is a view over the entity's list, not a copy, and it holds the first
					// four items.
					tmpList = data.subList(0, 4);
					data = tmpList;
				}
				for (int i = 0; i < data.size(); i++) {
					Info childInfo = data.get(i);
					// Unlike the branch above, items fill slots 1 to 4 in list order whether or
					// not they have a cover, and every slot gets an image.
					if (infoView1 != null && infoView1.getTag() == null) {
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView1.setTag(childInfo.getAspect());
							infoView1
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView1.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView1.setImg(childInfo.getCover());
						infoView1.setTitle(childInfo.getTitle());
						infoView1.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						infoView1.setTag(childInfo);
					} else {
						if (infoView2 != null && infoView2.getTag() == null) {
							if (!TextUtils.isEmpty(childInfo.getAspect())) {
								infoView2.setTag(childInfo.getAspect());
								infoView2.setContent("           "
										+ (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
							} else {
								infoView2
										.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
							}
							infoView2.setImg(childInfo.getCover());
							infoView2.setTitle(childInfo.getTitle());
							infoView2.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
									+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
							infoView2.setTag(childInfo);
						} else if (infoView3 != null && infoView3.getTag() == null) {
							if (!TextUtils.isEmpty(childInfo.getAspect())) {
								infoView3.setTag(childInfo.getAspect());
								infoView3.setContent("           "
										+ (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
							} else {
								infoView3
										.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
							}
							infoView3.setImg(childInfo.getCover());
							infoView3.setTitle(childInfo.getTitle());
							infoView3.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
									+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
							infoView3.setTag(childInfo);
						} else if (infoView4 != null && infoView4.getTag() == null) {
							if (!TextUtils.isEmpty(childInfo.getAspect())) {
								infoView4.setTag(childInfo.getAspect());
								infoView4.setContent("           "
										+ (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
							} else {
								infoView4
										.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
							}
							infoView4.setImg(childInfo.getCover());
							infoView4.setTitle(childInfo.getTitle());
							infoView4.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
									+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
							infoView4.setTag(childInfo);
						}
					}
				}
			}
			break;
		case 7:
			if (data != null && data.size() > 0) {
				// Only the first two items are kept, copied into a new list, and they fill
				// infoView1 and infoView2 in order.
				if (data.size() > 2) {
					tmpList = new ArrayList<Info>();
					for (int i = 0, count = 0; i < data.size(); i++) {
						Info item = data.get(i);
						tmpList.add(item);
						if (++count == 2) {
							break;
						}
					}
					data = tmpList;
				}
				for (int i = 0; i < data.size(); i++) {
					Info childInfo = data.get(i);
					if (infoView1 != null && infoView1.getTag() == null) {
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView1.setTag(childInfo.getAspect());
							infoView1
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView1.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView1.setImg(childInfo.getCover());
						infoView1.setTitle(childInfo.getTitle());
						infoView1.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						infoView1.setTag(childInfo);
					} else if (infoView2 != null && infoView2.getTag() == null) {
						if (!TextUtils.isEmpty(childInfo.getAspect())) {
							infoView2.setTag(childInfo.getAspect());
							infoView2
									.setContent("           " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						} else {
							infoView2.setContent("  " + (TextUtils.isEmpty(childInfo.getDescription()) ? "" : childInfo.getDescription()));
						}
						infoView2.setImg(childInfo.getCover());
						infoView2.setTitle(childInfo.getTitle());
						infoView2.setSource((TextUtils.isEmpty(childInfo.getFrom()) ? "" : childInfo.getFrom()) + "     "
								+ (TextUtils.isEmpty(childInfo.getTime()) ? "" : childInfo.getTime()));
						infoView2.setTag(childInfo);
					}
				}
			}
			break;
		}
		return contentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position comes from the grid, so it stays within the list the grid branch stored in
		// infos.
		openContent(infos.get(position).getContentId(), infos.get(position));
	}

}
