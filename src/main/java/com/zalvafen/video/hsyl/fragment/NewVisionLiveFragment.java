package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.IntListener;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;

/**
 * One page of the live info pager: the shows of one tab, a row each with time, title and state
 * (live, replay, or for a coming show its reminder). Tapping a coming show books or cancels its
 * reminder; tapping any other show opens it.
 */
public class NewVisionLiveFragment extends Fragment {

	protected static String TAG = NewVisionLiveFragment.class.getSimpleName();

	private ArrayList<RecommendData> items;
	BundleListener bundleListener;
	private IntListener itemListener;
	private Context context;

	public void setData(ArrayList<RecommendData> items, BundleListener bundleListener, IntListener itemListener,
			Context context) {
		this.items = items;
		this.bundleListener = bundleListener;
		this.itemListener = itemListener;
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		if (items == null) {
			return root;
		}
		NewVisionItemClickListener click = new NewVisionItemClickListener(this);
		float density = AppUtils.getScreenDensity(getActivity());
		int padding = (int) (8 * density);
		for (RecommendData item : items) {
			item.setLiveType(AppUtils.getLiveState(item.getStartTime(), item.getEndTime()));
			LinearLayout row = new LinearLayout(getActivity());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);

			TextView time = new TextView(getActivity());
			time.setTextColor(Color.GRAY);
			time.setText(AppUtils.formatTimeRange(item.getStartTime(), item.getEndTime()));
			row.addView(time);

			TextView title = new TextView(getActivity());
			title.setTextColor(Color.BLACK);
			title.setSingleLine(true);
			title.setPadding(padding, 0, padding, 0);
			title.setText(item.getTitle());
			row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

			TextView status = new TextView(getActivity());
			status.setId(R.id.fragment_nv_live_info_status);
			status.setTextColor(Color.rgb(195, 82, 75));
			status.setText(statusText(getActivity(), item));
			row.addView(status);

			row.setTag(AppUtils.toBundle(item));
			row.setOnClickListener(click);
			root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (56 * density)));
		}
		return root;
	}

	/**
	 * Books the coming show of bundle ("data") for a reminder, or cancels its reminder when one is
	 * booked, and shows the new state in statusView.
	 */
	static void updateLiveStatus(NewVisionLiveFragment fragment, Bundle bundle, TextView statusView) {
		Context context = fragment.getActivity();
		RecommendData data = bundle.getParcelable("data");
		if (data == null) {
			return;
		}
		if (isReminded(context, data)) {
			AppUtils.cancelReminder(context, data);
		} else {
			AppUtils.addLiveRemind(context, data);
		}
		if (statusView != null) {
			statusView.setText(statusText(context, data));
		}
	}

	private static boolean isReminded(Context context, RecommendData data) {
		return MessageDao.isMessageExists(context, data.getStartTime() + "直播：" + data.getTitle(),
				data.getLiveId());
	}

	/** "直播", "回看", or for a coming show "预约" / the cancel text when it is booked. */
	private static String statusText(Context context, RecommendData data) {
		switch (data.getLiveType()) {
		case 1:
			return context.getString(R.string.home_live);
		case 0:
			return context.getString(R.string.home_backsee);
		case 2:
			return isReminded(context, data) ? context.getString(R.string.new_vision_remove_remind)
					: context.getString(R.string.home_book_tixing);
		default:
			return "";
		}
	}
}
