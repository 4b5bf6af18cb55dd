/*
 * Shows the interactive tabs of a live page as ViewPager pages, one page per LiveInteractTab. A
 * page starts out PENDING. createTabView then shows a loading layout and starts a LoadContentTask
 * for it. When the task reports back through onTabDataLoaded, the tab gets the data and becomes
 * COMPLETED, and the pager is told to refresh. Because getItemPosition always answers
 * POSITION_NONE, instantiateItem runs createTabView again, and it now builds that tab type's real
 * content: comments, votes, rules, lottery winners, prizes, series, episodes, related videos or an
 * error page. Built views are kept per position in viewCache and reused. The comment list, the
 * winner list and activityInfo are shared state that later binds and pulls add to or read.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.AddCommentNewTask;
import com.zalvafen.video.hsyl.asynctasks.GetActivityInfoTask;
import com.zalvafen.video.hsyl.asynctasks.GetLeftTimeTask;
import com.zalvafen.video.hsyl.asynctasks.LoadContentTask;
import com.zalvafen.video.hsyl.beans.ActivityInfoEntity;
import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.CommentInfo;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LotteryListDataList;
import com.zalvafen.video.hsyl.beans.LotteryListInfoEntity;
import com.zalvafen.video.hsyl.beans.PrizeSetBeans;
import com.zalvafen.video.hsyl.beans.RuleInfo;
import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.view.AlwaysMarqueeTextView;
import com.zalvafen.video.hsyl.view.MusicVoteView;
import com.zalvafen.video.hsyl.view.MyImageView;
import com.zalvafen.video.hsyl.view.NorVoteView;
import com.zalvafen.video.hsyl.view.PkVoteView;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.ResizeLayout;
import com.zalvafen.video.hsyl.view.PullUpListener;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.fragment.adapter.CommentListAdapter;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Adapter of the ViewPager, support asynchronous loading data
 */
public class AsyncAdapter extends PagerAdapter implements View.OnClickListener,PullUpListener,PullDownListener{
    /**
     * Obtained once in the constructor from the context's layout inflater service, and used for
     * every page layout.
     */
    private LayoutInflater inflater;
    Context context;
    Resources resources;
    /**
     * The tabs shown as pages, indexed by pager position. The constructor replaces it with the
     * caller's list, and getCount adds a blank placeholder tab when it is empty.
     */
    ArrayList<LiveInteractTab>liveTabs = new ArrayList<LiveInteractTab>();
    private BundleListener itemListener;
    /**
     * The rid given to the constructor, sent as "beansetactivityid" with every vote request.
     */
    private String beanSetActivityId;

    /**
     * Handler supplied by the caller and kept with the adapter.
     */
    private Handler handler;

    //评论列表
    private CommentListAdapter commentAdapter;
    /**
     * Shared data source of CommentListAdapter. Each comment page is appended here, it is cleared
     * when refreshFlag is 1, and it holds a single level -99009 placeholder entry when there are
     * no comments.
     */
    public List< CommentNew>comments= new ArrayList<CommentNew>();
    private int unusedIndex = -1;

    //活动Id
    String activityId;

    //nor vote
    NorVoteView norVoteView;
    //music vote
    MusicVoteView musicVoteView;

    //PK vote
    PkVoteView pkVoteView;

    //评论
    PullToRefreshView refreshView;
    /**
     * Input at the top of the comment list; it lives in commentHeaderView, which is added as the
     * list's header view.
     */
    private EditText headerCommentInput;
    /**
     * Send button of the comment page; its clicks reach onClick in this adapter.
     */
    private Button commentSendButton;
    private ListView commentListView;
    /**
     * Bottom input whose trimmed text onClick sends as the comment body.
     */
    EditText commentInput;
    private ResizeLayout commentResizeLayout;
    View commentHeaderView;												//评论列表头
    LinearLayout commentInputLayout;							//评论输入框
    /**
     * liveId, commentRid and commentTitle are set by setCommentParams and sent with top-level
     * comments.
     */
    private String liveId;
    private String commentRid;
    private String commentTitle;

    /**
     * The task created most recently by createTabView; every task is also recorded per position in
     * loadTasks.
     */
    LoadContentTask contentLoadTask;
    //抽奖中奖用户名单
    private View lotteryFooterView;
    LotteryWinnerAdapter lotteryListAdapter;
    ListView lotteryListView;
    /**
     * Last non-null entity given to bindActivityInfo. Series, episode and related pages built
     * later bind their note images from it.
     */
    public ActivityInfoEntity activityInfo;		//活动的全局信息
    TextView currentPositionText;
    TextView timeLeftText;
    ImageView timeLeftIcon;
    private RelativeLayout lastGiftButton;
    private RelativeLayout nextGiftButton;
    MyImageView prizeImage;
    Button lotteryButton;
    TextView integrationText;
    /**
     * Index of the prize currently shown; the prize page bind resets it to 0.
     */
    int prizeIndex;
    long lastTime = 0L;
    /**
     * Running sum, over every prize, of count minus nowCount, added during the prize page bind.
     */
    int remainingPrizes = 0;    //剩余奖品总数
    // 相关推荐，相关剧集，专题详情，选集(栏目活动)
    private AlwaysMarqueeTextView noteTextView;
    private MyImageView seriesNoteImage;
    private MyImageView episodeNoteImage;
    private MyImageView relatedNoteImage;
    private MyImageView relatedGridNoteImage;

	/**
	 * The comment page takes in its bound data only when loadMode equals 1 or noneMode. Any other
	 * value breaks out early and leaves the tab's needLoad flag set.
	 */
	public static int loadMode = 1;							//是否立即加载当前值
    public static int noneMode = -2 ;								//什么都没有
	/** Screen orientation as LiveInteractActivity records it: 1 portrait, 2 landscape. */
	public static int screenOrientation;
	/** The orientation before the last change, in the same values. */
	public static int previousOrientation;
	/**
	 * Sent as "page" in commentParams. While it is not 1, a comment result with refreshType 100
	 * counts as a failed load-more and does not replace the tab's data.
	 */
	int commentPage = 1;
    /**
     * Total number of comments on the server, -1 until the first comment page is bound;
     * showLoadCompleteToast compares it with comments.size().
     */
    int commentTotal = -1;
	/**
	 * Page number sent with the lottery winner request of type 7 tabs.
	 */
	int giftPage = 1;

    /**
     * One Bundle reused for every comment page request; createTabView writes rid, commentType 1,
     * page and a size of 20 into it.
     */
    Bundle commentParams = new Bundle();
    /**
     * When it holds "parentId", the send button posts a reply with this bundle, adding the typed
     * text under "comment".
     */
    public Bundle replyParams = new Bundle();
	
	/**
	 * Maps a position to its load task; onTabDataLoaded sets the entry to null once data arrives.
	 */
	private HashMap<Integer, LoadContentTask>loadTasks = new HashMap<Integer, LoadContentTask>();
    List<LotteryListDataList> lotteryList =  new ArrayList<LotteryListDataList>();

	/**
	 * The map keys are pager positions. Lint suggests SparseArray for such keys, so that warning
	 * is suppressed. The map holds the last view built for each position; createTabView reuses it,
	 * and destroyItem removes it from the container.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, View>viewCache = new HashMap<Integer, View>();
	
	private Activity activity;
	
	/**
	 * submitVote flips this to false before it starts a VoteTask. While it stays false, further
	 * submitVote calls do nothing.
	 */
	boolean canSubmit = true;	//不重复提交
	
	/**
	 * Total number of lottery winners as reported by the server, -1 until the first winner page is
	 * bound.
	 */
	int lotteryTotal = -1;
	private boolean hasPending = false;
	private boolean refreshing = false;
	/**
	 * Makes sure the activity info request goes out at most once for each adapter instance.
	 */
	private boolean activityInfoRequested = false;			//活动信息是否发送 - 只能发送一次
    /**
     * Receives the result of GetLeftTimeTask, which the prize page starts.
     */
    Handler timeHandler = new AsyncAdapterHandler(this);
    Runnable refreshRunnable = new CountdownRunnable(this);
    /**
     * Passed to each CommentListAdapter that is created, so the rows can call back into this
     * adapter.
     */
    BundleListener commentListener = new ChildCommentListener(this);
    /**
     * Set to 1 for a pull-down refresh. The next comment bind then clears the list, stamps the
     * header with the current time and sets it back to 0.
     */
    int refreshFlag = 0;  //刷新评论列表数据标志
    /**
	 * Constructs a pending asynchronous adapter
	 * @param tabs Tabs list which need loading
	 * @param context
	 * @param itemListener Variety list item click listener
	 * @param handler
	 */
	public AsyncAdapter(ArrayList<LiveInteractTab>tabs, Context context, String rid,
                        BundleListener itemListener, Handler handler) {
		for(int i = 0;i < loadTasks.size();i++){
			loadTasks.get(i).cancel(true);
		}
		viewCache.clear();
		liveTabs = tabs;
		// The inflater comes from the given context, so pages are inflated with that context's
		// theme and resources.
		inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// Kept for submitVote, which sends it along with each vote.
		beanSetActivityId = rid;
		resources = context.getResources();
		this.itemListener = itemListener;
		this.handler = handler;
	}

    /**
     * 投票
     * @param id
     * @param choice
     * @return
     */
    private String buildVoteJson(int id, int choice) {
        // Builds a body such as {"vote":[{"anwserID":3,"questionID":7}]} for id 7 and choice 3.
        // The key spellings are the ones the request carries.
        JSONObject json = new JSONObject();
        JSONObject obj = null;
        JSONArray arr = null;
        try {
            arr = new JSONArray();
            obj = new JSONObject();
            obj.put("anwserID", choice);
            obj.put("questionID", id);
            arr.put(obj);
            json.put("vote", arr);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return json.toString();
    }


    /**
     * @param view
     */
    private void bindNoteView(AlwaysMarqueeTextView view, ActivityInfoEntity activityInfoEntity){
        // The marquee is shown only when the entity, its info, the note result and the note itself
        // are all non-null; otherwise it is hidden. A click hands clickType and clickParam to
        // AsyncBundleClickListener.
        if(activityInfoEntity != null && activityInfoEntity.getInfo() != null
                && activityInfoEntity.getInfo().getNoteinfoResult() != null)	{

            final ActivityInfoEntity.NoteInfo info = activityInfoEntity.getInfo().getNoteinfoResult().getNoteinfo();
            if(info != null)	{
                view.setVisibility(View.VISIBLE);
                view.setText(info.getName());
                Bundle bundle = new Bundle();
                bundle.putInt("clickType",info.getClickType());
                bundle.putString("clickParam", info.getClickParam());
                view.setOnClickListener(new AsyncBundleClickListener(this,bundle));
            }
            else	{
                view.setVisibility(View.GONE);
            }
        }
        else	{
            view.setVisibility(View.GONE);
        }
    }
    /**
     * @param view
     */
    private void bindAdView(MyImageView view, ActivityInfoEntity activityInfoEntity){
        // Follows the same null chain as bindNoteView but reads the ad info. The image view is
        // resized through AppUtils before the cover is set, and a click passes clickType and
        // clickParam to ReplyBundleClickListener.
        if(activityInfoEntity != null && activityInfoEntity.getInfo() != null
                && activityInfoEntity.getInfo().getNoteinfoResult() != null)	{

            final ActivityInfoEntity.AdInfo info = activityInfoEntity.getInfo().getNoteinfoResult().getAdinfo();
            if(info != null)	{
                view.setVisibility(View.VISIBLE);
                AppUtils.resizeImageView(context, view);
                view.setImage(info.getCover());
                Bundle bundle = new Bundle();
                bundle.putInt("clickType",info.getClickType());
                bundle.putString("clickParam", info.getClickParam());
                view.setOnClickListener(new ReplyBundleClickListener(this,bundle));
            }
            else	{
                view.setVisibility(View.GONE);
            }
        }
        else	{
            view.setVisibility(View.GONE);
        }
    }
	/**
	 * Submits the voting
	 */
	final void submitVote(String activityId, int activityType,
                          int questionIndex,int choiceIndex, AnswerBean.Answer answer){
		// Only one vote can start while canSubmit is true. This method never sets it back to true.
		if(canSubmit){
			canSubmit = false;
			

			// The JSON carries the answer's own id and question id. questionIndex and choiceIndex
			// only go to VoteTask.
			int choice = answer.getId();
			final String voteJson = buildVoteJson(answer.getQuestionID(), choice);
			
			// The request has three fields: the vote's activity id, the adapter's bean-set id and
			// the vote JSON.
			Bundle bundle = new Bundle();
			bundle.putString("activityid", activityId);
            bundle.putString("beansetactivityid", beanSetActivityId);
			bundle.putString("voteinfo", voteJson);
			new VoteTask(this, questionIndex, activityType, choiceIndex).execute(bundle);
		}
	}


    /**
	 * Parse code and msg from raw json
	 * @param rawResult Raw json result
	 * @return
	 */
	Bundle parseCodeMsg(String rawResult){
		// Returns null for null or empty input; otherwise a Bundle that is complete only when
		// parsing succeeds. For {"code":0,"msg":"ok"} it holds code 0 and msg "ok". If "msg" is
		// missing, code is read before msg throws, so the Bundle is still empty. A top-level array
		// gives a ClassCastException, which is caught and leaves the Bundle empty.
		Bundle data = null;
		if(TextUtils.isEmpty(rawResult) == false)	{
			data = new Bundle();
			JSONTokener jsonTokener = new JSONTokener(rawResult);
			try {
				JSONObject jObject = (JSONObject) jsonTokener.nextValue();
				int code = jObject.getInt("code");
				String msg = jObject.getString("msg");
				data.putInt("code", code);
				data.putString("msg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}	
		return data;
	}

    /**
     * Creates tab view by position
     * @param position View position
     * @return View which maybe need loading data asynchronous
     */
    public View createTabView(int position, View convertView) {
        // A position outside the tab list skips all building; the method falls through to the end
        // and caches and returns the convertView it was given.
        if(liveTabs != null && liveTabs.size() > 0 && liveTabs.size() >position){
            final LiveInteractTab tab = liveTabs.get(position);
            int type = tab.getType();
            // This holder reaches the load task, which can report progress on the loading page.
            AsyncProgressViewHolder holder = new AsyncProgressViewHolder(this);

            // The first request for a pending tab shows the loading layout and starts loading its
            // content. The holder is kept as the view's tag.
            if(tab.getStatus() == LiveInteractTab.Status.PENDING){
                convertView = inflater.inflate(
                        R.layout.live_interact_tab_loading, null);
                holder.adapter = this;
                holder.progressBar = (ProgressBar)
                        convertView.findViewById(R.id.live_interact_loading);
                convertView.setTag(holder);

                // A new task is created on each pending pass. Most types send the tab id; types 6,
                // 7 and 1 send a request Bundle.
                contentLoadTask = new LoadContentTask(context);
                switch (type) {
                    case 2:	//规则
                        contentLoadTask.execute(position, tab.getType(),holder,tab.getId());
                        break;
                    case 3:	//普通投票
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    case 5:		//PK投票
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    case 4:	//音乐投票
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    case 99:
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    // The prize request sends the tab id as "activityid" together with type 1.
                    case 6:	//奖品列表
                        Bundle bundle = new Bundle();
                        bundle.putString("activityid", tab.getId());
                        bundle.putInt("type",1);

                        contentLoadTask.execute(position, tab.getType(), holder, bundle);
                        break;
                    case 7:
                        // Winner list request: the tab id as rid, the current giftPage and a page
                        // size of 10.
                        Bundle params = new Bundle();
                        params.putString("rid",tab.getId());
                        params.putInt("page",giftPage);
                        params.putInt("size",10);

                        contentLoadTask.execute(position, tab.getType(), holder, params);
                        break;
                    case 1:	   //评论
                        // The shared commentParams are filled in place, so the page value reflects
                        // commentPage at the time of this call.
                        commentParams.putString("rid",tab.getId());
                        commentParams.putInt("commentType",1);
                        commentParams.putInt("page",commentPage);
                        commentParams.putInt("size",20);

                        contentLoadTask.execute(position,tab.getType(), holder, commentParams);
                        break;
                    case 8:	//专辑，即本节目的相关推荐
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    case 9:		//专辑，即本节目的选集
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    case 10:		//相关剧集
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    case 11:		//相关推荐
                        contentLoadTask.execute(position, tab.getType(), holder, tab.getId());
                        break;
                    // Type 101 is the blank tab that getCount adds. No load starts for it; only
                    // the blank layout is shown.
                    case 101:		//空布局
                        convertView = inflater.inflate(
                                R.layout.live_blank_layout, null);
                        break;
                    // Unknown types start no load either; the task created above stays unexecuted.
                    default:	//不支持的 Tab 类型
                        // An unsupported type replaces the loading layout with the unsupported
                        // layout.
                        convertView = inflater.inflate(
                                R.layout.live_interact_tab_unsupport, null);
                        break;
                }
                // The entry under this position is replaced by the new task, whether or not it was
                // executed.
                loadTasks.put(position, contentLoadTask);
            }
            else if(tab.getStatus() == LiveInteractTab.Status.RUNNING){
                convertView = inflater.inflate(
                        R.layout.live_interact_tab_loading, null);
                holder = new AsyncProgressViewHolder(this);
                holder.adapter = this;
                holder.progressBar = (ProgressBar)
                        convertView.findViewById(R.id.live_interact_loading);
                convertView.setTag(holder);
                return convertView;
            }
            else{
                // From here on the tab's data has been set, and the page is built or refreshed for
                // its type.
                switch (type) {
                    // The cached view is reused only if it really is the comment page, because the
                    // cache may still hold the loading placeholder.
                    case 1: {	//评论
                        /*
                         * Returns cached view firstly
                         */
                        if(viewCache.get(position) != null && viewCache.get(position).
                                findViewById(R.id.list_comment) != null
                                ){
                            convertView = viewCache.get(position);
                        }
                        else{
                            convertView = inflater.inflate(
                                    R.layout.fragment_comment_new,null);
                            // The comment page's widgets are looked up once here and kept in
                            // fields. Later binds and onClick use them.
                            commentResizeLayout = (ResizeLayout) convertView.findViewById(R.id.comment_layout);
                            refreshView = ( PullToRefreshView)convertView.findViewById(R.id.pullToRefreshView);
                            // This adapter handles both pull-down and pull-up on the comment list.
                            refreshView.setOnHeaderRefreshListener(this);
                            refreshView.setOnFooterRefreshListener(this);
                            commentListView = (ListView)convertView.findViewById(R.id.list_comment);
                            noteTextView = (AlwaysMarqueeTextView)convertView.findViewById(R.id.tv_note);
                            commentHeaderView = inflater.inflate(R.layout.comment_edittext,null);
                            commentInputLayout = (LinearLayout) convertView.findViewById(R.id.comment_input_lin);
                            headerCommentInput = (EditText) commentHeaderView.findViewById(R.id.header_comment_input_et);
                            commentInput = (EditText)convertView.findViewById(R.id.comment_input_et);
                            commentSendButton = (Button)convertView.findViewById(R.id.comment_sender_btn);
                            // The touch listener on the header input is a
                            // ParentIdClearTouchListener.
                            headerCommentInput.setOnTouchListener(new ParentIdClearTouchListener(this));
                            commentListView.addHeaderView(commentHeaderView);
                            viewCache.put(position, convertView);
                            commentSendButton.setOnClickListener(this);
                        }
                        // When the tab has nothing new, the cached page is returned as it is, so
                        // the same page of comments is not appended twice.
                        if(!tab.isNeedLoad()){
                            return convertView;
                        }
                        if(loadMode != 1 && loadMode != 	noneMode){
                            break;
                        }
                        // Cleared before binding, so each delivered page is added only once.
                        tab.setNeedLoad(false);

                        final   BaseEntity entity2 =  tab.getBindData();
                        if(entity2 != null){
                                // The comment tab's entity is expected to carry a CommentInfo as
                                // its comment list.
                                CommentInfo commentInfo = (  CommentInfo) entity2.getCommentList();
                                if(commentInfo != null){
                                    List< CommentNew> list =    commentInfo.getData();
                                    int size = commentInfo.getSize();
                                    int total = commentInfo.getTotal();
                                    int page = commentInfo.getPage();
                                    int pagetotal = commentInfo.getPagetotal();
                                    commentTotal  =total;
                                    // A pull-down result replaces the list rather than adding to
                                    // it: the old rows are cleared and the header shows the
                                    // refresh time in yyyy-MM-dd HH:mm:ss.
                                    if(1==refreshFlag) {
                                        comments.clear();
                                        refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                Locale.CHINA).format(new Date()));
                                        refreshFlag=0;
                                    }
                                    // A non-empty page is appended. The first page creates the
                                    // adapter; later pages notify it, keep the list near the last
                                    // visible row and end the footer refresh.
                                    if(list!=null&&list.size()!=0){
                                        comments.addAll(list);
                                        //更新适配器数据源 刷新
                                        if(commentAdapter == null){
                                            commentAdapter = new
                                                    CommentListAdapter(tab,context,comments, commentListener);
                                            commentListView.setAdapter(commentAdapter);
                                        }else {
                                            commentAdapter.notifyDataSetChanged();
                                            commentListView.setSelection(commentListView.getLastVisiblePosition());
                                            refreshView.onFooterRefreshComplete();
                                        }
                                    }else if(comments==null||comments.size()==0){    //当前没有评论数据时，显示默认布局
                                        CommentNew newEntity = new CommentNew();
                                        newEntity.setLevel(-99009);
                                        comments.add(newEntity);
                                        if(commentAdapter == null){
                                            commentAdapter = new
                                                    CommentListAdapter(tab,context,comments, commentListener);
                                            commentListView.setAdapter(commentAdapter);
                                        }else {
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        refreshView.onFooterRefreshComplete();
                                    }
                                    showLoadCompleteToast();    //数据加载完毕提示
                                }
                            }
                        //评论输入软键盘监听
                        commentResizeLayout.setOnResizeListener(new KeyboardVisibilityListener(this));
                        break;
                    }
                    case 3: {	//普通投票
                        // The cached view is reused only when it holds the vote view. Vote data
                        // and the click listener are bound again on every call, whether or not
                        // needLoad is set.
                        if(viewCache.get(position) != null && viewCache.get(position).
                                findViewById(R.id.vote_nor_view) != null){
                            convertView = viewCache.get(position);
                        }
                        else{
                            convertView = inflater.inflate(
                                    R.layout.live_interact_tab_nor_vote, null);
                            viewCache.put(position, convertView);
                        }
                        final BaseEntity baseEntityVote = tab.getBindData();
                        norVoteView = (NorVoteView)convertView.findViewById(R.id.vote_nor_view);
                        if(baseEntityVote != null){
                            norVoteView.setVoteData(baseEntityVote);

                        }
                        // The listener carries this tab and position, so a click votes for the
                        // right tab.
                        norVoteView.setVoteClickListener(new VoteType3Listener(
                                this, tab,position));
                        break;
                    }
                    case 5: {		//PK投票
                        // Same reuse-and-rebind pattern as the normal vote, using the PK vote
                        // view.
                        if(viewCache.get(position) != null && viewCache.get(position).
                                findViewById(R.id.vote_pk_view) != null){
                            convertView = viewCache.get(position);
                        }
                        else{
                            convertView = inflater.inflate(
                                    R.layout.live_interact_tab_pk_vote, null);
                            viewCache.put(position, convertView);
                        }
                        final  BaseEntity baseEntity = tab.getBindData();
                        pkVoteView = (PkVoteView)convertView.findViewById(R.id.vote_pk_view);
                        if(baseEntity != null){
                            pkVoteView.setVoteData(baseEntity);
                        }
                        pkVoteView.setVoteClickListener(new VoteType5Listener(this, tab, position));
                        break;
                    }
                    case 4: {	//音乐投票
                        // Same reuse-and-rebind pattern, using the music vote view.
                        if(viewCache.get(position) != null && viewCache.get(position).
                                findViewById(R.id.vote_music_view) != null){
                            convertView = viewCache.get(position);
                        }
                        else{
                            convertView = inflater.inflate(
                                    R.layout.live_interact_tab_music_vote, null);
                            viewCache.put(position, convertView);
                        }
                        final  BaseEntity baseEntityMusic = tab.getBindData();
                        musicVoteView = (MusicVoteView) convertView.findViewById(R.id.vote_music_view);
                        if(baseEntityMusic != null){
                            musicVoteView.setVoteData (baseEntityMusic);
                        }
                        musicVoteView.setVoteClickListener(new VoteType4Listener(this,tab,position));

                        break;
                    }
                    case 2: {  //规则
                        // Any cached view is reused here. The bind data must be present and its
                        // info must be a RuleInfo.
                        if(viewCache.get(position) != null)	{
                            convertView = viewCache.get(position);
                        }
                        else{
                            convertView = inflater.inflate(R.layout.live_interact_rule, null);
                            viewCache.put(position, convertView);
                        }
                        final BaseEntity baseEntity3= tab.getBindData();
                        TextView ruleText = (TextView)convertView.findViewById(R.id.ruleTextView);
                        // The rule text colour is reset to black on each bind. An empty introduce
                        // keeps whatever text the view already shows.
                        ruleText.setTextColor(context.getResources().getColor(R.color.black));
                        if(!TextUtils.isEmpty((( RuleInfo)baseEntity3.getInfo()).getIntroduce())){
                            ruleText.setText((( RuleInfo)baseEntity3.getInfo()).getIntroduce());
                        }
                        break;
                    }
                    case 7: {	//抽奖
                        // The winner page is built once. Its footer shows the time the page was
                        // inflated, as yyyy/MM/dd HH:mm.
                        if(viewCache.get(position) != null && viewCache.get(position).
                                findViewById(R.id.lotteryListView) != null){
                            convertView = viewCache.get(position);
                        }
                        else{
                            convertView = inflater.inflate(
                                    R.layout.live_interact_lottery_list_layout, null);
                            lotteryListView = (ListView)convertView.findViewById(R.id.lotteryListView);
                            lotteryFooterView = LayoutInflater.from(context).inflate(R.layout.refresh_footer,null);
                            TextView updateView = (TextView) lotteryFooterView.findViewById(R.id.pull_to_load_updated_at);
                            updateView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())));
                            lotteryListView.addFooterView(lotteryFooterView);
                            viewCache.put(position, convertView);
                        }
                        // When no new page has arrived, the current list is kept as it is.
                        if(!tab.isNeedLoad()){
                            return convertView;
                        }
                        tab.setNeedLoad(false);
                        final BaseEntity baseEntity1= tab.getBindData();
                        // The info is expected to be a LotteryListInfoEntity, and a page is added
                        // only when its string form is not empty.
                        if(!TextUtils.isEmpty(((LotteryListInfoEntity)baseEntity1.getInfo()).toString())) {
                            lotteryTotal  = ((LotteryListInfoEntity)baseEntity1.getInfo()).getTotal();
                            if(((LotteryListInfoEntity)baseEntity1.getInfo()).getDataList() != null
                                    && (((LotteryListInfoEntity)baseEntity1.getInfo()).getDataList()).size() != 0){
                                // Winner pages are appended to the shared lotteryList, so the list
                                // grows with every page that loads.
                                lotteryList.addAll(((LotteryListInfoEntity)baseEntity1.getInfo()).getDataList());
                                if(lotteryListAdapter == null){
                                    lotteryListAdapter = new LotteryWinnerAdapter(lotteryList,context);
                                    lotteryListView.setAdapter(lotteryListAdapter);
                                }else{
                                    lotteryListAdapter.notifyDataSetChanged();
                                }
                                // Loading stops when the list size reaches the total, or when
                                // there is no total (-1). For a total of 23 and pages of 10, 10
                                // and 3, the third bind removes the footer and shows the
                                // all-loaded toast, since 23 is more than 10. With a total of 8,
                                // the footer goes after the first page and no toast appears.
                                if(lotteryTotal == lotteryList.size() ||  -1 == lotteryTotal) {
                                    lotteryListView.removeFooterView(lotteryFooterView);
                                    if(lotteryList.size() >  10){

                                        ShareDialogHelper shareDialogHelper = new ShareDialogHelper(context);
                                        shareDialogHelper.showToast("数据全部加载完毕",Toast.LENGTH_SHORT);
                                    }
                                }
                                int total = ((LotteryListInfoEntity)baseEntity1.getInfo()).getTotal();
                                final int finalType = type;
                                // The scroll listener gets the tab, holder, position and type, so
                                // it can ask for the next winner page.
                                lotteryListView.setOnScrollListener(new LoadMoreScrollListener(this, tab, holder, position, finalType));
                                break;
                            }
                        }
                        // A page with no winners returns the view without the final cache update.
                        return convertView;
                    }

                   case 8: {
                       List<SeriesBean.VideoBeans>list = new ArrayList<SeriesBean.VideoBeans>();
                       if(tab.getBindData() != null){
                           SeriesBean seriesInfo = (SeriesBean) tab.getBindData().getInfo();
                           if(seriesInfo != null){
                               list = seriesInfo.getData();
                           }
                       }
                       // A present bind entity without info ends the case, leaving convertView as
                       // it was passed in.
                       List<SeriesBean.VideoBeans>list1 = new ArrayList<SeriesBean.VideoBeans>();
                       SeriesBean seriesBean = null;
                       if(tab.getBindData() != null){
                           seriesBean= (SeriesBean) tab.getBindData().getInfo();
                           if(seriesBean == null)
                               break;
                           list1 = seriesBean.getData();
                           Logger.debug("AsyncAdapter","-->info"+seriesBean.toString());
                       }
                       List<SeriesBean.VideoBeans>vg = new ArrayList<SeriesBean.VideoBeans>();
                       vg.addAll(list1);
                       // Series, episode and related pages are inflated again on every call; they
                       // are not reused from the cache.
                       convertView = inflater.inflate(R.layout.special_detail_list,null);
                       ListView listView = (ListView)convertView.findViewById(R.id.related_detail_list);
                       TextView tv_reming = (TextView)convertView.findViewById(R.id.tv_nodata_reming);
                       listView.setEmptyView(tv_reming);
                       seriesNoteImage = (MyImageView)convertView.findViewById(R.id.note_myIV);
                       if(seriesBean != null)
                           seriesBean.getTotal();
                       if (vg != null && vg.size() > 0) {
                           // The adapter is given list1 itself; vg is used only for the emptiness
                           // check. Otherwise the empty view is shown.
                           final VarietyAdapter vbA = new VarietyAdapter(list1, itemListener, context,
                                   true,activity,true);
                           int index = 0;
                           if (tab.getContent() != null) {
                               for (int i = 0; i < list1.size(); i++) {
                                   if (tab.getContent().equals(list1.get(i).getContentId())) {
                                       index = i;
                                       break;
                                   }
                               }
                           }
                           //默认第一个为选集的选中项
                           vbA.setSelectedPosition(index);
                           vbA.setSelectedPosition(-1);
                           // The tab's content id is handed to the adapter as its label.
                           vbA.setLabel(tab.getContent());
                           listView.setAdapter(vbA);
                       }
                       // Binds the note image of this new page from activity info that is already
                       // loaded; a null activityInfo leaves it as it is.
                       bindActivityInfo(activityInfo,8);
                       viewCache.put(position,convertView);
                       break;
                   }

                   case 9: {		//专辑，选集
                       List<SeriesBean.VideoBeans>vgg = new ArrayList<SeriesBean.VideoBeans>();
                       SeriesBean seriesBean1 = null;
                       if(tab.getBindData() != null){
                           // A present entity with null info ends the case with the convertView
                           // that was passed in.
                           seriesBean1= (SeriesBean) tab.getBindData().getInfo();
                           if(seriesBean1 == null)
                               break;
                           vgg = seriesBean1.getData();
                           Logger.debug("AsyncAdapter","-->info"+seriesBean1.toString());
                       }
                       List<SeriesBean.VideoBeans>list10 = new ArrayList<SeriesBean.VideoBeans>();
                       list10.addAll(vgg);
                       convertView = inflater.inflate(R.layout.live_episode_tv_activity,null);
                       GridView episodeGV = (GridView) convertView.findViewById(R.id.series_list_activity_tv);
                       TextView episodeNoDataTV = (TextView) convertView.findViewById(R.id.tv_nodata_reming);
                       episodeGV.setEmptyView(episodeNoDataTV);
                      episodeNoteImage = (MyImageView)convertView.findViewById(R.id.note_myIV);

                       if(seriesBean1 != null)
                           seriesBean1.getTotal();
                       if (list10 != null && list10.size() > 0) {

                           // Only the copy is reversed, so [e1, e2, e3] is shown as e3, e2, e1
                           // while the tab's bound list keeps its order.
                           Collections.reverse(list10);
                           final EpisodeAdapter episodeAdapter = new EpisodeAdapter(list10, context, itemListener);
                           // No episode is selected; the adapter gets the tab's content id as the
                           // parent content id.
                           episodeAdapter.setSelectedIndex(-1);
                           episodeAdapter.setParentContentId(tab.getContent());

                           episodeGV.setAdapter(episodeAdapter);

                       }
                       bindActivityInfo(activityInfo,9);
                       viewCache.put(position, convertView);
                       break;
                   }

                    case 10: {   // 相关剧集
                        convertView = inflater.inflate(R.layout.related_detail_list,null);
                        List vbL = new ArrayList();
                        if(tab.getBindData() != null) {
                            // getData is taken as a raw List of related videos. Without an entity,
                            // an empty list leaves the empty view on screen.
                            vbL =  (List)tab.getBindData().getData();
                        }
                        ListView lv = (ListView)convertView.findViewById(R.id.related_detail_list);
                        TextView noData = (TextView)convertView.findViewById(R.id.tv_nodata_reming);
                        lv.setEmptyView(noData);
                        relatedNoteImage = (MyImageView)convertView.findViewById(R.id.note_myIV);
                        // The adapter is attached only when there are items; otherwise the no-data
                        // text shows.
                        if (vbL != null && vbL.size() > 0) {

                            final RelatedVideoAdapter rvA = new RelatedVideoAdapter(context,vbL,itemListener,
                                    true,activity);

                            lv.setAdapter(rvA);

                        }
                        bindActivityInfo(activityInfo,10);
                        viewCache.put(position, convertView);
                        break;
                    }
                    case 11: {     //相关推荐
                        List vbs = new ArrayList();
                        if(tab.getBindData() != null){
                            vbs = (List) tab.getBindData().getData();
                        }
                        convertView = inflater.inflate(R.layout.related_gridview_layout,null);
                        GridView gridView = (GridView) convertView.findViewById(R.id.related_list_activity_gv);
                        TextView noRelated = (TextView)convertView.findViewById(R.id.tv_nodata_reming);
                        gridView.setEmptyView(noRelated);
                        relatedGridNoteImage = (MyImageView)convertView.findViewById(R.id.note_myIV);
                        // The grid adapter is always attached, even for an empty list. Its keyword
                        // is the tab's content.
                        final VideoCorrelationAdapter vcA = new VideoCorrelationAdapter(vbs,context,itemListener);
                        vcA.setKeyword(tab.getContent());
                        gridView.setAdapter(vcA);
                        bindActivityInfo(activityInfo, 11);
                        viewCache.put(position, convertView);
                        break;
                    }

                   case 6: {	//多页奖品设置
                       // like the other tabs, the cache may hold the loading placeholder
                       if(viewCache.get(position) != null && viewCache.get(position).
                               findViewById(R.id.btn_lottory) != null){
                           convertView = viewCache.get(position);
                       }
                       else{
                           // First build of the prize page: widget fields are looked up, the
                           // countdown text starts at 00:00:00, and the points text is hidden.
                           convertView = inflater.inflate(R.layout.lottery_layout, null);
                           currentPositionText = (TextView)convertView.findViewById(R.id.tv_currentPositon);
                           timeLeftText = (TextView)convertView.findViewById(R.id.tv_time_left);
                           timeLeftIcon = (ImageView)convertView.findViewById(R.id.iv_time_left_icon);
                           lastGiftButton = (RelativeLayout)convertView.findViewById(R.id.btn_lastgift);
                           nextGiftButton = (RelativeLayout)convertView.findViewById(R.id.btn_nextgift);
                           prizeImage = (MyImageView)convertView.findViewById(R.id.iv_prizePic);
                           lotteryButton = (Button)convertView.findViewById(R.id.btn_lottory);
                           integrationText = (TextView)convertView.findViewById(R.id.tv_integration);
                           timeLeftText.setText("00:00:00");
                           integrationText.setVisibility(View.INVISIBLE);
                           viewCache.put(position, convertView);
                       }
                       // Without new data, the prize page keeps its current prize and buttons.
                       if(!tab.isNeedLoad()){
                           return convertView;
                       }
                      tab.setNeedLoad(false);
                       // The bind data must be present, and its info must be a list of
                       // PrizeSetBeans.
                       List<PrizeSetBeans>list_prizeSetBeans = (List<PrizeSetBeans>)tab.getBindData().getInfo();
                       if(list_prizeSetBeans == null){	//没有奖品
                           Logger.info("AsyncAdapter","list_prizeSetBeans = null");
                           break;
                       }
                       int size1 = list_prizeSetBeans.size();
                       // For counts 5 and 3 with nowCounts 2 and 3, this adds 3 + 0 = 3 to
                       // remainingPrizes.
                       for(int i = 0;i < size1;i++){
                           remainingPrizes += list_prizeSetBeans.get(i).getCount() -
                                   list_prizeSetBeans.get(i).getNowCount();
                       }
                       prizeIndex = 0;
                       if(size1 > 0)
                           prizeImage.setImage(list_prizeSetBeans.get(0).getImgUrl());
                       // Shows the first prize's position, for example "第1/4条" for four prizes, or
                       // "第0/0条" when there are none.
                       currentPositionText.setText(size1 == 0 ? "第0/0条" : ("第1/" + size1 + "条"));

                       // The previous and next buttons show only when there is more than one
                       // prize; for a single prize both stay hidden.
                       if(size1 <= 1){
                           lastGiftButton.setVisibility(View.INVISIBLE);
                       }else
                           lastGiftButton.setVisibility(View.VISIBLE);

                       if(size1 > 1)
                           nextGiftButton.setVisibility(View.VISIBLE);
                       else
                           nextGiftButton.setVisibility(View.INVISIBLE);

                       /*
                        * Gets the left time by activity id
                        */

                       Bundle bundle1 = new Bundle();
                       // The left-time request uses the id from setActivityId with type "1", and
                       // timeHandler gets the result.
                       bundle1.putString("activityID",activityId);
                       bundle1.putString("type",String.valueOf(1));
                       new GetLeftTimeTask(context, timeHandler).execute(bundle1);

                       final  List<PrizeSetBeans>prizeList = list_prizeSetBeans;

		/*
		 * 点击"上"一条
		 */
                       lastGiftButton.setOnClickListener(new PrizePagerClickListener(this,size1,prizeList));
		/*
		 * 点击"下"一条
		 */
                       nextGiftButton.setOnClickListener(new PrizeNextClickListener(this,size1,prizeList));

		/*
		 * 点击抽奖
		 */
                       lotteryButton.setOnClickListener(new LotteryClickListener(this));
                       break;
                   }
                    // The error text is the code, plus ":" and the message when there is one. Code
                    // 500 with message "busy" shows "500:busy"; with an empty message it shows
                    // "500".
                    case 100: {	//加载出错，显示错误信息及刷新按钮
                        convertView = inflater.inflate(R.layout.live_interact_tab_refresh, null);
                        Button refreshButton = (Button)convertView.findViewById(R.id.refresh_bt);
                        TextView errorText = (TextView)convertView.findViewById(R.id.ErrInfo);
                        BaseEntity errorEntity = tab.getBindData();
                        if(errorEntity != null){
                            errorText.setText(String.valueOf(errorEntity.getCode())
                                    + (TextUtils.isEmpty(errorEntity.getMsg()) ? "" : ":" + errorEntity.getMsg()));
                        }
                        // The refresh listener is given this page's position.
                        refreshButton.setOnClickListener(new RefreshClickListener(this, position));
                        break;
                    }
                    // For other types, the convertView that was passed in is kept.
                    default:
                        break;
                }

            }
		}

		// Logs whether the returned view is the one already cached under this position.
		Logger.info("AsyncAdapter", "the same view :"
				+ (viewCache.size() > position &&
				convertView == viewCache.get(position)) + " position :"
				+ position + " convertView :" + convertView + " tag :" +
				(convertView == null ? "null" : convertView.getTag()));
		// Every path that gets this far stores the result, even null, as the cached view for this
		// position.
		viewCache.put(position, convertView);
		return convertView;
	}

	/**
	 * Creates the adapter on first use, over the shared comments list. commentListView must
	 * already exist, so the comment page has to have been built.
	 */
	public CommentListAdapter  getCommentAdapter(LiveInteractTab liveInteractTab){
        if(commentAdapter == null){
            commentAdapter = new CommentListAdapter(liveInteractTab,context,comments,commentListener);
            commentListView.setAdapter(commentAdapter);
        }

        return commentAdapter;
    }
	/**
	 * 显示加载完成提示信息
	 */
	public void showLoadCompleteToast(){
        // The toast shows only once all comments are loaded (commentTotal no larger than the list)
        // and there are more than 20 rows. With 45 in total, binds at 20 and 40 rows show nothing,
        // and the bind at 45 shows it.
        if(commentTotal >comments.size()||comments == null||comments.size() == 0){   //数据未加载完整
        }else {
            if(comments.size()>20){
                ShareDialogHelper shareDialogHelper = new ShareDialogHelper(context);
                shareDialogHelper.showToast("数据全部加载完毕",Toast.LENGTH_SHORT);
            }
        }
    }

	/**
	 * 获取活动详情实体
	 * @param method
	 */
	public void loadActivityInfo(int method){
        // Requests the activity info for activityId. method is passed through to the task.
        Bundle bundle = new Bundle();
        bundle.putString("activityid",activityId);
        new GetActivityInfoTask(context,method).execute(bundle);
	 }
	/**
	 * Invokes this method by tab data load successfully
	 * @param position Tab invoker position
	 * @param type  Tab type
	 * @param entity Common Entity object
	 */
	public void onTabDataLoaded(int position, int type,int refreshType, BaseEntity<? extends Object> entity){
		// Results for positions outside the tab list are dropped.
		if(liveTabs != null && liveTabs.size() > position){
			LiveInteractTab tab = liveTabs.get(position);

            // A comment result with refreshType 100 past the first page counts as a failed
            // load-more. It shows a failure toast and ends the footer refresh, and keeps the tab's
            // current data and status.
            if(tab.getType()==1&&commentPage!=1&&refreshType==100){
                if(refreshView!=null){
                    ShareDialogHelper shareDialogHelper = new ShareDialogHelper(context);
                    shareDialogHelper.showToast(context.getResources().getString(R.string.getData_failure),Toast.LENGTH_SHORT);
                    refreshView.onFooterRefreshComplete();
                }
            }else{
                // The result becomes the tab's data. Its type replaces the tab's type, so a result
                // can switch the page to another layout, such as the error layout of type 100.
                tab.setBindData(entity);
                tab.setStatus(LiveInteractTab.Status.COMPLETED);
                tab.setType(type);
                tab.setRefreshType(refreshType);
                LoadContentTask task = loadTasks.get(position);
                // The task entry is cleared, since the load has finished.
                loadTasks.put(position, null);
                // Since getItemPosition is POSITION_NONE, this makes the pager rebuild the pages
                // through createTabView with the new data.
                notifyDataSetChanged();
                // A view must be cached under this position; the pending pass stores its loading
                // view there.
                final  View view = viewCache.get(position);
                view.invalidate();
                // After the first load of one of these tab types, the shared activity info is
                // requested once, but only if an activity id has been set.
                if(type == 3 || type == 5
                        || type == 4 || type == 1  ||
                        type == 8 || type == 9
                        ||type == 10 || type == 11) {

                    if(activityId != null && !activityInfoRequested){
                        activityInfoRequested = true;
                        loadActivityInfo(type);

                    }
                }
            }
		}
	}

    /**
     * @param activityInfoEntity  活动实体
     * @param type  活动类型:直播活动，还是其他专辑or相关推荐
     */
    public void bindActivityInfo(ActivityInfoEntity activityInfoEntity, int type){
        // A null entity is ignored, so an earlier activityInfo stays in place.
        if(activityInfoEntity != null)	{
            activityInfo = activityInfoEntity;
            // The info is pushed only to vote views that have already been built; pages built
            // later get it when they bind.
            if(norVoteView != null)	{
                norVoteView.setActivityInfo(activityInfo);
            }
            if(musicVoteView != null)	{
                musicVoteView.setActivityInfo(activityInfo);
            }
            if(pkVoteView != null)	{
                pkVoteView.setActivityInfo(activityInfo);
            }
                // The note text and each note image are bound only if their page has been
                // inflated.
                if(noteTextView!=null){
                    bindNoteView(noteTextView,activityInfo);
                }
                if(seriesNoteImage != null){
                    bindAdView(seriesNoteImage, activityInfo);
                }
                if(episodeNoteImage != null){
                    bindAdView(episodeNoteImage,activityInfo);
                }
                if(relatedNoteImage != null){
                    bindAdView(relatedNoteImage,activityInfo);
                }
                if(relatedGridNoteImage != null){
                    bindAdView(relatedGridNoteImage,activityInfo);
                }

        }

    }

    @Override
    public void onPullDown(PullToRefreshView view) {
        // The work runs later on refreshView's message queue. refreshView is the comment page's
        // pull view, the only one this adapter listens to.
        refreshView.post(new HandlerMessage108Runnable(this));

    }
    /**
     * Must be set before tabs finish loading, or the activity info request is skipped and the
     * left-time request gets a null id.
     */
    public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

    /**
     * Stored for onClick, which sends them with each top-level comment.
     */
    public void setCommentParams(String liveId,String commentRid,String commentTitle){
        this.liveId = liveId;
        this.commentRid  = commentRid;
        this.commentTitle = commentTitle;
    }
	
	/**
	 * 清空缓存的Views
	 */
	public void clearViewCache(){
		// Clears the tag of each cached view, such as the holder on a loading page, for keys 0 up
		// to size-1; the map itself keeps its views. The refresh that follows rebuilds every page.
		if(viewCache != null && viewCache.size() > 0){
			for(int i = 0;i < viewCache.size();i++){
				viewCache.get(i).setTag(null);
			}
		}
		notifyDataSetChanged();
		Logger.info("AsyncAdapter","clear views cache");
	}

    @Override
    public void onPullUp(PullToRefreshView view) {
        // The load-more work is posted to the comment page's pull view, just as onPullDown does.
        refreshView.post(new HandlerMessage110Runnable(this));
    }

    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view cached for this position is removed, not the object passed in; the cache entry
		// remains.
		container.removeView(viewCache.get(position));
		Logger.info("AsyncAdapter","destroyItem position " + position);
	}

    @Override
    public int getCount() {
        // An empty tab list gets one blank tab of type 101 named " ", so the pager always has at
        // least one page.
        if(liveTabs == null || liveTabs.size() == 0){
            LiveInteractTab tab = new LiveInteractTab();
            tab.setType(101);
            tab.setName(" ");
            liveTabs.add(tab);
        }
       return liveTabs == null ? 0 : liveTabs.size();
    }

    @Override
	public int getItemPosition(Object o) {
		// Every page counts as changed, so each notifyDataSetChanged rebuilds all pages through
		// instantiateItem.
		return POSITION_NONE;
	}
    @Override
    public CharSequence getPageTitle(int position) { 
        // The modulo keeps the index inside the list: with 5 tabs, position 6 gives tab 1.
        return liveTabs.get(position % liveTabs.size()).getName().toUpperCase();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cached view is passed when the cache count exceeds the position; createTabView
        // decides whether to reuse it.
        View view = createTabView(position,viewCache.size() > position ? viewCache.get(position) : null);
        // A reused view may still be attached to its old parent. It is detached and then added to
        // this container; a fresh view goes in at index 0.
        ViewParent parent = view.getParent();
        if(parent != null){
            if(parent instanceof ViewGroup){
                ((ViewGroup)parent).removeView(view);
                container.addView(view);
            }
        }else{
            container.addView(view, 0);
        }
        Logger.info("AsyncAdapter","instantiateItem position " + position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }



    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.comment_sender_btn:                    //发布评论
                // The text to send comes from the bottom input, not the header input.
                String content = commentInput.getText().toString().trim();
                InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard, with HIDE_NOT_ALWAYS, before the text is checked.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // With empty text, focus moves to the header input and a message appears; nothing
                // is sent.
                if (content == null || content.length() == 0) { // 发送内容为空
                    headerCommentInput.requestFocus();
                    ShareDialogHelper shareDialogHelper = new ShareDialogHelper(context);
                    shareDialogHelper.showToast(context.getString(R.string.commentnull), Toast.LENGTH_LONG);
                    break;
                } else {
                    // 子评论回复
                    if(replyParams != null && replyParams.containsKey("parentId")){
                        AddCommentNewTask addCommentTask = new AddCommentNewTask(context);
                        replyParams.putString("comment", content);
                        addCommentTask.execute(replyParams);
                        break;
                    }
                    // A top-level comment is sent only when AppUtils.checkLogin allows it.
                    // Otherwise nothing is sent and nothing is shown here.
                    if (AppUtils.checkLogin(context)) {
                        // A top-level comment carries the values from setCommentParams,
                        // commentType 1 and the trimmed text.
                        Bundle bundle = new Bundle();
                        bundle.putString("rid", commentRid);
                        bundle.putString("liveid", liveId);
                        bundle.putString("title", commentTitle);
                        bundle.putInt("commentType", 1);
                        bundle.putString("comment", content);
                        AddCommentNewTask addCommentTask = new AddCommentNewTask(context);
                        addCommentTask.execute(bundle);
                    }
                }
                break;
            default:
                break;

        }
    }
}
