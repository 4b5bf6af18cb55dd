/*
 * Loads the user's orders and shows them in two lists, monthly purchases and per-item purchases,
 * each with its own empty-state text. onCreate binds the views, then initData creates the lists
 * and adapters once and starts LoadOrderTask. handleOrderResult sorts the returned OrderBean items
 * into the two lists by purchase type and calls refreshViews to fill the adapters and toggle the
 * empty texts. Only the monthly list gets an item click listener, and onDestroy cancels the load
 * task.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.OrderByMonthAdapter;
import com.zalvafen.video.hsyl.adapter.OrderByTimesAdapter;
import com.zalvafen.video.hsyl.beans.OrderEntity;
import com.zalvafen.video.hsyl.beans.OrderEntity.OrderBean;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单查询类
 */
public class OrderActivity extends BaseActivity {

	/** context */
	static Context appContext;

	/** 返回按钮 */
	private Button backButton;

	/** 滑动视图 */
	private ScrollView layoutScroll;

	/** 按月订购无数据提示 */
	private TextView monthEmptyText;

	/** 单次订购无数据提示 */
	private TextView timesEmptyText;

	/** 按月订购列表 */
	private ListView monthList;

	/** 单次订购列表 */
	private ListView timesList;

	/** 月订单列表(数据源) */
	List<OrderBean> monthOrders;

	/** 单片订单列表(数据源) */
	private List<OrderBean> timesOrders;

	/** 月订单适配器 */
	OrderByMonthAdapter monthAdapter;

	/** 单片订单适配器 */
	private OrderByTimesAdapter timesAdapter;

	/** 订单任务 */
	private LoadOrderTask loadTask;

	/**
	 * 处理返回的订单查询数据
	 * 
	 * @param map
	 *            订单列表数据源
	 */
	final void handleOrderResult(Map<String, Object> map) {
		// Expects an OrderEntity under "order", and needs initData to have created both lists
		// first. A null or empty info list adds nothing but still refreshes the views. Items are
		// appended to whatever the lists already hold: purchase type 0 goes to the monthly list, 3
		// to the per-item list, and any other type is dropped.
		OrderEntity orderEntity = (OrderEntity) map.get("order");
		List<OrderBean> orderList = orderEntity.getInfo();
		if (orderList != null && orderList.size() != 0) {
			for (int i = 0; i < orderList.size(); i++) {
				OrderBean order = orderList.get(i);
				if (order.getPurchaseType() == 0) { // 按月订购
					monthOrders.add(order);
				} else if (3 == order.getPurchaseType()) { // 按次数订购
					timesOrders.add(order);
				}
			}
		}
		refreshViews();
	}

	/**
	 * 初始化 UI
	 */
	private void initView() {
		Logger.info(tag, "--> initView()");
		backButton = (Button) findViewById(R.id.order_back);
		layoutScroll = (ScrollView) findViewById(R.id.order_layout_sv);

		monthEmptyText = (TextView) findViewById(R.id.order_by_month_nodata);
		timesEmptyText = (TextView) findViewById(R.id.order_by_times_nodata);

		monthList = (ListView) findViewById(R.id.order_by_month_list);
		timesList = (ListView) findViewById(R.id.order_by_times_list);

		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 刷新视图
	 */
	private void refreshViews() {
		// A non-empty list hides its empty text, hands the list to its adapter, then passes the
		// ListView to AppUtils.setListViewHeight. An empty list only shows the empty text.
		if (timesOrders.size() != 0) {
			timesEmptyText.setVisibility(View.GONE);
			timesAdapter.setOrders(timesOrders);
			AppUtils.setListViewHeight(timesList);
		} else {
			timesEmptyText.setVisibility(View.VISIBLE);
		}

		if (monthOrders.size() != 0) {
			monthEmptyText.setVisibility(View.GONE);
			monthAdapter.setOrders(monthOrders);
			AppUtils.setListViewHeight(monthList);
		} else {
			monthEmptyText.setVisibility(View.VISIBLE);
		}
		// Returns the scroll view to its top after the list contents change.
		layoutScroll.scrollTo(0, 0);
	}

	@Override
	public void initLogTag() {
		tag = OrderActivity.class.getSimpleName();
	}

	/**
	 * 初始化数据资源
	 */
	public void initData() {
		Logger.info(tag, "--> initData()");

		// monthOrders acts as a once-only guard: lists, adapters and the click listener are built
		// on the first call, but every call starts a new LoadOrderTask. initView must run first,
		// since the ListViews are used here.
		if (monthOrders == null) {
			monthOrders = new ArrayList<OrderBean>();
			timesOrders = new ArrayList<OrderBean>();

			monthAdapter = new OrderByMonthAdapter(this);
			timesAdapter = new OrderByTimesAdapter(this);

			monthList.setAdapter(monthAdapter);
			monthList.setOnItemClickListener(new OrderItemClickListener(this));

			timesList.setAdapter(timesAdapter);
		}

		// The task is kept in a field so onDestroy can cancel it.
		loadTask = new LoadOrderTask(this);
		loadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_layout);
		// appContext is static and holds this activity instance until the next onCreate replaces
		// it.
		appContext = this;
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info(tag, "-->onDestroy()");
		// cancel(true) also allows a running task's thread to be interrupted.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(tag, "--> onResume()");
	}
}
