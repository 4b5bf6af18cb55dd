/*
 * Pages video results for SearchActivity or ComplexListActivity through a PullToRefreshView whose
 * header reloads from page 1 and whose footer loads the next page. The caller passes the request
 * Bundle through storeArguments before onCreate, which shows a loading dialog and starts the first
 * SearchResultTask or ComplexListTask with that Bundle unchanged. showVideoList builds the adapter
 * over the videoList field on its first call and afterwards goes through onVideosLoaded, which
 * uses isRefreshing to close the header or footer and rolls currentPage back when a load fails.
 * loadNextPage and onVideosLoaded share currentPage, totalCount and isRefreshing.
 */
package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.HotWordsAdapter;
import com.zalvafen.video.hsyl.adapter.SearchResultAdapter;
import com.zalvafen.video.hsyl.asynctasks.ComplexListTask;
import com.zalvafen.video.hsyl.beans.HotWordEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.log.AppCacheManager;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.MyGridView;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.PullUpListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.TelecomListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SearchResultFragment_new extends Fragment implements PullUpListener,
        PullDownListener {

    final String tag = SearchResultFragment_new.class.getSimpleName();
    Context context;

    public MyGridView hotWordGrid;

    EditText keywordEdit;
    private HotWordsAdapter hotWordAdapter;

    private final int typeNone = 0;
    private final int typeHot = 1;
    private final int typeKey = 3;

    private String keyword = "";

    /**
     * Sent as "productid" only on SearchActivity requests; it stays "0" within this class.
     */
    private String productId = "0";

    public TelecomListView resultList;

    public Button hotKeyRefreshButton;

    private LinearLayout contentLayout;
    private FrameLayout hotKeyLayout;

    LinearLayout noDataLayout;

    public ImageView hotWordsLoadingView;
    private AnimationDrawable loadingAnimation;
    Handler handler;

    private Bundle arguments;

    private TextView searchKeyText;
    private TextView resultCountText;

    boolean hasMore;

    /**
     * Initialised with the fragment so it is never null; the adapter is built over this field and
     * onVideosLoaded only notifies it.
     */
    List<VideoEntity.VidoeInfo.VideoBean> videoList = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();
    private SearchResultAdapter videoAdapter;

    LinkedList<HotWordEntity.HotWordInfo> hotWords = new LinkedList<HotWordEntity.HotWordInfo>();
    HotWordEntity hotWordEntity;

    public PullToRefreshView refreshView;

    /**
     * Each instance keeps its own counter, so a new fragment starts from page 1.
     */
    int currentPage = 1;
    /**
     * Never assigned within this class; while it is 0, any pull-up with currentPage above 0 meets
     * the end test and shows the all-loaded dialog.
     */
    int totalCount = 0;
    private int pageSize = 20;
    private int itemCount = 0;
    /**
     * True makes onVideosLoaded handle the header, false the footer; onPullDown and onPullUp set
     * it before each request, and it starts true so the first result after onCreate closes the
     * header.
     */
    boolean isRefreshing = true;

    public SearchResultFragment_new() {
        super();
    }

    /**
     * The keyword comes from the "keyword" argument and the count from totalCount; a keyword over
     * 20 characters is shown as its first 17 plus "...", e.g. 30 characters become 17 + "...". The
     * hot-key frame hidden in onCreateView is shown here for every host type.
     */
    private void updateTitleAndCount() {
        if (context instanceof SearchActivity) {
            String shownKeyword = arguments.getString("keyword");

            if (!TextUtils.isEmpty(shownKeyword)) {
                if (shownKeyword.length() > 20) {
                    shownKeyword = shownKeyword.substring(0, 17) + "...";
                }
            }
            String keywordText = context.getString(R.string.search_key) + "\"" + shownKeyword + "\"";
            String countText = totalCount + context.getString(R.string.search_result_count);
            resultCountText.setText(countText);
            searchKeyText.setText(keywordText);
        }

        if (context instanceof ComplexListActivity) {
            AppUtils.setListViewHeight(resultList);
        }

        hotKeyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first call sets the title and count and builds the adapter; later calls treat the field
     * as a successful result, so the title is not updated again and onVideosLoaded closes the
     * header or footer.
     */
    private void showVideoList() {
        if (videoAdapter == null) {
            updateTitleAndCount();
            videoAdapter = new SearchResultAdapter(context, videoList);
            resultList.setAdapter(videoAdapter);
        } else {
            onVideosLoaded(videoList);
        }
    }

    /**
     * Starts the spinner and posts message 1 from a worker thread; the handler runs showHotWords
     * back on its own thread.
     */
    final void loadHotWords() {
        loadingAnimation.start();
        new Thread(new Runnable() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void initHandler() {
        // No Looper is given, so the handler binds to the thread running onCreateView; msg.what is
        // ignored.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                showHotWords();
            }

        };
    }

    /**
     * Refills hotWords from hotWordEntity; with no entity, or no data, the grid keeps its old
     * adapter and only the spinner is hidden.
     */
    final void showHotWords() {
        if (hotWords != null && (!hotWords.isEmpty())) {
            hotWords.clear();
        }

        if (hotWordEntity != null) {
            hotWords.addAll(hotWordEntity.getData());
        }

        if (hotWords != null && hotWords.size() > 0) {
            hotWordAdapter = null;
            hotWordAdapter = new HotWordsAdapter(context, hotWords, keywordEdit);

            hotWordGrid.setAdapter(hotWordAdapter);
            hotWordGrid.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView hotWordText = (TextView) view.findViewById(R.id.tv_hot_word);

                    String searchHotWord = hotWordText.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchHotWord)) {
                        // Opens a fresh SearchActivity with the word as "key" and "counts" 0 and
                        // finishes this one; the casts rely on context from onAttach.
                        Intent intent = new Intent((Activity) context, SearchActivity.class);
                        intent.putExtra("key", searchHotWord);
                        intent.putExtra("counts", 0);
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).finish();
                    }
                }
            });
            hotWordAdapter.notifyDataSetChanged();
        }

        hotWordsLoadingView.setVisibility(View.GONE);
        loadingAnimation.stop();

    }

    /**
     * Needs onCreateView to have run, since it uses resultList; each call registers a new click
     * listener in place of the previous one.
     */
    public void initList() {
        showVideoList();

        resultList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoEntity.VidoeInfo.VideoBean mVideo =
                        (VideoEntity.VidoeInfo.VideoBean) resultList.getAdapter().getItem(position);

                if (mVideo == null) {
                    return;
                }
                // The result's detail, as SearchResultItemClickListener opens it.
                Intent intent = new Intent(context, VideoDetailNewActivity.class);
                // The detail screen gets clickParam "6" as a String, plus the tapped item's
                // content and product ids.
                intent.putExtra("clickParam", String.valueOf(6));
                intent.putExtra("contentId", mVideo.getContentId());
                intent.putExtra("productId", mVideo.getProductID());
                startActivity(intent);
            }
        });
    }

    /**
     * This must be called before onCreate. onCreate passes these arguments to SearchResultTask
     * or ComplexListTask, and loadNextPage reads "keyword" and "clickParam" from them.
     */
    public void storeArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void onPullDown(PullToRefreshView refreshView) {
        // Setting currentPage to 0 makes loadNextPage skip the end test, request page 1 and reset
        // the list; isRefreshing makes onVideosLoaded close the header.
        AppCacheManager.getInstance(context).clear();
        currentPage = 0;
        isRefreshing = true;
        loadNextPage();
    }

    /**
     * A null list means the load failed. After a header refresh currentPage returns to 0 so the
     * next pull asks for page 1 again; after a footer load it is decremented to undo the increment
     * in loadNextPage, e.g. a failed page 3 leaves 2 and the next pull-up asks for 3 again. The
     * parameter hides the field and only its nullness is read; the adapter is notified in every
     * case, so showVideoList must have built it first.
     */
    public void onVideosLoaded(List<VideoEntity.VidoeInfo.VideoBean> videoList) {
        if (isRefreshing) {
            if (null == videoList) {
                currentPage = 0;
                refreshView.onHeaderRefreshComplete();
                new ShareDialogHelper(getActivity()).showToast(getActivity().getResources()
                        .getString(R.string.getData_failure), Toast.LENGTH_SHORT);
            } else {
                refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy/MM/dd HH:mm")
                        .format(new Date(System.currentTimeMillis())));
            }
        } else {
            if (null == videoList) {
                currentPage--;
                refreshView.onFooterRefreshComplete();
                new ShareDialogHelper(getActivity()).showToast(getActivity().getResources()
                        .getString(R.string.getData_failure), Toast.LENGTH_SHORT);
            } else {
                refreshView.onFooterRefreshComplete(new SimpleDateFormat("yyyy/MM/dd HH:mm")
                        .format(new Date(System.currentTimeMillis())));
            }
        }

        videoAdapter.notifyDataSetChanged();
    }

    /**
     * End test: currentPage * pageSize >= totalCount. With 45 results, currentPage 2 gives 40, so
     * page 3 is requested. currentPage 3 gives 60, so the dialog shows. After a header reset,
     * currentPage is 0 and the test is skipped, so page 1 is always requested.
     */
    public void loadNextPage() {
        // Size of the list before the next page arrives.
        itemCount = videoList.size();

        if (currentPage != 0 && currentPage * pageSize >= totalCount) {
            ShareDialogHelper dialogHelper = new ShareDialogHelper(context);
            // 数据加载完成
            dialogHelper.showConfirmDialogWithCancel(null,
                    getString(R.string.data_is_all_loaded), context.getString(R.string.ok), null,
                    true);
            // Only the footer is closed; a header pull never reaches this branch because
            // onPullDown sets currentPage to 0 first.
            refreshView.onFooterRefreshComplete();
        } else {

            Bundle bundle = new Bundle();
            // Incremented before sending, so the request and the field agree on the page; hosts of
            // other types get no task but the page still advances.
            bundle.putInt("pno", ++currentPage);
            // Page 1 is a fresh start, so the list view is reset before the request goes out.
            if (currentPage == 1)
            {
                resultList.reset();
            }
            bundle.putInt("psize", pageSize);
            // The keyword is read from the stored arguments on every request.
            bundle.putString("keyword", arguments.getString("keyword"));

            if (context instanceof SearchActivity) {
                bundle.putString("productid", productId);
                new SearchResultTask(this, context).execute(bundle);
            } else if (context instanceof ComplexListActivity) {
                bundle.putString("clickParam", arguments.getString("clickParam"));
                Logger.debug(tag, "refresh11-->" + arguments.getString("clickParam"));
                new ComplexListTask(context).execute(bundle);

            }
            Logger.debug(tag, "refresh-->");

        }
    }

    @Override
    public void onPullUp(PullToRefreshView refreshView) {
        // False makes onVideosLoaded close the footer and step currentPage back on failure.
        isRefreshing = false;
        loadNextPage();
    }

    /**
     * Public; created and shown in onCreate and not dismissed within this class.
     */
    public LoadingDialog loadingDialog = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is already set, because onAttach runs before onCreate.
        loadingDialog =
                LoadingDialog.showLoading(context,
                        context.getString(R.string.loading_data));
        loadingDialog.show();
        loadingDialog.setCancelable(true);

        if (context instanceof ComplexListActivity) {
            // The first request gets the stored arguments unchanged rather than a page bundle,
            // while currentPage is already 1, so the first pull-up asks for page 2; with
            // totalCount 45 the test gives 20 < 45 and the request proceeds.
            new ComplexListTask(context).execute(arguments);
        } else {
            new SearchResultTask(this, context).execute(arguments);
        }

        Logger.debug(tag, "--> onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(tag, "--> onCreateView");

        contentLayout =
                (LinearLayout) inflater.inflate(R.layout.search_result, container, false);
        resultList = (TelecomListView) contentLayout.findViewById(R.id.search_result_list);
        hotKeyLayout = (FrameLayout) contentLayout.findViewById(R.id.fl_hot_key);
        // Stays hidden until updateTitleAndCount shows it with the first results.
        hotKeyLayout.setVisibility(View.GONE);
        searchKeyText = (TextView) contentLayout.findViewById(R.id.tv_search_key);
        resultCountText = (TextView) contentLayout.findViewById(R.id.tv_search_result_count);
        noDataLayout = (LinearLayout) contentLayout.findViewById(R.id.search_nodata);
        refreshView = (PullToRefreshView) contentLayout.findViewById(R.id.search_pulltorefreshview);
        refreshView.setVisibility(View.VISIBLE);

        hotWordGrid = (MyGridView) contentLayout.findViewById(R.id.gv_hot_leizi);

        hotKeyRefreshButton = (Button) contentLayout.findViewById(R.id.search_hot_key_refresh);

        hotKeyRefreshButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                loadHotWords();
            }
        });

        hotWordsLoadingView =
                (ImageView) contentLayout.findViewById(R.id.iv_search_hotwords_loading);
        loadingAnimation = (AnimationDrawable) hotWordsLoadingView.getBackground();
        initHandler();

        // Queues an initial showHotWords to run after the view is returned.
        handler.sendEmptyMessage(0);

        // No loading is driven by scrolling; further pages come only from the footer pull.
        resultList.setOnScrollListener(null);

        refreshView.setOnHeaderRefreshListener(this);
        // This fragment handles both header pulls, as PullDownListener, and footer pulls, as
        // PullUpListener.
        refreshView.setOnFooterRefreshListener(this);

        return contentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "--> onResume");

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(tag, "--> onStart");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(tag, "--> onViewCreated");
    }

}
