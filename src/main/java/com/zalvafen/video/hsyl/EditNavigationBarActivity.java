/*
 * Lets the user reorder navigation columns in a drag list and writes the new order through
 * TitleItemDao. loadItems splits the stored items by type: type 2 stays fixed at the front and the
 * first type 3 is kept at the end. Types 0 and 1 go into dragItems after the top and more group
 * headers. saveNavigation rebuilds the full list, numbers sortId by position, returns RESULT_OK
 * and finishes. Back, on its first non-repeated press, saves with a null item.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.db.TitleItemDao;
import com.zalvafen.video.hsyl.view.MyDragListView;
import com.zalvafen.video.hsyl.view.adp.DragListAdapter;

import java.util.ArrayList;

/**
 * 编辑导航栏Activity
 */
public class EditNavigationBarActivity extends BaseActivity {

	/** 拖拽列表控件 */
	private MyDragListView dragListView;

	/** 返回按钮 */
	private Button backButton;
	/** 拖拽列表适配器 */
	private DragListAdapter navAdapter;
	/** “上方”栏item */
	private TitleItemBeans topGroup = new TitleItemBeans();
	/** “下方”栏item */
	private TitleItemBeans moreGroup = new TitleItemBeans();
	/** “上方”下方”栏item集合 */
	private ArrayList<TitleItemBeans> topItems = new ArrayList<TitleItemBeans>();
	/** 栏目项集合 */
	private ArrayList<TitleItemBeans> allItems = new ArrayList<TitleItemBeans>();
	/** 固定item（类型为2） */
	private ArrayList<TitleItemBeans> fixedItems = new ArrayList<TitleItemBeans>();
	/** 特殊item（类型为3） */
	private TitleItemBeans specialItem = new TitleItemBeans();

	ArrayList<TitleItemBeans> dragItems = new ArrayList<TitleItemBeans>();

	/**
	 * Rebuilds allItems in this order: fixed items, then the adapter's rebuilt list, then
	 * specialItem.
	 */
	final void saveNavigation(TitleItemBeans item) {
		allItems.clear();
		for (int i = 0; i < fixedItems.size(); i++) {
			allItems.add(fixedItems.get(i));
		}
		// Only a type-1 item is handed to rebuildWithItem; a null item or one of any other type
		// passes null instead.
		if (item != null && item.getType() == 1) {
			allItems.addAll(((DragListAdapter) dragListView.getAdapter())
					.rebuildWithItem(item));
		} else {
			allItems.addAll(((DragListAdapter) dragListView.getAdapter())
					.rebuildWithItem((TitleItemBeans) null));
		}
		if (specialItem != null) {
			allItems.add(specialItem);
		}
		// sortId follows position. With 2 fixed items, 4 from the adapter and 1 special item, they
		// get 0–1, 2–5 and 6.
		for (int i = 0; i < allItems.size(); i++) {
			allItems.get(i).setSortId(i);
		}

		// The main screen's current title is reset to the home label before returning.
		MainActivity.getInstance().currentTitle = "首页";
		Intent intent = new Intent(EditNavigationBarActivity.this,
				RecommendedActivity.class);
		// The name extra is added only when an item is given; the Back path passes null, so it
		// carries no name.
		if (item != null) {
			intent.putExtra("name", item.getName());
		}
		setResult(RESULT_OK, intent);
		// The items are stored after setResult and before finish.
		TitleItemDao.insertTitleItems(this, allItems);
		finish();
	}

	@Override
	public void initLogTag() {
		tag = EditNavigationBarActivity.class.getSimpleName();
	}

	/**
	 * 加载item项
	 */
	public void loadItems() {
		// fixedItems and dragItems are appended to, never cleared, so this must run only once per
		// activity.
		allItems = TitleItemDao.getAllTitleItems(this);
		// 固定在前端的栏目项（栏目类型为2）
		for (int i = 0; i < allItems.size(); i++) {
			if (allItems.get(i).getType() == 2) {
				fixedItems.add(allItems.get(i));
			}
		}
		// 固定在后端的栏目项（栏目类型为3）
		for (int i = 0; i < allItems.size(); i++) {
			if (allItems.get(i).getType() == 3) {
				specialItem = allItems.get(i);
				break;
			} else {
				specialItem = null;
			}
		}
		topGroup.setName(getResources().getString(
				R.string.horscrollview_edit_groupkey_top));
		moreGroup.setName(getResources().getString(
				R.string.horscrollview_edit_groupkey_more));
		// topItems holds only the two group headers and is handed to setSelected.
		topItems.add(topGroup);
		topItems.add(moreGroup);

		// The drag order becomes: top header, all type-0 items, more header, all type-1 items.
		dragItems.add(topGroup);
		for (int i = 0; i < allItems.size(); i++) {
			if (allItems.get(i).getType() == 0) {
				dragItems.add(allItems.get(i));
			}
		}
		dragItems.add(moreGroup);
		for (int i = 0; i < allItems.size(); i++) {
			if (allItems.get(i).getType() == 1) {
				dragItems.add(allItems.get(i));
			}
		}
	}

	/**
	 * 加载控件，填充数据，及事件绑定
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draglist_activity);
		backButton = (Button) findViewById(R.id.drag_list_back);
		// This must run before the adapter is built, because it fills dragItems.
		loadItems();
		dragListView = (MyDragListView) findViewById(R.id.drag_list);
		navAdapter = new DragListAdapter(this, dragItems);
		navAdapter.setSelected(topItems);
		dragListView.setAdapter(navAdapter);
		dragListView
				.setOnItemClickListener(new EditNavigationBarItemClickListener(
						this));
		backButton.setOnClickListener(new EditNavigationBarClearListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A repeat count of 0 means holding Back saves only once; the event is then consumed
			// by returning true.
			if (event.getRepeatCount() == 0) {
				saveNavigation(null);
				flag = true;
			}
			break;
		}
		return flag ? flag : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
