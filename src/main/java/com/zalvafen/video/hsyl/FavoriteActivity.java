/*
 * Shows the user's favorites on two swipeable pages: VoD at index 0 and live at index 1. A sliding
 * indicator sits under the tab labels, and an edit mode lets the user remove entries. onCreate
 * builds the indicator, the two pages and the pager; initViews then wires the buttons and lists,
 * and initData2 starts FavoritesLoadTask. The edit button's label doubles as the edit-mode flag,
 * and currentTab picks which list and adapter each edit or delete action touches. Deletions either
 * go to FavoriteDeleteTask or are applied to the in-memory lists by deleteFavorite, after which
 * both adapters are refreshed.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.FavoriteAdapter;
import com.zalvafen.video.hsyl.adapter.FavoriteAdapter2;
import com.zalvafen.video.hsyl.beans.FavoriteEntity.FavoriteInfo.FavoriteBean;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

  private Button           backButton;
  Button                   editButton;
  TextView                 noDataView;
  ListView                 vodListView;
  ListView                 liveListView;
  private LinearLayout     editLayout;
  private Button           deleteAllButton;
  private Button           deleteSelectedButton;

  private TextView         vodTabView;
  private TextView         liveTabView;

  private ViewPager        viewPager;

  private ImageView        indicatorView;
  private Bitmap           indicatorBitmap;
  private int              screenWidth;
  /**
   * Horizontal gap on each side of the indicator bitmap within one half-screen tab: (screenWidth /
   * 2 - bitmap width) / 2. For example, (720 / 2 - 100) / 2 = 130.
   */
  private int              indicatorOffset;

  /**
   * Index of the page in view: 0 for VoD, 1 for live. It still holds the old index while a tab
   * change is being animated, so it serves as the animation's start position.
   */
  int                      currentTab     = 0;

  FavoriteAdapter2         vodAdapter;
  FavoriteAdapter          liveAdapter;
  Context                  context;

  // comma separated content ids chosen for deletion
  StringBuffer             selectedIds;

  /**
   * deleteFavorite edits these lists in place, and the delete-selected button reads their items'
   * isSelected flags.
   */
  List<FavoriteBean>       vodFavorites;
  List<FavoriteBean>       liveFavorites;

  private LayoutInflater   inflater       = null;
  private View             vodPageView    = null;
  private View             livePageView   = null;
  ArrayList<View>          pageViews;

  // real-time
  ArrayList<LiveScheduleInfo> liveSchedules = new ArrayList<LiveScheduleInfo>();

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Distance between the indicator's positions on neighbouring tabs: two offsets plus the bitmap
    // width, which comes to half the screen width. For example, 2 * 130 + 100 = 360 on a 720-pixel
    // screen.
    int one = this.indicatorOffset * 2 + indicatorBitmap.getWidth();
    // Slides from the old tab's position to the new one, e.g. 0 to 360 when moving from tab 0 to
    // tab 1. setFillAfter keeps the indicator drawn at the end point, because the view itself is
    // never moved.
    TranslateAnimation translateAnimation = new TranslateAnimation(currentTab * one, one * position, 0, 0);
    translateAnimation.setFillAfter(true);
    translateAnimation.setDuration(200);
    indicatorView.startAnimation(translateAnimation);
    // Updated only after the animation is built, since the start position needs the old tab.
    // Resetting edit mode afterwards applies to the newly selected page's adapter.
    currentTab = position;
    resetEditMode();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * Kept so that onDestroy and the back key can cancel whichever background task is still held.
   */
  private FavoritesLoadTask  loadTask;
  private FavoriteDeleteTask deleteTask;

  private void initViews() {
    backButton = (Button) findViewById(R.id.favorite_back);
    editButton = (Button) findViewById(R.id.favorite_clear);

    // These lists live inside the inflated page views, not the activity layout, so onCreate must
    // inflate the pages before this runs.
    vodListView = (ListView) vodPageView.findViewById(R.id.favorite_list0);
    liveListView = (ListView) livePageView.findViewById(R.id.favorite_list1);
    noDataView = (TextView) findViewById(R.id.favorite_nodata);

    editLayout = (LinearLayout) findViewById(R.id.favorite_edit_layout);
    // The edit controls stay hidden until the edit button is pressed.
    editLayout.setVisibility(View.GONE);
    deleteAllButton = (Button) findViewById(R.id.favorite_del_all);
    deleteSelectedButton = (Button) findViewById(R.id.favorite_del_selected);

    vodListView.setOnItemClickListener(new FavoriteListItemClickListener(this));

    liveListView.setOnItemClickListener(new FavoriteSecondListItemClickListener(this));

    backButton.setOnClickListener(this);
    editButton.setOnClickListener(this);
    deleteAllButton.setOnClickListener(this);
    deleteSelectedButton.setOnClickListener(this);

  }

  /**
   * Creates the empty lists and both adapters before FavoritesLoadTask is executed, so the
   * activity's delete and refresh paths find them set.
   */
  private void initData2() {
    Logger.info(tag, "--> initData()");
    vodFavorites = new ArrayList<FavoriteBean>();
    vodAdapter = new FavoriteAdapter2(this);
    liveFavorites = new ArrayList<FavoriteBean>();
    liveAdapter = new FavoriteAdapter(this);
    loadTask = null;
    loadTask = new FavoritesLoadTask(this);
    loadTask.execute();
  }

  /**
   * toggle edit mode
   */
  private void toggleEditMode() {
    // The button label is the only edit-mode state. When it reads the edit title, the current
    // page's adapter goes to mode 1 and the label becomes cancel; otherwise mode 0 is restored and
    // the edit bar hidden. Only the adapter for currentTab changes.
    if (getResources().getString(R.string.title_edit).equals(editButton.getText().toString().trim())) {
      editButton.setText(R.string.title_cancel);
      if (currentTab == 0)
        vodAdapter.setMode(1);
      else
        liveAdapter.setMode(1);
      editLayout.setVisibility(View.VISIBLE);
    } else {
      editButton.setText(R.string.title_edit);
      if (currentTab == 0)
        vodAdapter.setMode(0);
      else
        liveAdapter.setMode(0);
      editLayout.setVisibility(View.GONE);
    }
  }

  /**
   * show the empty state of favorite list
   */
  private void showEmptyState() {
    // Disables the edit button so edit mode cannot be entered while there is nothing to delete.
    noDataView.setVisibility(View.VISIBLE);
    editButton.setText(R.string.title_edit);
    editButton.setEnabled(false);
    editLayout.setVisibility(View.GONE);
  }

  @Override
  public void initLogTag() {
    tag = FavoriteActivity.class.getSimpleName();
  }

  /**
   * Type 0 hands the id to FavoriteDeleteTask. Type 1 applies the deletion to the current page's
   * local list: an empty id clears the whole page, otherwise contentId is a comma-joined id list
   * like the one the delete-selected button builds. Any other type only refreshes the adapters.
   */
  public void deleteFavorite(String contentId, int type) {
    Logger.info(tag, "delFavorite: contentid = " + contentId + ", type = " + type);
    if (type == 0) {
      deleteTask = null;
      deleteTask = new FavoriteDeleteTask(this);
      deleteTask.execute(contentId);
    } else if (1 == type) {
      int i;
      if (TextUtils.isEmpty(contentId)) {
        if (currentTab == 0) {
          vodFavorites.clear();
        } else {
          liveFavorites.clear();
        }
        ShareDialogHelper mShareDialogHelper = new ShareDialogHelper(context);
        mShareDialogHelper.showToast("您已经清空了收藏记录！", Toast.LENGTH_SHORT);
        if (vodFavorites.size() == 0 && liveFavorites.size() == 0) {
          showEmptyState();
        }
      } else {
        int cnt = 0;
        if (currentTab == 0) {
          // Walks backwards so that removing index i does not shift items not yet visited. For
          // example, with contentId "12,3" an item with id 3 matches ",3," while an item with id 1
          // finds no ",1,".
          for (i = vodFavorites.size() - 1; i >= 0; --i) {
            // The match is a whole-id search in the joined id string. Any item whose id is one of
            // its comma-separated entries is removed and counted.
            if (("," + contentId + ",").contains("," + vodFavorites.get(i).getContentId() + ",")) {
              vodFavorites.remove(i);
              cnt++;
            }
          }
        } else {
          for (i = liveFavorites.size() - 1; i >= 0; --i) {
            if (("," + contentId + ",").contains("," + liveFavorites.get(i).getContentId() + ",")) {
              liveFavorites.remove(i);
              cnt++;
            }
          }
        }
        ShareDialogHelper mShareDialogHelper = new ShareDialogHelper(context);
        mShareDialogHelper.showToast("您已经删除了" + cnt + "条收藏记录！", Toast.LENGTH_SHORT);
      }
      // Clearing or deleting on one page shows the empty state only when the other page's list is
      // empty too.
      if (vodFavorites.size() == 0 && liveFavorites.size() == 0) {
        showEmptyState();
      }
    }
    // Runs for every type, so both pages redraw even when only the background task was started.
    vodAdapter.notifyDataSetChanged();
    liveAdapter.notifyDataSetChanged();
  }

  /**
   * set item's parameters of favorite list, such as start time, end time, title, cover
   * 
   * @param res
   */
  public void updateLiveInfo(ArrayList<LiveScheduleInfo> res) {
    // Matches each live favorite to entries of liveSchedules by live id and copies the schedule's
    // times and title. The cover comes from the channel table's "cover" value for that id. When
    // several schedules match, the last one wins.
    for (FavoriteBean item : liveFavorites) {
      for (LiveScheduleInfo tmp : liveSchedules) {
        if (item.getContentId().equals(tmp.getLiveId())) {
          item.setStartTime(tmp.getStartTime());
          item.setEndTime(tmp.getEndTime());
          item.setTitle(tmp.getTitle());
          String res2 = LiveChannelTable.getChannelInfo(context, tmp.getLiveId()).getString("cover");
          item.setCover(res2);
        }
      }
    }
    // liveAdapter is assigned only in initData2, hence the null check.
    if (liveAdapter != null) {
      liveAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Called after currentTab has changed, so it puts the newly current page's adapter in mode 0. It
   * also restores the edit label and makes the edit bar invisible.
   */
  public void resetEditMode() {
    editButton.setText(R.string.title_edit);
    if (currentTab == 0) {
      vodAdapter.setMode(0);
    } else {
      liveAdapter.setMode(0);
    }
    editLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onClick(View v) {
    // Same tab step as in onPageSelected, computed for the tab taps below.
    int one = this.indicatorOffset * 2 + indicatorBitmap.getWidth();
    switch (v.getId()) {
      case R.id.favorite_back:
        finish();
        break;
      case R.id.favorite_clear:
        Logger.debug(tag, "edit click");
        toggleEditMode();
        break;
      // A tap on a tab label moves the pager, and slides the indicator only when the tab actually
      // changes. It then records the new tab and leaves edit mode.
      case R.id.textView1:
        viewPager.setCurrentItem(0);
        if (currentTab != 0) {
          TranslateAnimation translateAnimation = new TranslateAnimation(one * currentTab, 0, 0, 0);
          translateAnimation.setFillAfter(true);
          translateAnimation.setDuration(200);
          indicatorView.startAnimation(translateAnimation);
        }
        currentTab = 0;
        resetEditMode();
        break;
      case R.id.textView2:
        viewPager.setCurrentItem(1);
        if (currentTab != 1) {
          TranslateAnimation translateAnimation = new TranslateAnimation(currentTab * one, one, 0, 0);
          translateAnimation.setFillAfter(true);
          translateAnimation.setDuration(200);
          indicatorView.startAnimation(translateAnimation);
        }
        currentTab = 1;
        resetEditMode();
        break;
      // Joins the ids of the selected items on the current page with commas and no trailing comma,
      // e.g. "7,12", to fit the whole-id search in deleteFavorite. With nothing selected the
      // buffer is empty, and a hint toast replaces the confirm dialog. The joined ids remain in
      // selectedIds.
      case R.id.favorite_del_selected:
        int i;
        if (currentTab == 0) {
          // VoD
          selectedIds = new StringBuffer();
          for (i = 0; i < vodFavorites.size(); i++) {
            if (vodFavorites.get(i).isSelected) {
              if (selectedIds.length() == 0) {
                selectedIds.append(vodFavorites.get(i).getContentId());
              } else {
                selectedIds.append(",").append(vodFavorites.get(i).getContentId());
              }
            }
          }
        } else {
          Logger.info(tag, "delete live");
          selectedIds = new StringBuffer();
          for (i = 0; i < liveFavorites.size(); i++) {
            if (liveFavorites.get(i).isSelected) {
              if (selectedIds.length() == 0) {
                selectedIds.append(liveFavorites.get(i).getContentId());
              } else {
                selectedIds.append(",").append(liveFavorites.get(i).getContentId());
              }
            }
          }
        }
        Logger.info(tag, "delete live :" + selectedIds.toString());
        if (TextUtils.isEmpty(selectedIds.toString())) {
          new ShareDialogHelper(context).showToast("请您先选中删除项！", Toast.LENGTH_SHORT);
        } else {
          new ShareDialogHelper(context).showTwoButtonDialogCancelable(context.getString(R.string.dialog_net_remian),
                                                                       context.getString(R.string.dialog_sure_del),
                                                                       context.getString(R.string.ok),
                                                                       context.getString(R.string.cancel),
                                                                       new FavoriteDialogListener(this), true);
        }
        break;
      // Only opens a cancelable confirm dialog with FavoriteDeleteDialogListener; nothing is
      // removed in this method.
      case R.id.favorite_del_all:
        new ShareDialogHelper(context).showTwoButtonDialogCancelable(context.getString(R.string.dialog_net_remian),
                                                                     context.getString(R.string.dialog_sure_del_all),
                                                                     context.getString(R.string.ok),
                                                                     context.getString(R.string.cancel),
                                                                     new FavoriteDeleteDialogListener(this), true);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.favorite_layout);

    context = this;

    inflater = LayoutInflater.from(FavoriteActivity.this);

    // The indicator spans half the screen width, one tab's share, and indicatorOffset centres the
    // bitmap inside that span.
    screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.favorite_list_indicator);
    indicatorOffset = (screenWidth / 2 - indicatorBitmap.getWidth()) / 2;

    indicatorView = (ImageView) findViewById(R.id.imageView1);

    vodTabView = (TextView) findViewById(R.id.textView1);
    liveTabView = (TextView) findViewById(R.id.textView2);

    viewPager = (ViewPager) findViewById(R.id.viewpager);

    vodTabView.setOnClickListener(this);
    liveTabView.setOnClickListener(this);

    int height = (int) getResources().getDimension(R.dimen.favorite_list_indicator_height);
    LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(screenWidth / 2, height);
    indicatorView.setLayoutParams(indicatorParams);

    // Pages are inflated and added in tab order before the pager adapter is created. This also
    // happens before initViews, which looks up the list views inside them.
    pageViews = new ArrayList<View>();
    vodPageView = inflater.inflate(R.layout.favorite_list0, null);
    livePageView = inflater.inflate(R.layout.favorite_list1, null);

    pageViews.add(vodPageView);
    pageViews.add(livePageView);

    FavoritePagerAdapter pagerAdapter = new FavoritePagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(0);
    viewPager.setOnPageChangeListener(this);

    initViews();

    // init favorite data
    initData2();
  }

  @Override
  protected void onDestroy() {
    Logger.info(tag, "-->onDestroy()");
    // cancel(true) makes AsyncTask skip onPostExecute for a task that has not finished, so neither
    // task reports back to a destroyed activity.
    if (deleteTask != null) {
      deleteTask.cancel(true);
    }
    if (loadTask != null) {
      loadTask.cancel(true);
    }

    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back while the label reads cancel only leaves edit mode on the current page, and consumes
    // the key by returning true. Otherwise back cancels the delete task if one is held (else the
    // load task), finishes the activity and still passes the key to the superclass. Other keys go
    // straight to the superclass.
    if (KeyEvent.KEYCODE_BACK == keyCode && editButton.getText().toString().equals(getResources().getString(R.string.title_cancel))) {
      editButton.setText(getResources().getString(R.string.title_edit));
      editLayout.setVisibility(View.GONE);
      if (currentTab == 0) {
        vodAdapter.setMode(0);
      } else {
        liveAdapter.setMode(0);
      }
    } else {
      if (KeyEvent.KEYCODE_BACK == keyCode) {
        if (deleteTask != null) {
          deleteTask.cancel(true);
          deleteTask = null;
        } else if (loadTask != null) {
          loadTask.cancel(true);
          loadTask = null;
        }
        finish();
      }
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override
  protected void onResume() {
    Logger.info(tag, "-->onResume()");
    super.onResume();
  }
}
