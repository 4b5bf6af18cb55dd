/*
 * Expandable list adapter that shows one group per province and a single child per group. The
 * child is a TableLayout grid of the province's city names. The grid's column count comes from the
 * screen width and is adjusted for a few named provinces. Each cell gets its list index as its
 * view id and a CityClickListener, which reads that id to find the city. CityTableHolder caches
 * the table so recycled child views can be rebuilt in place.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.Province;
import com.zalvafen.video.hsyl.beans.Province.CityBeans;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

public class CityExpandableAdapter extends BaseExpandableListAdapter {
	Context context;
	List<Province> provinces;

	public CityExpandableAdapter(Context context, List<Province> provinces) {
		super();
		this.context = context;
		this.provinces = provinces;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has only one child (see getChildrenCount), and that child shows the whole
		// city list, so childPosition is not used.
		return provinces.get(groupPosition).getList_citys();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CityTableHolder tableHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_tablayout, null);
			tableHolder = new CityTableHolder();
			tableHolder.table = (TableLayout) convertView
					.findViewById(R.id.live_tablelayout);
			convertView.setTag(tableHolder);
		} else {
			tableHolder = (CityTableHolder) convertView.getTag();
		}
		// A recycled view may still hold the rows of another province, so the table is emptied
		// before it is filled again.
		tableHolder.table.removeAllViews();
		tableHolder.table.setBackgroundColor(context.getResources().getColor(
				R.color.whitesmoke));

		List<CityBeans> citys = provinces.get(groupPosition).getList_citys();
		String province = provinces.get(groupPosition).getProvince();
		int width = AppUtils.getScreenWidth(context);
		// Allows about 98 px per column, with a floor of 6. For example, width 720 gives 720/98 =
		// 7 columns, while width 480 gives 4, which is not above 5, so 6 columns are used.
		int cols = width / 98 > 5 ? width / 98 : 6;
		// Three provinces, compared by their Chinese names, get fewer columns. The first loses one
		// and the other two lose two, so 7 columns become 6 or 5.
		if (province.equals("黑龙江")) {
			cols -= 1;
		} else if (province.equals("新疆") || province.equals("内蒙古")) {
			cols -= 2;
		}
		// This is the ceiling of size/cols, with at least one row. For example, 13 cities in 6
		// columns gives 13/6 = 2 with remainder 1, so 3 rows. An empty list still produces one row
		// of hidden cells.
		int rows = citys.size() < cols ? 1 : citys.size() % cols == 0 ? citys
				.size() / cols : citys.size() / cols + 1;
		for (int i = 0; i < rows; i++) {
			TableRow tableRow = new TableRow(context);
			tableRow.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
			tableRow.setGravity(Gravity.CENTER);
			tableRow.setPadding(5, 0, 0, 0);
			for (int j = 0; j < cols; j++) {
				View v = LayoutInflater.from(context).inflate(
						R.layout.citylist_gv_item, null);
				v.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT, 1.0f));
				TextView tv = (TextView) v
						.findViewById(R.id.tv_citylist_gv_item);

				// Row-major index: in row 1 of a 6-column grid, cell j maps to city 6 + j.
				int position = cols * i + j;
				if (position < citys.size()) {
					tv.setText(citys.get(position).getName());
				} else {
					// Cells past the end stay in the row as INVISIBLE rather than GONE, so the
					// columns of the last row line up with the rows above.
					tv.setVisibility(View.INVISIBLE);
				}
				// CityClickListener reads this id as the index into citys.
				tv.setId(position);
				tv.setOnClickListener(new CityClickListener(this, citys));
				tableRow.addView(v);
			}
			tableHolder.table.addView(tableRow);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The whole city grid is drawn as one child view.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return provinces.get(groupPosition).getInitial() + "  "
				+ provinces.get(groupPosition).getProvince();
	}

	@Override
	public int getGroupCount() {
		return provinces.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.citylist_group, null);
		}
		TextView tv = (TextView) v.findViewById(R.id.tv_citylist_gv_item);
		tv.setText(getGroup(groupPosition).toString());
		v.setClickable(false);// 此处一定要设置： 避免响应子条目的点击事件

		ImageView iv = (ImageView) v.findViewById(R.id.im_fold);
		// The arrow icon follows the group's expanded state.
		if (isExpanded) {
			iv.setImageResource(R.drawable.city_list_unfold);
		} else {
			iv.setImageResource(R.drawable.city_list_fold);
		}
		return v;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which stay stable while the province list is unchanged.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Selection is off because taps are handled by the per-cell listeners rather than by the
		// list.
		return false;
	}

}
