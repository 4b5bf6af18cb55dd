/*
 * Fills home-screen recommendation views from RecommendArea data. bindRecommendArea picks one
 * program for each slot index 1 to 7 with findCurrentData, binds them to seven item holders
 * through bindHolders, and gives a grid the first child's data. bindVarietyGrid and bindSportList
 * use filterLiveItems to keep live and preview programs, then check MessageDao for stored
 * reminders under a key built from start time and title. AppUtils.getLiveState writes each item's
 * live type during finding or filtering, and the binding code reads that type, so selection must
 * run before binding.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.RecommendGridAdapter;
import com.zalvafen.video.hsyl.adapter.VarietyAdapter2;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyGridView;
import com.zalvafen.video.hsyl.view.MyImageView;
import com.zalvafen.video.hsyl.view.VideoItemHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class RecommendAreaBinder {

	// Left package-visible because RecommendItemClickListener reads binder.context.
	Context context;
	private LayoutInflater inflater;

	public RecommendAreaBinder(Context context, LayoutInflater inflater) {
		super();
		this.context = context;
		this.inflater = inflater;
	}

	/** 取得推荐位为 index 的节目：优先直播，其次预告，再次回看 */
	private RecommendData findCurrentData(List<RecommendData> list, int index) {
		// Scans the whole list, so a live entry returns at once, while a later preview or replay
		// with the same index replaces an earlier one.
		RecommendData preview = null;
		RecommendData replay = null;
		RecommendData current = null;

		for (int i = 0; i < list.size(); i++) {
			current = list.get(i);
			// Entries below the requested index are skipped; entries above it still get their live
			// type set but are never picked.
			if (current.getIndex() < index) {
				continue;
			}
			// 判断数据是否为null
			if (!TextUtils.isEmpty(current.getStartTime()) && !TextUtils.isEmpty(current.getEndTime())) {
				// 得到直播类型 0 回看、1直播、2预告
				int lType = AppUtils.getLiveState(current.getStartTime(), current.getEndTime());
				// 设置直播类型
				current.setLiveType(lType);
				// 得到第index个直播或者预告 或者回看
				if (lType == 1 && current.getIndex() == index) {
					return current;
				} else if (lType == 2 && current.getIndex() == index) {
					preview = list.get(i);
				} else if (lType == 0 && current.getIndex() == index) {
					replay = list.get(i);
				}

			}
		}
		// Preview is preferred to replay; with neither present the result is null. Example:
		// entries for index 3 marked preview and replay give the preview.
		current = preview != null ? preview : (replay != null ? replay : null);
		return current;
	}

	/**
	 * 从 include 布局中取出推荐项的各个控件
	 */
	private VideoItemHolder bindItemHolder(View view, int itemId) {
		// Looks up the include by itemId inside view, then takes its child views by fixed ids, so
		// every include passed here must exist under view and hold all six ids.
		VideoItemHolder videoItemHolder = new VideoItemHolder();
		View recomm = view.findViewById(itemId);
		videoItemHolder.setCover((MyImageView) recomm.findViewById(R.id.item_img0));
		videoItemHolder.setDuration((TextView) recomm.findViewById(R.id.new0_item_name));
		videoItemHolder.setTitle((TextView) recomm.findViewById(R.id.new0_item_count_tv));
		videoItemHolder.setSubtitle((TextView) recomm.findViewById(R.id.new0_item_date));
		videoItemHolder.setThumbnail((MyImageView) recomm.findViewById(R.id.new0_item_jingcai));
		videoItemHolder.setActionButton((Button) recomm.findViewById(R.id.new0_item_live));
		return videoItemHolder;
	}

	// Rebuilt on each bindHolders call; slot 0 is the main recommendation and slots 1 to 6 hold
	// the other programs.
	private VideoItemHolder[] itemHolders;

	/**
	 * 将标题进行竖排显示
	 */
	private String toVerticalText(String str) {
		// Puts a newline between characters and none after the last, so "ABC" becomes "A\nB\nC"
		// and an empty string stays empty.
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < str.length(); j++) {
			if (j == str.length() - 1) {
				sb.append(str.charAt(j));
			} else {
				sb.append(str.charAt(j) + "\n");
			}
		}
		return sb.toString();
	}

	/**
	 * 筛选节目，最多取 length 条：min 为 -1 时保留直播和预告，为 0 时按推荐位索引挑选
	 */
	private ArrayList<RecommendData> filterLiveItems(List<RecommendData> datas, int length, int min) {
		final ArrayList<RecommendData> dst = new ArrayList<RecommendData>();
		// Clamps the cap to the list size, so a list of 4 with length 6 yields at most 4 items.
		length = datas.size() < length ? datas.size() : length;
		for (int i = 0; i < datas.size(); i++) {
			RecommendData current = datas.get(i);
			if (current == null || dst == null) {
				continue;
			} else if (dst.size() >= length) {
				break;
			}
			// 判断数据是否为null
			if (TextUtils.isEmpty(current.getStartTime()) || TextUtils.isEmpty(current.getEndTime())) {
				continue;
			}
			// 得到直播类型 0 回看、1直播、2预告
			int lType = AppUtils.getLiveState(current.getStartTime(), current.getEndTime());
			// 设置直播类型
			current.setLiveType(lType);
			// With min -1, live and preview items are kept in list order until the cap is reached;
			// replays are dropped.
			if (min == -1) {
				if (lType != 0) {
					dst.add(current);
				}
			} else if (min == 0) {
				// With min 0, the expected slot index is dst.size()+2. An item at or below it, and
				// not index 7, is kept only if it is live and sits exactly at that index. Example:
				// with dst empty, a live item with index 2 is added, and index 3 is expected next.
				if (current.getIndex() <= dst.size() + 2 && current.getIndex() != 7) {
					if (lType == 1) {
						if (current.getIndex() == dst.size() + 2) {
							Logger.info(tag, "item-->" + current.getTitle());
							dst.add(current);
						}
					}
				} else {
					// 当index 为7时
					if (current.getIndex() == 7) {
						if (lType == 1) {
							dst.add(current);
						} else if (dst.size() == 4) {
							// 当推荐前5个 有一个不属于 直播
							dst.add(datas.get(i - 1));
							// Stepping i back re-examines the current entry against a dst that is
							// one larger, so the expected index moves up by one.
							i = i - 1;
						} else if (datas.size() - 1 == i && dst.size() < length) {
							dst.add(current);
						}
					} else {
						// 推荐前5个中没有5条直播，而且索引不为7
						if (datas.get(i - 1) != null) {
							// 上一条补齐5条不足的情况
							dst.add(datas.get(i - 1));
							i = i - 1;
						}
					}
				}
			}
		}
		return dst;
	}

	// Log tag for the slot-selection and list-size messages.
	private final String tag = RecommendAreaBinder.class.getSimpleName();

	/**
	 * 设置图片是否预约 展示闹钟图片
	 */
	void showReminderIcon(View recomm, ImageView remind, RecommendData recommData) {
		// 判断当前节目的预约状态
		final String name = recommData.getStartTime() + "直播：" + recommData.getTitle();
		// 判断闹钟状态时否弹出来
		if (recommData.getLiveType() == 2 && MessageDao.isMessageExists(context, name, recommData.getLiveId())) {
			// Only a preview (type 2) with a stored MessageDao entry under startTime + "直播：" +
			// title and its liveId changes the icon; otherwise the view keeps its current state.
			remind.setVisibility(View.VISIBLE);
			remind.setBackgroundResource(R.drawable.livepaly_btn_down);
			remind.setImageResource(R.drawable.redclock);
		}
	}

	// Same preview-and-stored-reminder test as showReminderIcon, but switches the text button to
	// the remove-reminder label in red; bindSportList also runs this test before calling.
	@SuppressLint("ResourceAsColor")
	void showReminderText(View recomm, TextView bt_reminder, RecommendData recommData) {
		// 判断当前节目的预约状态
		final String name = recommData.getStartTime() + "直播：" + recommData.getTitle();
		// 判断闹钟状态时否弹出来
		if (recommData.getLiveType() == 2 && MessageDao.isMessageExists(context, name, recommData.getLiveId())) {
			bt_reminder.setVisibility(View.VISIBLE);
			bt_reminder.setBackgroundResource(R.drawable.livepaly_btn_down);
			bt_reminder.setText(R.string.new_vision_remove_remind);
			bt_reminder.setTextColor(context.getResources().getColor(R.color.sred));
		}
	}

	// type 为 0 时显示上方对阵布局，为 1 时显示下方列表布局
	private void bindSportItem(View sportitem, RecommendData recommendData, int type, TextView bt_reminder, ImageView clockImage) {
		// Type 0 shows the top matchup layout and writes into bt_reminder; type 1 shows the bottom
		// row and writes into clockImage. Each caller passes null for the view its type does not
		// use, and any other type changes nothing.
		final LinearLayout homeSportTopLayout = (LinearLayout) sportitem.findViewById(R.id.home_sport_top_layout);
		final RelativeLayout homeSportBottomLayout = (RelativeLayout) sportitem.findViewById(R.id.home_sport_bottom_layout);
		if (type == 0) {
			homeSportTopLayout.setVisibility(View.VISIBLE);
			homeSportBottomLayout.setVisibility(View.GONE);
			// 左边的图片
			final MyImageView leftImg = (MyImageView) sportitem.findViewById(R.id.sport_name1);
			final MyImageView rightImg = (MyImageView) sportitem.findViewById(R.id.sport_name2);
			// Both team pictures are set only when the first is non-null and the second is
			// non-empty; otherwise the images keep their layout defaults.
			if (recommendData.getPicture1() != null && !TextUtils.isEmpty(recommendData.getPicture2())) {
				leftImg.setImage(recommendData.getPicture1());
				rightImg.setImage(recommendData.getPicture2());
			}
			final TextView home_sport_left_tv = (TextView) sportitem.findViewById(R.id.home_sport_left_tv);
			final TextView bt_type = (TextView) sportitem.findViewById(R.id.home_sport_left_name);
			final TextView home_sport_time = (TextView) sportitem.findViewById(R.id.home_sport_time);
			final TextView right_name = (TextView) sportitem.findViewById(R.id.home_sport_right_name);
			// The title is stacked one character per line to fit the narrow left column.
			home_sport_left_tv.setText(toVerticalText(recommendData.getTitle()));
			bt_type.setText(recommendData.getPicturename1());
			right_name.setText(recommendData.getPicturename2());

			// Live items use formatLiveTimeRange with an enter-live button; previews use
			// formatTimeRange with a reminder button. Replays (type 0) leave the time and button
			// as inflated.
			if (recommendData.getLiveType() == 1) {
				home_sport_time.setText(AppUtils.formatLiveTimeRange(recommendData.getStartTime(), recommendData.getEndTime()));
				bt_reminder.setText(context.getResources().getString(R.string.home_enter_live));
				bt_reminder.setBackgroundResource(R.drawable.home_sport_btn_05);
				bt_reminder.setTextColor(Color.WHITE);
			} else if (recommendData.getLiveType() == 2) {
				home_sport_time.setText(AppUtils.formatTimeRange(recommendData.getStartTime(), recommendData.getEndTime()));
				bt_reminder.setText(context.getResources().getString(R.string.home_book_tixing));
				bt_reminder.setBackgroundResource(R.drawable.home_sport_clock_bg);
				bt_reminder.setTextColor(Color.BLACK);
			}

		} else if (type == 1) {
			homeSportTopLayout.setVisibility(View.GONE);
			homeSportBottomLayout.setVisibility(View.VISIBLE);
			final TextView bt_name = (TextView) sportitem.findViewById(R.id.sport_title);
			final Button bt_type = (Button) sportitem.findViewById(R.id.sport_type);
			final TextView bt_time = (TextView) sportitem.findViewById(R.id.sport_time);
			bt_name.setText("【" + recommendData.getMatchType() + "】" + recommendData.getTitle());
			// In the bottom row, the clock image is hidden for live items and shown for previews,
			// so a reminder can only be set on a preview.
			if (recommendData.getLiveType() == 1) {
				bt_time.setText(AppUtils.formatLiveTimeRange(recommendData.getStartTime(), recommendData.getEndTime()));
				bt_type.setText(context.getResources().getString(R.string.home_live));
				bt_type.setTextColor(Color.WHITE);
				bt_type.setBackgroundResource(R.drawable.live_tvshow_item_tv_bg);
				homeSportBottomLayout.setBackgroundColor(Color.WHITE);
				clockImage.setVisibility(View.INVISIBLE);
			} else if (recommendData.getLiveType() == 2) {
				bt_time.setText(AppUtils.formatTimeRange(recommendData.getStartTime(), recommendData.getEndTime()));
				bt_type.setText(context.getResources().getString(R.string.home_yugao));
				bt_type.setBackgroundResource(R.drawable.home_sport_tag02);
				bt_type.setTextColor(Color.LTGRAY);
				clockImage.setVisibility(View.VISIBLE);
			}
		}
	}

	public void bindRecommendArea(View recommendarea, final RecommendArea recommendArea) {
		// Slot index 1 is the main recommendation; it can be null, in which case bindHolders
		// leaves slot 0 as laid out.
		final RecommendData recommendData = findCurrentData(recommendArea.getData(), 1);
		if (recommendData != null) {
			// The area name is set only on the main item; bindHolders copies it to the other slots
			// from there.
			recommendData.setAreaName(recommendArea.getAreaName());
		}
		ArrayList<RecommendData> recommendDatas = new ArrayList<RecommendData>();
		// Indices 2 to 7 always add six entries, including nulls, so list position i maps to slot
		// index i+2. Example: with no program at index 4, entry 2 is null and holder 3 is left
		// untouched.
		for (int index = 2; index < 8; index++) {
			recommendDatas.add(findCurrentData(recommendArea.getData(), index));
		}
		Logger.info(tag, "size---->" + recommendDatas.size());
		bindHolders(recommendarea, recommendData, recommendDatas, inflater);
		StringBuffer strBuffer = new StringBuffer();
		if (recommendArea != null && recommendArea.getData().size() > 0) {
			for (int i = 0; i < recommendArea.getData().size(); i++) {
				strBuffer.append(recommendArea.getData().get(i).getRecommendid() + ",");
			}
			strBuffer.toString().substring(0, strBuffer.toString().length() - 1);
		}
		final MyGridView gv = (MyGridView) recommendarea.findViewById(R.id.recommend_grid);
		// The grid shows the first child's data, and RecommendItemClickListener indexes that same
		// list by grid position, so both must stay on the same list.
		gv.setAdapter(new RecommendGridAdapter(context, recommendArea.getChildren().get(0).getData()));
		gv.setOnItemClickListener(new RecommendItemClickListener(this, recommendArea));
	}

	public void bindHolders(View recommendArea, final RecommendData recommendData, final List<RecommendData> recommendDatas, LayoutInflater inflater) {

		// Holders are taken from include ids 0 to 6, in the order that matches the slot numbers.
		itemHolders = new VideoItemHolder[7];
		itemHolders[0] = bindItemHolder(recommendArea, R.id.home_include0);
		itemHolders[1] = bindItemHolder(recommendArea, R.id.home_include1);
		itemHolders[2] = bindItemHolder(recommendArea, R.id.home_include2);
		itemHolders[3] = bindItemHolder(recommendArea, R.id.home_include3);
		itemHolders[4] = bindItemHolder(recommendArea, R.id.home_include4);
		itemHolders[5] = bindItemHolder(recommendArea, R.id.home_include5);
		itemHolders[6] = bindItemHolder(recommendArea, R.id.home_include6);

		// A null main item leaves slot 0's views and click handling as they already were.
		if (recommendData != null) {
			itemHolders[0].getCover().setImage(recommendData.getCover());
			itemHolders[0].getDuration().setText(recommendData.getTitle());
			itemHolders[0].getDuration().setMaxEms(10);
			itemHolders[0].getTitle().setText(recommendData.getPlayCount() + "");
			itemHolders[0].getTitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_count_icon01), null, null, null);

			if (recommendData.getLiveType() == 1) {
				itemHolders[0].getSubtitle().setText(AppUtils.formatLiveTimeRange(recommendData.getStartTime(), recommendData.getEndTime()));
				itemHolders[0].getSubtitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_time_icon01), null, null, null);
				itemHolders[0].getActionButton().setText(context.getResources().getString(R.string.home_live));
				itemHolders[0].getActionButton().setBackgroundResource(R.drawable.home_recomment_btn_01);
				// The badge thumbnail is shown only for live items with a non-empty icon;
				// otherwise its visibility is not changed here.
				if (recommendData.getIcon() != null && !recommendData.getIcon().equals("")) {
					itemHolders[0].getThumbnail().setVisibility(View.VISIBLE);
					itemHolders[0].getThumbnail().setImage(recommendData.getIcon());
				}
			} else if (recommendData.getLiveType() == 2) {
				itemHolders[0].getSubtitle().setText(AppUtils.formatTimeRange(recommendData.getStartTime(), recommendData.getEndTime()));
				itemHolders[0].getSubtitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_time_icon01), null, null, null);
				itemHolders[0].getActionButton().setText(context.getResources().getString(R.string.home_yugao));
				itemHolders[0].getActionButton().setBackgroundResource(R.drawable.home_recommend_btn_04);
				itemHolders[0].getThumbnail().setVisibility(View.INVISIBLE);
			} else {
				itemHolders[0].getSubtitle().setText(AppUtils.formatTimeRange(recommendData.getStartTime(), recommendData.getEndTime()));
				itemHolders[0].getSubtitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_time_icon01), null, null, null);
				itemHolders[0].getActionButton().setText(context.getResources().getString(R.string.home_backsee));
				itemHolders[0].getActionButton().setBackgroundResource(R.drawable.home_recommend_btn_04);
				itemHolders[0].getThumbnail().setVisibility(View.INVISIBLE);
			}
			// The listener gets the recommend id and slot position 0; the other slots pass their
			// own position, 1 to 6.
			itemHolders[0].getCover().setOnClickListener(new LiveBookClickListener(this, recommendData, 10033, recommendData.getRecommendid(), 0));
		}

		// The i < 6 bound keeps within holders 1 to 6; null entries are skipped so their slots
		// keep their previous content.
		for (int i = 0; i < recommendDatas.size() && i < 6; i++) {
			if (recommendDatas.get(i) != null) {
				// 其他6
				itemHolders[i + 1].getDuration().setText(recommendDatas.get(i).getTitle());
				itemHolders[i + 1].getTitle().setText(recommendDatas.get(i).getPlayCount() + "");
				itemHolders[i + 1].getTitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_count_icon01), null, null, null);
				itemHolders[i + 1].getCover().setImage(recommendDatas.get(i).getCover());

				if (recommendDatas.get(i).getLiveType() == 1) {
					itemHolders[i + 1].getSubtitle().setText(AppUtils.formatLiveTimeRange(recommendDatas.get(i).getStartTime(), recommendDatas.get(i).getEndTime()));
					itemHolders[i + 1].getSubtitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_time_icon01), null, null, null);
					itemHolders[i + 1].getActionButton().setText(context.getResources().getString(R.string.home_live));
					itemHolders[i + 1].getActionButton().setBackgroundResource(R.drawable.home_recomment_btn_01);
					if (recommendDatas.get(i).getIcon() != null && !recommendDatas.get(i).getIcon().equals("")) {
						itemHolders[i + 1].getThumbnail().setVisibility(View.VISIBLE);
						itemHolders[i + 1].getThumbnail().setImage(recommendDatas.get(i).getIcon());
					}

				} else if (recommendDatas.get(i).getLiveType() == 2) {
					itemHolders[i + 1].getSubtitle().setText(AppUtils.formatTimeRange(recommendDatas.get(i).getStartTime(), recommendDatas.get(i).getEndTime()));
					itemHolders[i + 1].getSubtitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_time_icon01), null, null, null);
					itemHolders[i + 1].getActionButton().setText(context.getResources().getString(R.string.home_yugao));
					itemHolders[i + 1].getActionButton().setBackgroundResource(R.drawable.home_recommend_btn_04);
					itemHolders[i + 1].getThumbnail().setVisibility(View.INVISIBLE);
				} else {
					itemHolders[i + 1].getSubtitle().setText(AppUtils.formatTimeRange(recommendDatas.get(i).getStartTime(), recommendDatas.get(i).getEndTime()));
					itemHolders[i + 1].getSubtitle().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.home_recomment_time_icon01), null, null, null);
					itemHolders[i + 1].getActionButton().setText(context.getResources().getString(R.string.home_backsee));
					itemHolders[i + 1].getActionButton().setBackgroundResource(R.drawable.home_recommend_btn_04);
					itemHolders[i + 1].getThumbnail().setVisibility(View.INVISIBLE);
				}

				// Other slots inherit the area name only when the main item exists and carries
				// one.
				if (recommendData != null && !TextUtils.isEmpty(recommendData.getAreaName())) {
					recommendDatas.get(i).setAreaName(recommendData.getAreaName());
				}
				itemHolders[i + 1].getCover().setOnClickListener(
						new LiveBookClickListener(this, recommendDatas.get(i), 10033, recommendDatas.get(i).getRecommendid(), i + 1));
			}
		}

	}

	/**
	 * 说明：bindVarietyGrid 到时绑定时进行时间判断进行更新
	 */
	public void bindVarietyGrid(View recommendArea, final RecommendArea recommendArea2) {
		// Keeps up to six live or preview programs; replays are not shown in this grid.
		ArrayList<RecommendData> recommendData = filterLiveItems(recommendArea2.getData(), 6, -1);
		// 处理完成后直接到GridView进行处理
		final MyGridView mygv = (MyGridView) recommendArea.findViewById(R.id.variety_grid);
		// 设置selector
		mygv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Collects the positions, within the filtered list, of previews that already have a stored
		// reminder, so the adapter can mark them.
		final ArrayList<Integer> reminders = new ArrayList<Integer>();
		for (int i = 0; i < recommendData.size(); i++) {
			// 判断当前节目的预约状态
			final String name = recommendData.get(i).getStartTime() + "直播：" + recommendData.get(i).getTitle();
			// 判断闹钟状态时否弹出来
			if (recommendData.get(i).getLiveType() == 2 && MessageDao.isMessageExists(context, name, recommendData.get(i).getLiveId())) {
				reminders.add(i);
			}
		}
		mygv.setAdapter(new VarietyAdapter2(context, recommendData, reminders, recommendArea2.getAreaName()));
	}

	/**
	 * 绑定体育直播列表
	 */
	@SuppressLint("ResourceAsColor")
	public void bindSportList(View recommendArea, final RecommendArea recommendArea2) {
		// Up to three top-style matchup rows come from the area's own data, followed by up to four
		// list-style rows from the first child's data, appended to sport_parent in that order.
		ArrayList<RecommendData> recommendDatas = filterLiveItems(recommendArea2.getData(), 3, -1);
		// 体育直播内容
		final ArrayList<RecommendData> sports = filterLiveItems(recommendArea2.getChildren().get(0).getData(), 4, -1);
		LinearLayout sportlist = (LinearLayout) recommendArea.findViewById(R.id.sport_parent);

		for (int i = 0; i < recommendDatas.size(); i++) {
			// 状态的判断 到直播的时间段内 "进入直播" 不到直播的时间段内 预约提醒
			final View sportitem = View.inflate(context, R.layout.fragment_recommend_new0_sport_item, null);
			// 动态添加控件
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The reminder view is looked up before binding because bindSportItem writes the live
			// or preview state into it.
			final TextView bt_reminder = (TextView) sportitem.findViewById(R.id.home_sport_enter_live);
			// 创建节目表内容
			bindSportItem(sportitem, recommendDatas.get(i), 0, bt_reminder, null);
			// 直接添加在LinearLayout的当前
			sportlist.addView(sportitem, lp);
			// 对当前的数据设置区域的名字
			recommendDatas.get(i).setAreaName(recommendArea2.getAreaName());
			// Reminder key built the same way as in showReminderText, so the outer test and the
			// one inside it agree.
			final String name = recommendDatas.get(i).getStartTime() + "直播：" + recommendDatas.get(i).getTitle();
			// 判断闹钟状态时否弹出来
			if (recommendDatas.get(i).getLiveType() == 2 && MessageDao.isMessageExists(context, name, recommendDatas.get(i).getLiveId())) {
				showReminderText(sportitem, bt_reminder, recommendDatas.get(i));
			}
			// The row and its reminder view are both passed to the listener, along with the item
			// that now carries the area name.
			sportitem.setOnClickListener(new LiveBookClickListener(this, recommendDatas.get(i), 10035, sportitem, bt_reminder));

		}

		for (int i = 0; i < sports.size(); i++) {
			final View sportitem = View.inflate(context, R.layout.fragment_recommend_new0_sport_item, null);
			// List-style rows use the clock image instead of the text button as their reminder
			// view.
			final ImageView bt_reminder = (ImageView) sportitem.findViewById(R.id.sport_clock_bt);
			// 动态添加控件
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 创建节目表内容
			bindSportItem(sportitem, sports.get(i), 1, null, bt_reminder);
			// 直接添加在LinearLayout的当前 布局
			sportlist.addView(sportitem, lp);
			// 对当前的数据设置区域的名字
			sports.get(i).setAreaName(recommendArea2.getAreaName());
			final String name = sports.get(i).getStartTime() + "直播：" + sports.get(i).getTitle();
			// 判断闹钟状态时否弹出来
			if (sports.get(i).getLiveType() == 2 && MessageDao.isMessageExists(context, name, sports.get(i).getLiveId())) {
				showReminderIcon(sportitem, bt_reminder, sports.get(i));
			}
			// Uses the same event code as the matchup rows, with the clock image as the reminder
			// view.
			sportitem.setOnClickListener(new LiveBookClickListener(this, sports.get(i), 10035, sportitem, bt_reminder));

		}

	}
}
