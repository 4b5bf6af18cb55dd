/*
 * Shows an info home screen with a title bar, a horizontal tab strip built from InfoTitle entries,
 * and a content area. The content area holds either a paged list of Info items or a ViewPager of
 * InfoEntity fragments. Loading is driven by empty messages 1 to 4 sent to an InfoHomeHandler. The
 * public methods setInfoPage, showTitles, appendInfos and showStaticPages take loaded data and
 * rebuild the views, sharing pageNum, infos, entities, clickType and clickParam with the click and
 * scroll callbacks. Tapping a list row resolves a tab type and opens a detail screen when the
 * product is free or the login check passes.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.InfoFragmentAdapter;
import com.zalvafen.video.hsyl.adapter.InfoListAdapter;
import com.zalvafen.video.hsyl.beans.Info;
import com.zalvafen.video.hsyl.beans.InfoEntity;
import com.zalvafen.video.hsyl.beans.InfoPage;
import com.zalvafen.video.hsyl.beans.InfoTitle;
import com.zalvafen.video.hsyl.beans.JsonPath;
import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ChildClickListener;
import com.zalvafen.video.hsyl.view.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class InfoHomeActivity extends BaseActivity implements
        android.support.v4.view.ViewPager.OnPageChangeListener, View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private TextView backBtn;
    private TextView titleText;
    private ImageButton refreshButton;

    MyHorizontalScrollView titleScroll;

    /**
     * One InfoTabClickListener per title item, passed to titleScroll alongside titleItems.
     */
    private List<ChildClickListener> titleViews = new ArrayList<ChildClickListener>();
    String clickParam;
    /**
     * Set from the first title only when its click type is 1, and stays -1 before that. Refresh
     * sends message 1 when it is 1 and message 3 otherwise.
     */
    int clickType = -1;
    LinearLayout contentLayout;
    ListView infoListView;
    ViewPager staticPager;
    TextView pageIndicator;
    InfoListAdapter infoAdapter;
    View footerView;
    private InfoFragmentAdapter fragmentAdapter;
    public static boolean isForeground = false;

    Handler handler;

    String path;

    List<InfoTitle> titles = new ArrayList<InfoTitle>();

    List<InfoEntity> entities = new ArrayList<InfoEntity>();

    List<Info> infos = new ArrayList<Info>();
    /**
     * List page to request. It starts at 1, is reset to 1 by showTitles and by refresh, and goes
     * up by one each time the list settles at its bottom.
     */
    int pageNum = 1;
    /**
     * Starts true, and canLoadMore returns it.
     */
    private boolean hasMore = true;
    View staticView = null;
    /**
     * Holds -1 until appendInfos records the total size reported with a page.
     */
    int totalCount = -1;
    /**
     * Path of the first entry of the accepted InfoPage.
     */
    String firstPath = null;
    private InfoPage infoPage = null;
    private RelativeLayout navLayout = null;
    /**
     * Click param of the first title when that title is not of type 1, set before message 3 is
     * sent.
     */
    String firstClickParam = null;

    ArrayList<TitleItemBeans> titleItems = new ArrayList<TitleItemBeans>();

    /**
     * Turns each InfoTitle into a TitleItemBeans with the same name, click type and click param, a
     * sortId equal to its index, and type 2 for the first item and 0 for the rest. For example,
     * three titles give types 2, 0, 0 and sortIds 0, 1, 2. A null or empty list changes nothing,
     * and any exception is printed and swallowed, leaving the strip as it was.
     */
    private void buildTitleNav(List<InfoTitle> t) {

        try {
            if (t != null && t.size() > 0) {

                ArrayList<TitleItemBeans> titleList = new ArrayList<TitleItemBeans>();
                for (int i = 0; i < t.size(); i++) {

                    InfoTitle info = t.get(i);
                    TitleItemBeans item = new TitleItemBeans();
                    item.setName(info.getTitle());
                    item.setClickType(info.getClickType());
                    item.setClickParam(info.getClickParam());
                    item.setSortId(i);
                    if (0 == i) {
                        item.setType(2);
                    } else {
                        item.setType(0);
                    }
                    titleList.add(item);

                }
                titleItems.clear();
                titleItems.addAll(titleList);

                // Runs after titleItems is filled, since it makes one listener per item.
                createTitleViews();
                titleScroll.setTitleItems(titleItems);
                titleScroll.setItemClickListener(titleViews);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindViews() {
        backBtn = (TextView) findViewById(R.id.title_back_btn);
        titleText = (TextView) findViewById(R.id.ty_title_tv);
        refreshButton = (ImageButton) findViewById(R.id.btn_refresh);
        contentLayout = (LinearLayout) findViewById(R.id.layout_info_home_content);
        navLayout = (RelativeLayout) findViewById(R.id.info_nav);
        titleScroll = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView1);
    }

    /**
     * Title text and path come from intent extras only when they are non-empty. Otherwise the
     * layout's title stays and path keeps its last value, null at first.
     */
    private void initData() {
        titleScroll.setBackground(R.drawable.transparent);
        titleScroll.setTextColor(0xff666666);
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("title"))) {
            titleText.setText(this.getIntent().getStringExtra("title"));
        }
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("path"))) {
            path = this.getIntent().getStringExtra("path");
        }
        // Message 4 is sent last, after path is set.
        handler.sendEmptyMessage(4);
    }

    private void bindListeners() {
        refreshButton.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    private void initHandler() {

        handler = new InfoHomeHandler(this);

    }

    @Override
    protected void initLogTag() {
        tag = InfoHomeActivity.class.getSimpleName();
    }

    /**
     * Accepts a page only when it has at least one data entry: it stores the page, takes firstPath
     * from that first entry and sends message 2. A null or empty page is ignored and sends
     * nothing.
     */
    public void setInfoPage(InfoPage infoPage) {

        if (null != infoPage && null != infoPage.getData() && infoPage.getData().size() > 0) {
            this.infoPage = infoPage;
            firstPath = infoPage.getData().get(0).getPath();
            handler.sendEmptyMessage(2);

        }
    }

    /**
     * Rebuilds the content area as a fragment ViewPager for the given entities, and null or empty
     * input leaves the current content alone. clearFragments is called on the previous adapter
     * before a new one is made, and the page listener is set before the adapter. The counter shows
     * the current item plus one over the count, so four entities show 1/4.
     */
    public void showStaticPages(List<InfoEntity> entities) {
        if (entities != null && entities.size() > 0) {

            if (null != fragmentAdapter) {
                fragmentAdapter.clearFragments();
            }

            // Replaced by the passed list so onPageSelected counts the new pages.
            this.entities = entities;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            LayoutInflater inflater = LayoutInflater.from(getBaseContext());
            fragmentAdapter = new InfoFragmentAdapter(this.getSupportFragmentManager(), entities);
            contentLayout.removeAllViews();
            staticView = inflater.inflate(R.layout.info_static_layout, null);
            staticPager = (ViewPager) staticView.findViewById(R.id.info_view_pager);
            pageIndicator = (TextView) staticView.findViewById(R.id.info_page);
            contentLayout.addView(staticView, params);
            staticPager.setOnPageChangeListener(this);
            staticPager.setAdapter(fragmentAdapter);

            pageIndicator.setText((staticPager.getCurrentItem() + 1) + "/" + this.entities.size());

        }

    }

    /**
     * Records totalSize even when the list is empty, then appends the new items. When the
     * accumulated count equals totalSize the footer row is removed: with a total of 25 and pages
     * of 10, the third call reaches 25. The adapter is created on the first non-empty call after
     * showTitles reset it, and is only notified after that.
     */
    public void appendInfos(List<Info> infos, int totalSize) {
        totalCount = totalSize;
        if (infos != null && infos.size() > 0) {
            if (this.infos != null) {
                this.infos.addAll(infos);
            }
            if (null == this.infos || (null != this.infos && this.infos.size() == totalSize)) {
                infoListView.removeFooterView(footerView);
            }
            if (infoAdapter == null) {

                infoAdapter = new InfoListAdapter(this.infos, this.getBaseContext());
                infoListView.setAdapter(infoAdapter);
            } else {
                infoAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Shows or hides the nav bar according to showNav, then, for a non-empty list, rebuilds the
     * tab strip and highlights its first tab. The content area, pageNum, infos, entities and
     * infoAdapter are all reset so the first tab's content starts fresh. A first tab of click type
     * 1 gets a list view with item and scroll listeners, followed by message 1. Any other type
     * stores its click param and sends message 3. An empty list only changes visibility.
     */
    public void showTitles(List<InfoTitle> t, boolean showNav) {

        if (!showNav) {
            navLayout.setVisibility(View.GONE);
        } else {
            navLayout.setVisibility(View.VISIBLE);
        }
        if (t != null && t.size() > 0) {
            titles = t;

            buildTitleNav(titles);
            if (titles != null && titles.size() > 0) {

                // The first child of the strip's container is cast to TextView and shown selected
                // in white.
                TextView tv = (TextView) titleScroll.getContainer().getChildAt(0);

                tv.setSelected(true);
                tv.setTextColor(0xffffffff);
                contentLayout.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                pageNum = 1;
                infos.clear();
                entities.clear();
                // Cleared so appendInfos builds a new adapter for the newly inflated list view.
                infoAdapter = null;
                if (1 == titles.get(0).getClickType()) {
                    staticView = inflater.inflate(R.layout.info_listview_layout, null);

                    infoListView = (ListView) staticView.findViewById(R.id.info_list);
                    infoListView.setOnItemClickListener(this);
                    infoListView.setOnScrollListener(this);

                    contentLayout.addView(staticView, params);
                    clickParam = titles.get(0).getClickParam();
                    clickType = titles.get(0).getClickType();

                    handler.sendEmptyMessage(1);
                } else {
                    firstClickParam = titles.get(0).getClickParam();
                    handler.sendEmptyMessage(3);

                }
            }

        }

    }

    /**
     * Appends one InfoTabClickListener for each entry in titleItems to titleViews and returns that
     * same list.
     */
    public List<ChildClickListener> createTitleViews() {
        for (int i = 0; i < titleItems.size(); i++) {
            InfoTabClickListener infoTabClickListener = new InfoTabClickListener(this);
            this.titleViews.add(infoTabClickListener);

        }

        return this.titleViews;
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("memory", "total:" + Runtime.getRuntime().totalMemory() + "freeMomory:"
                + Runtime.getRuntime().freeMemory());
        switch (v.getId()) {
            // Refresh does nothing until titles are loaded. For a type 1 tab it restarts the list
            // at page 1 with message 1; otherwise it clears the entities and sends message 3.
            case R.id.btn_refresh:
                if (titles != null && titles.size() > 0) {
                    if (1 == clickType) {
                        pageNum = 1;
                        infos.clear();
                        handler.sendEmptyMessage(1);
                    } else {
                        entities.clear();
                        handler.sendEmptyMessage(3);
                    }
                }
                break;
            case R.id.title_back_btn:
                System.gc();
                Logger.debug("memory",
                        "InfoHomeActivity total:" + Runtime.getRuntime().totalMemory()
                                + " freeMomory:" + Runtime.getRuntime().freeMemory());
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_home_regular_layout);
        bindViews();
        initHandler();
        bindListeners();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
        // The footer row comes after the last item and opens nothing.
        if (position >= infos.size()) {
            return;
        }
        // getCategoryId is parsed with Integer.parseInt, which throws NumberFormatException on a
        // non-numeric id. The parsed id and the content type pick the tab type.
        final int tabType = RecommendViewUtil.resolveTabIndex(
                Integer.parseInt(infos.get(position).getCategoryId()), infos.get(position)
                        .getContentType());
        // Only clicks from the info_list view are handled.
        switch (view.getId()) {
        // 跳转详情页面
            case R.id.info_list:
                // Only tab types 0, 3, 4, 5 and 6 open the detail page. Each needs a free product
                // id or AppUtils.checkLogin, and silently does nothing otherwise.
                switch (tabType) {
                    case 0:
                        if (FreeProductIdDao
                                .hasFreeProduct(InfoHomeActivity.this, infos.get(position)
                                        .getProductId()) || AppUtils.checkLogin(this)) {

                            Intent intent = new Intent(this, VideoDetailNewActivity.class);

                            intent.putExtra("contentId", infos.get(position)
                                    .getContentId());

                            // In this branch the expression yields 0, the same as tabType.
                            intent.putExtra("clickParam",
                                    tabType == 0 ? 0 : tabType);
                            Bundle bundle = new Bundle();
                            // Every branch that opens a screen, the news one included, adds
                            // auth_action set to play_video.
                            bundle.putString("auth_action", "play_video");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (FreeProductIdDao
                                .hasFreeProduct(InfoHomeActivity.this, infos.get(position)
                                        .getProductId()) || AppUtils.checkLogin(this)) {

                            Intent intent = new Intent(this, VideoDetailNewActivity.class);

                            intent.putExtra("contentId", infos.get(position)
                                    .getContentId());

                            intent.putExtra("clickParam", tabType);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("auth_action", "play_video");
                            intent.putExtras(bundle1);
                            startActivity(intent);

                        }
                        break;
                    case 4:
                        if (FreeProductIdDao
                                .hasFreeProduct(InfoHomeActivity.this, infos.get(position)
                                        .getProductId()) || AppUtils.checkLogin(this)) {

                            Intent intent = new Intent(this, VideoDetailNewActivity.class);

                            intent.putExtra("contentId", infos.get(position)
                                    .getContentId());
                            intent.putExtra("clickParam", tabType);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("auth_action", "play_video");
                            intent.putExtras(bundle2);
                            startActivity(intent);

                        }
                        break;
                    case 5:
                        if (FreeProductIdDao
                                .hasFreeProduct(InfoHomeActivity.this, infos.get(position)
                                        .getProductId()) || AppUtils.checkLogin(this)) {

                            // A news item (type 5) opens the news detail.
                            Intent intent = new Intent(this, ZiXunDetailActivity.class);

                            // Unlike the video branches, the news branch sends no clickParam.
                            intent.putExtra("contentId", infos.get(position)
                                    .getContentId());
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("auth_action", "play_video");
                            intent.putExtras(bundle3);
                            startActivity(intent);

                        }
                        break;
                    case 6:
                        if (FreeProductIdDao
                                .hasFreeProduct(InfoHomeActivity.this, infos.get(position)
                                        .getProductId()) || AppUtils.checkLogin(this)) {

                            Intent intent = new Intent(this, VideoDetailNewActivity.class);
                            intent.putExtra("contentId", infos.get(position)
                                    .getContentId());

                            intent.putExtra("clickParam", tabType);
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("auth_action", "play_video");
                            intent.putExtras(bundle4);
                            startActivity(intent);

                        }
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Shows position plus one over the entity count, so index 2 of four pages shows 3/4.
        pageIndicator.setText((position + 1) + "/" + entities.size());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停止在列表底部时加载下一页
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            // Fires each time scrolling stops with the last row visible, footer included; with 11
            // rows that is position 10. pageNum is advanced before message 1 is sent, so it
            // already holds the next page.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                pageNum++;
                handler.sendEmptyMessage(1);

            }
        }

    }
}
