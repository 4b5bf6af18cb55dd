/*
 * Builds and wires the home recommendation UI. It computes tab indexes and scaled image sizes,
 * inflates numbered focus rows into a LinearLayout, fills an area title bar, and routes a click
 * described by a Bundle to a screen, the browser, the dialer, a file download or another installed
 * app. dealWithClickType is the central dispatcher: it reads clickType and related keys, rewrites
 * the bundle, and usually starts an activity only after a free-id check or a login check. For
 * clickType 8, launchOrDownloadClient, isVersionGreater and downloadClient decide between
 * launching, installing a finished download or downloading anew, keyed by the hash of the package
 * name.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.ChannelListActivity;
import com.zalvafen.video.hsyl.ComplexActivity;
import com.zalvafen.video.hsyl.ComplexListActivity;
import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.MovieListActivity;
import com.zalvafen.video.hsyl.PosterTVActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.adapter.RecommendAdapter2;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.beans.SizeBean;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.download.DownloadHelper;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageView;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐界面工具类
 */
public class RecommendViewUtil {
    /**
     * Tag passed to every Logger call in this class, so all its log lines can be filtered
     * together.
     */
    protected static String TAG = RecommendViewUtil.class.getSimpleName();
    private static int unsetValue = -1;


    /**
     * 根据直播类型和播放类型计算标签页下标
     * 
     * @param livetype
     * @param playtype
     * @return
     */
    public static int resolveTabIndex(int livetype, int playtype) {
        // Any playtype not listed, and playtype 100 with a livetype other than 1, fall through to
        // 6. For example, (1, 100) gives 0, (2, 100) gives 6, (0, 103) gives 3 and (0, 999) gives
        // 6.
        int index = 6;
        switch (playtype) {
            case 100:
                if (livetype == 1) {
                    index = 0;
                }
                break;
            case 102:
                index = 5;
                break;
            case 103:
                index = 3;
                break;
            case 104:
                index = 4;
                break;
            default:
                break;
        }
        return index;
    }


    /**
     * 生成推荐列表
     * 
     * @param mListView
     * @param mArrayList
     * @param index
     * @return
     */
    public static ListView setRecommendAdapter(Context context, ListView mListView, List<RecommendData> mArrayList,
            Boolean showTeleShow, int layoutType, String size, Boolean showNumber, int index) {
        // A fresh adapter is built on every call and replaces whatever adapter the list had. The
        // same ListView instance is returned, so callers can chain the call.
        RecommendAdapter2 mRecommendAdapter = new RecommendAdapter2(context, mArrayList, showTeleShow, layoutType,
                size, showNumber);
        mListView.setAdapter(mRecommendAdapter);
        return mListView;
    }


    /**
     * 寻找比例图片保持合适大小
     */
    public static SizeBean computeScaledSize(Context context, int x, int y) {
        // Width scales x from a 320-unit design width to the real screen width, and height keeps
        // the x:y ratio. With a 1080 px screen and x=160, y=90: width 1080*160/320 = 540 and
        // height 540*90/160 = 303, using integer division. An x of 0 makes the next line divide by
        // zero.
        int showWidth = AppUtils.getScreenWidth(context) * x / 320;
        int showHeight = showWidth * y / x;
        return new SizeBean(showWidth, showHeight);
    }


    /**
     * 添加首页推荐项目
     * 
     * @param context
     * @param mLayout
     * @param mArray
     * @param bundleListener
     */
    public static ArrayList<TextView> addRecommendItems(Context context, LinearLayout mLayout,
            List<RecommendData> mArray, BundleListener bundleListener, Boolean showNumber, int layoutType, String size) {

        // The number TextViews are returned in row order so the caller can change the numbering
        // later. When mArray is null or empty, an empty list comes back and nothing is added to
        // mLayout.
        ArrayList<TextView> numberDatas = new ArrayList<TextView>();
        if (mArray != null && mArray.size() > 0) {

            for (int i = 0; i < mArray.size(); i++) {
                // Each row is inflated with no parent. Its layout params are supplied only at
                // addView below.
                View itemView = View.inflate(context, R.layout.fragment_recommend_focus_item, null);


                final TextView mTitle = (TextView) itemView.findViewById(R.id.fragment_recommend_focus_item_title);// 焦点图标题
                final TextView mTitleDesc = (TextView) itemView // 焦点图描述
                        .findViewById(R.id.fragment_recommend_focus_item_desc);
                final TextView mTitleDesc1 = (TextView) itemView // 焦点图描述
                        .findViewById(R.id.fragment_recommend_focus_item_desc1);
                final TextView mTitleDesc2 = (TextView) itemView // 焦点图描述
                        .findViewById(R.id.fragment_recommend_focus_item_desc2);
                final View mTag_layout = itemView // 焦点图 标签layout
                        .findViewById(R.id.fragment_recommend_focus_item_tag_layout);
                final TextView mTag = (TextView) itemView // 焦点图 标签
                        .findViewById(R.id.fragment_recommend_focus_item_tag);
                final MyImageView mImage = (MyImageView) itemView // 焦点图图标
                        .findViewById(R.id.fragment_recommend_focus_item_pic);
                final ImageView mLine = (ImageView) itemView.findViewById(R.id.fragment_recommend_focus_item_line);
                final TextView mNumber = (TextView) itemView.findViewById(R.id.fragment_rd_item_number);
                // Row i shows i+2, so the first entry in mArray is labelled "2".
                mNumber.setText(i + 2 + ""); // 第一个单独放在最上面,所以编号从2开始
                mNumber.setVisibility(showNumber == true ? View.VISIBLE : View.GONE);

                // A null entry is skipped entirely: no row is added and no number is recorded. The
                // label still uses i, so a null at index 1 leaves the visible numbers as 2, 4, 5
                // and so on.
                RecommendData mRdata = mArray.get(i);
                if (mRdata != null) {
                    // The row carries the bundle form of its data as its tag. The listener is
                    // built from layoutType, size and context, not from bundleListener.
                    itemView.setTag(AppUtils.toBundle(mRdata));
                    itemView.setOnClickListener(new ContextTagClickListener(layoutType, size, context));
                    // 焦点图的数据赋值
                    mTitle.setText(mRdata.getTitle()); // 标题
                    // With a non-empty subscript, the tag is shown and the description is split
                    // across desc1 and desc2 by setTextWithWrap. Otherwise the single desc view
                    // shows the whole description and the tag layout is hidden.
                    if (mRdata.getSubscript() != null && mRdata.getSubscript().length() > 0) {
                        mTitleDesc1.setVisibility(View.VISIBLE);
                        mTag_layout.setVisibility(View.VISIBLE);
                        mTitleDesc.setVisibility(View.GONE);
                        mTag.setText(mRdata.getSubscript());
                        setTextWithWrap(context, mTitleDesc1, mTitleDesc2, mRdata.getDescription());

                    } else {
                        mTitleDesc1.setVisibility(View.GONE);
                        mTag_layout.setVisibility(View.GONE);
                        mTitleDesc.setVisibility(View.VISIBLE);
                        mTitleDesc.setText(mRdata.getDescription());

                    }

                    // The image is set only for a non-empty cover URL. Otherwise the view keeps
                    // whatever the layout defines.
                    if (mRdata.getCover() != null && mRdata.getCover().length() > 0) {
                        mImage.setImage(mRdata.getCover()); // 图标
                    }

                    // Only the row built from the last index hides its divider line.
                    if (i == mArray.size() - 1) {
                        mLine.setVisibility(View.GONE);
                    }
                    numberDatas.add(mNumber);
                    // The row height is fixed at 72 dp converted to pixels. With density 3 that is
                    // 216 px. FILL_PARENT is the older name of MATCH_PARENT.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, (int) (72 * AppUtils.getScreenDensity(context)));
                    mLayout.addView(itemView, params);
                }
            }
            // Both return paths hand back the same list object.
            return numberDatas;
        }
        return numberDatas;
    }


    /**
     * 网络不可用时给出提示
     * 
     * @param context
     */
    public static void checkNetworkAndWarn(Context context) {
        // This only shows a toast and returns nothing. Callers such as dealWithClickType carry on
        // navigating even when no network is available.
        if (!AppUtils.isNetworkAvailable(context)) {
            new ShareDialogHelper(context).showToast(context.getString(R.string.net_error_warning),
                    Toast.LENGTH_SHORT);
        }
    }


    /**
     * 处理点击事件
     * 
     * @param context
     * @param bundle
     */
    public static void dealWithClickType(Context context, Bundle bundle) {
        // Every exception in the dispatch is caught and only logged, so a malformed click ends
        // silently. Examples are a non-numeric clickParam reaching Integer.parseInt, a null name
        // in case 6, or no activity able to handle an intent.
        try {
            // Bundle.getInt returns 0 for a missing key, so a bundle without clickType is handled
            // as the play action in case 0. The same holds for liveType, which then selects
            // liveType case 0.
            int clickType = bundle.getInt("clickType");
            String clickParam = bundle.getString("clickParam");// 对应的传过来的字符串
            String contentId = bundle.getString("contentId");
            String productId = bundle.getString("productId");
            String liveId = bundle.getString("liveId");
            String title = bundle.getString("title");
            String name = bundle.getString("name");
            String liveName = bundle.getString("liveName");
            int liveType = bundle.getInt("liveType");
            bundle.getString("columnname");
            String startTime = bundle.getString("startTime");
            String endTime = bundle.getString("endTime");
            String path = bundle.getString("path");
            String cover = bundle.getString("cover");
            bundle.getString("description");
            String ver = bundle.getString("ver");
            String freeflag = bundle.getString("freeflag");
            bundle.getString("freeliveId");
            String parentContentId = bundle.getString("parentContentid");

            // The network warning is shown before dispatch, but the navigation below is still
            // attempted.
            checkNetworkAndWarn(context);
            Logger.debug(TAG, "bundle-->" + bundle.toString());

            // clickType picks the destination. 0 plays by play type, 1 opens a list, 2 opens a
            // URL, 3 and 10 open ComplexActivity, and 4 opens the channel list. 5 and 7 start live
            // or replay, 6 downloads a file, 8 launches or fetches an app, 11 opens info home, 12
            // plays by the bundle's play type, 13 opens the dialer and 14 opens PosterTVActivity.
            // Anything else shows a toast.
            switch (clickType) {
                case 0: {
                    // clickParam 表示播放类型
                    Integer playType = Integer.parseInt(clickParam);
                    switch (playType) {
                        case 0:
                            if (!TextUtils.isEmpty(freeflag)) {
                                bundle.putString("freeflag", freeflag);
                            }
                            // 增加用户权限验证
                            if (FreeProductIdDao.hasFreeProduct(context, productId) || AppUtils.checkLogin(context)) {
                                // The video screen opens only when productId is a known free
                                // product or the user is logged in. Otherwise this branch starts
                                // nothing.
                                Intent videoIntent = new Intent(context, VideoDetailNewActivity.class);
                                // In this branch playType is 0, so the bundle's clickParam becomes
                                // "0". putExtras runs after the single extras, so any key also in
                                // the bundle replaces them; clickParam ends up as the String "0"
                                // rather than the int.
                                bundle.putString("clickParam",
                                        playType.intValue() == 0 ? String.valueOf(0) : clickParam);
                                videoIntent.putExtra("contentId", contentId);
                                videoIntent.putExtra("liveId", liveId);
                                videoIntent.putExtra("productId", productId);
                                bundle.putString("auth_action", "play_video");
                                videoIntent.putExtra("clickParam", playType.intValue() == 0 ? 0 : playType.intValue());
                                videoIntent.putExtras(bundle);
                                context.startActivity(videoIntent);
                            }
                            break;
                        case 1:
                            // Any incoming freeliveId is removed before the lookup below, so only
                            // a fresh lookup can let a user who is not logged in through.
                            bundle.remove("freeliveId");
                            // liveType 0 starts a replay (ptype "2") and needs login. liveType 1,
                            // 2 and all others start live play (ptype "3"), gated by a free live
                            // id or login.
                            switch (liveType) {
                                case 0:
                                    // The two ids fall back to each other in opposite orders. With
                                    // liveId empty and contentId "c1", both liveid and contentId
                                    // become "c1". With both set, liveid keeps liveId and
                                    // contentId keeps contentId.
                                    bundle.putString("liveid", TextUtils.isEmpty(liveId) ? contentId : liveId);
                                    bundle.putString("contentId", !TextUtils.isEmpty(contentId) ? contentId : liveId);
                                    bundle.putString("title", TextUtils.isEmpty(title) ? liveName : title);
                                    bundle.putString("liveName", liveName);
                                    bundle.putString("productId", productId);
                                    bundle.putString("auth_action", "comment_play_video");
                                    bundle.putString("ptype", "2");
                                    bundle.putBoolean("recommend", false);
                                    // pId is written only when both times are present, as the
                                    // parsed start, a dash and the parsed end.
                                    if (startTime != null && endTime != null) {
                                        bundle.putString("pId",
                                                AppUtils.parseTime(startTime) + "-" + AppUtils.parseTime(endTime));
                                    }
                                    // Replay has no free-id path here: without login, nothing is
                                    // started.
                                    if (AppUtils.checkLogin(context)) {
                                        Intent replayIntent = new Intent(context, LiveInteractActivity.class);
                                        replayIntent.putExtras(bundle);
                                        context.startActivity(replayIntent);
                                    }
                                    break;
                                case 1:
                                case 2: {
                                    // Here the contentId key prefers liveId. With liveId "L9" and
                                    // contentId "c1", contentId becomes "L9", while the free-id
                                    // lookup below still uses "c1".
                                    bundle.putString("liveid", liveId);
                                    bundle.putString("contentId", TextUtils.isEmpty(liveId) ? contentId : liveId);
                                    bundle.putString("title", TextUtils.isEmpty(liveName) ? title : liveName);
                                    bundle.putString("productId", productId);
                                    bundle.putString("auth_action", "comment_play_video");
                                    bundle.putString("ptype", "3");
                                    bundle.putBoolean("recommend", false);
                                    bundle.putString("liveName", !TextUtils.isEmpty(liveName) ? liveName : title);
                                    bundle.putString("startTime", startTime);
                                    bundle.putString("endTime", endTime);
                                    // The free live id is looked up by contentId, falling back to
                                    // liveId. It is stored only when it is non-empty and does not
                                    // contain the text "null".
                                    String liveproductId = FreeLiveIdDao.getFreeLiveId(context,
                                            TextUtils.isEmpty(contentId) ? liveId : contentId);
                                    if (!TextUtils.isEmpty(liveproductId) && !liveproductId.contains("null")) {
                                        bundle.putString("freeliveId", liveproductId);
                                    }
                                    // Because freeliveId was removed at the start of this case,
                                    // the key exists only if the lookup just stored it.
                                    if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(context)) {
                                        Intent liveIntent = new Intent(context, LiveInteractActivity.class);
                                        // playType is 1 in this branch, so clickParam is written
                                        // back unchanged.
                                        bundle.putString("clickParam",
                                                playType.intValue() == 0 ? String.valueOf(0) : clickParam);
                                        liveIntent.putExtra("liveId", liveId);
                                        liveIntent.putExtra("productId", productId);
                                        // auth_action is raised from comment_play_video to
                                        // play_video only on the path that actually launches.
                                        bundle.putString("auth_action", "play_video");
                                        liveIntent.putExtras(bundle);
                                        context.startActivity(liveIntent);
                                    }
                                    break;
                                }
                                default: {
                                    // Same as liveType 1 and 2, except that clickParam is not
                                    // written back into the bundle.
                                    bundle.putString("liveid", liveId);
                                    bundle.putString("contentId", TextUtils.isEmpty(liveId) ? contentId : liveId);
                                    bundle.putString("title", TextUtils.isEmpty(liveName) ? title : liveName);
                                    bundle.putString("productId", productId);
                                    bundle.putString("auth_action", "comment_play_video");
                                    bundle.putString("ptype", "3");
                                    bundle.putBoolean("recommend", false);
                                    bundle.putString("liveName", !TextUtils.isEmpty(liveName) ? liveName : title);
                                    bundle.putString("startTime", startTime);
                                    bundle.putString("endTime", endTime);
                                    String liveproductId = FreeLiveIdDao.getFreeLiveId(context,
                                            TextUtils.isEmpty(contentId) ? liveId : contentId);
                                    if (!TextUtils.isEmpty(liveproductId) && !liveproductId.contains("null")) {
                                        bundle.putString("freeliveId", liveproductId);
                                    }
                                    if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(context)) {
                                        Intent liveIntent = new Intent(context, LiveInteractActivity.class);
                                        liveIntent.putExtra("liveId", liveId);
                                        liveIntent.putExtra("productId", productId);
                                        bundle.putString("auth_action", "play_video");
                                        liveIntent.putExtras(bundle);
                                        context.startActivity(liveIntent);
                                    }
                                    break;
                                }
                            }
                            break;
                        // Same live setup as play type 1 with liveType 1, but without removing
                        // freeliveId first. A freeliveId already in the incoming bundle therefore
                        // also passes the check below.
                        case 2: {
                            bundle.putString("liveid", liveId);
                            bundle.putString("contentId", TextUtils.isEmpty(liveId) ? contentId : liveId);
                            bundle.putString("title", TextUtils.isEmpty(liveName) ? title : liveName);
                            bundle.putString("productId", productId);
                            bundle.putString("auth_action", "comment_play_video");
                            bundle.putString("ptype", "3");
                            bundle.putBoolean("recommend", false);
                            bundle.putString("liveName", !TextUtils.isEmpty(liveName) ? liveName : title);
                            bundle.putString("startTime", startTime);
                            bundle.putString("endTime", endTime);
                            String liveproductId = FreeLiveIdDao.getFreeLiveId(context,
                                    TextUtils.isEmpty(contentId) ? liveId : contentId);
                            if (!TextUtils.isEmpty(liveproductId) && !liveproductId.contains("null")) {
                                bundle.putString("freeliveId", liveproductId);
                            }
                            if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(context)) {
                                Intent liveIntent = new Intent(context, LiveInteractActivity.class);
                                bundle.putString("clickParam",
                                        playType.intValue() == 0 ? String.valueOf(0) : clickParam);
                                liveIntent.putExtra("liveId", liveId);
                                liveIntent.putExtra("productId", productId);
                                bundle.putString("auth_action", "play_video");
                                liveIntent.putExtras(bundle);
                                context.startActivity(liveIntent);
                            }
                            break;
                        }
                        // Play type 3 passes parentContentid from the bundle's own parentContentid
                        // key.
                        case 3:
                            if (!TextUtils.isEmpty(freeflag)) {
                                bundle.putString("freeflag", freeflag);
                            }
                            // 增加用户权限验证
                            if (FreeProductIdDao.hasFreeProduct(context, productId) || AppUtils.checkLogin(context)) {
                                Intent videoIntent = new Intent(context, VideoDetailNewActivity.class);
                                bundle.putString("clickParam", clickParam);
                                bundle.putString("auth_action", "play_video");
                                bundle.putString("clickParam", clickParam);
                                videoIntent.putExtra("contentId", contentId);
                                // This int extra is replaced by the bundle's String clickParam
                                // when putExtras runs two lines later.
                                videoIntent.putExtra("clickParam", playType);
                                videoIntent.putExtra("parentContentid", parentContentId);
                                videoIntent.putExtras(bundle);
                                context.startActivity(videoIntent);
                            }
                            break;
                        // Unlike play type 3, the parentContentid extra here is the contentId
                        // itself.
                        case 4:
                            if (!TextUtils.isEmpty(freeflag)) {
                                bundle.putString("freeflag", freeflag);
                            }
                            // 增加用户权限验证
                            if (FreeProductIdDao.hasFreeProduct(context, productId) || AppUtils.checkLogin(context)) {
                                Intent videoIntent = new Intent(context, VideoDetailNewActivity.class);
                                bundle.putString("clickParam", clickParam);
                                videoIntent.putExtra("contentId", contentId);
                                bundle.putString("auth_action", "play_video");
                                videoIntent.putExtra("clickParam", playType);
                                videoIntent.putExtra("parentContentid", contentId);
                                videoIntent.putExtras(bundle);
                                context.startActivity(videoIntent);
                            }
                            break;
                        // Play type 5 forwards the incoming bundle with only freeflag and
                        // auth_action set. No separate extras are added.
                        case 5:
                            if (!TextUtils.isEmpty(freeflag)) {
                                bundle.putString("freeflag", freeflag);
                            }
                            bundle.putString("auth_action", "play_video");
                            // 增加用户权限验证
                            if (FreeProductIdDao.hasFreeProduct(context, productId) || AppUtils.checkLogin(context)) {
                                Intent videoIntent = new Intent(context, VideoDetailNewActivity.class);
                                videoIntent.putExtras(bundle);
                                context.startActivity(videoIntent);
                            }
                            break;
                        // Same as play type 5, plus clickParam written into the bundle before
                        // forwarding.
                        case 6:
                            if (!TextUtils.isEmpty(freeflag)) {
                                bundle.putString("freeflag", freeflag);
                            }
                            bundle.putString("auth_action", "play_video");
                            // 增加用户权限验证
                            if (FreeProductIdDao.hasFreeProduct(context, productId) || AppUtils.checkLogin(context)) {
                                Intent videoIntent = new Intent(context, VideoDetailNewActivity.class);
                                bundle.putString("clickParam", clickParam);
                                videoIntent.putExtras(bundle);
                                context.startActivity(videoIntent);
                            }
                            break;
                        // Play types outside 0 to 6 do nothing and show no message.
                        default:
                            break;
                    }
                    break;
                }
                case 1: {
                    Intent intent;
                    // MovieListActivity is used only when the current context is a ComplexActivity
                    // whose clickType field is 10. Every other caller gets ComplexListActivity.
                    if (context instanceof ComplexActivity && ((ComplexActivity) context).clickType == 10) {
                        intent = new Intent().setClass(context, MovieListActivity.class);
                    } else {
                        intent = new Intent(context, ComplexListActivity.class);
                    }
                    // The title falls back to name when it is null or empty. The same rule is
                    // repeated in cases 3, 4, 10 and 11.
                    bundle.putString("title", ((title == null || title.length() <= 0) ? name : title));
                    bundle.putString("clickParam", clickParam);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                case 2: {
                    // The URL is opened through ACTION_VIEW for any app that handles it. freeflag
                    // travels as an extra.
                    Intent intentUrl = new Intent();
                    intentUrl.setAction(Intent.ACTION_VIEW);
                    intentUrl.putExtra("freeflag", freeflag);
                    String url = AppUtils.buildUrl(context, clickParam);
                    // An address without a scheme is taken as http; an https one is kept as is.
                    Uri uri = Uri.parse(!clickParam.startsWith("http://") && !clickParam.startsWith("https://")
                            ? "http://" + url : url);

                    intentUrl.setData(uri);
                    context.startActivity(intentUrl);

                    break;
                }
                case 3: {
                    // Cases 3 and 10 build identical ComplexActivity intents.
                    Intent complexIntent = new Intent(context, ComplexActivity.class);
                    bundle.putString("title", ((title == null || title.length() <= 0) ? name : title));
                    bundle.putString("clickParam", clickParam);
                    complexIntent.putExtras(bundle);
                    context.startActivity(complexIntent);
                    break;
                }
                case 4: {
                    Intent channelIntent = new Intent(context, ChannelListActivity.class);
                    bundle.putString("title", ((title == null || title.length() <= 0) ? name : title));
                    bundle.putString("clickParam", clickParam);
                    channelIntent.putExtras(bundle);
                    // Only this destination adds FLAG_ACTIVITY_NEW_TASK, which also lets it start
                    // from a context that is not an Activity.
                    channelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(channelIntent);
                    break;
                }
                case 5: {
                    // Recommended live play: recommend is true, title is taken as is, and any
                    // incoming freeliveId is not removed before the lookup.
                    bundle.putString("liveid", liveId);
                    bundle.putString("contentId", (TextUtils.isEmpty(liveId) ? contentId : liveId));
                    bundle.putString("title", title);
                    bundle.putString("productId", productId);
                    bundle.putString("auth_action", "comment_play_video");
                    bundle.putString("ptype", "3");
                    bundle.putBoolean("recommend", true);
                    String liveproductId =
                            FreeLiveIdDao.getFreeLiveId(context, TextUtils.isEmpty(contentId) ? liveId : contentId);
                    if (!TextUtils.isEmpty(liveproductId) && !liveproductId.contains("null")) {
                        bundle.putString("freeliveId", liveproductId);
                    }
                    if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(context)) {
                        Intent liveIntent = new Intent(context, LiveInteractActivity.class);
                        liveIntent.putExtra("liveId", liveId);
                        liveIntent.putExtra("productId", productId);
                        bundle.putString("auth_action", "play_video");
                        liveIntent.putExtras(bundle);
                        context.startActivity(liveIntent);
                    }
                    break;
                }
                case 6:
                    // The download id is the string form of name.hashCode(), so the same name
                    // always maps to the same id. A null name throws and is caught below.
                    // contentType is set to -1.
                    bundle.putString("contentId", String.valueOf(name.hashCode()));
                    bundle.putInt("contentType", -1);
                    bundle.putString("freeflag", freeflag);
                    bundle.putString("contentName", name);
                    bundle.putString("contentUrl", clickParam);
                    // The listener argument is null, and the last string is passed to
                    // DownloadHelper as a label for this call site.
                    DownloadHelper.startDownload(context, new DownloadInfo(context, bundle), null,
                            "AreacodeFragmentUtil");
                    break;
                case 7:
                    // Any incoming freeliveId is cleared so that only this case's own lookup can
                    // grant access.
                    if (bundle.containsKey("freeliveId")) {
                        bundle.remove("freeliveId");
                    }
                    switch (liveType) {
                        case 0:
                            // For replay, contentId prefers contentId and falls back to liveId.
                            // This is the reverse of liveType 1 and 2 below.
                            bundle.putString("liveid", liveId);
                            bundle.putString("contentId", (TextUtils.isEmpty(contentId) ? liveId : contentId));
                            bundle.putString("title", title);
                            bundle.putString("productId", productId);
                            bundle.putString("auth_action", "comment_play_video");
                            bundle.putString("ptype", "2");
                            bundle.putBoolean("recommend", true);
                            if (startTime != null && endTime != null) {
                                bundle.putString("pId",
                                        AppUtils.parseTime(startTime) + "-" + AppUtils.parseTime(endTime));
                            }
                            if (AppUtils.checkLogin(context)) {
                                Intent replayIntent = new Intent(context, LiveInteractActivity.class);
                                replayIntent.putExtra("liveId", liveId);
                                replayIntent.putExtra("productId", productId);
                                bundle.putString("auth_action", "play_video");
                                replayIntent.putExtras(bundle);
                                context.startActivity(replayIntent);
                            }
                            break;
                        case 1:
                        case 2: {
                            bundle.putString("liveid", liveId);
                            bundle.putString("contentId", (TextUtils.isEmpty(liveId) ? contentId : liveId));
                            bundle.putString("title", title);
                            bundle.putString("productId", productId);
                            bundle.putString("auth_action", "comment_play_video");
                            bundle.putString("ptype", "3");
                            bundle.putBoolean("recommend", true);
                            String showproductId = FreeLiveIdDao.getFreeLiveId(context,
                                    TextUtils.isEmpty(contentId) ? liveId : contentId);
                            if (!TextUtils.isEmpty(showproductId) && !showproductId.contains("null")) {
                                bundle.putString("freeliveId", showproductId);
                            }
                            if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(context)) {
                                Intent liveIntent = new Intent(context, LiveInteractActivity.class);
                                liveIntent.putExtra("liveId", liveId);
                                liveIntent.putExtra("productId", productId);
                                bundle.putString("auth_action", "play_video");
                                liveIntent.putExtras(bundle);
                                context.startActivity(liveIntent);
                            }
                            break;
                        }
                        // In clickType 7, liveType 5 is treated as a video: it opens the detail
                        // screen under the free-product or login check.
                        case 5:
                            if (!TextUtils.isEmpty(freeflag)) {
                                bundle.putString("freeflag", freeflag);
                            }
                            bundle.putString("auth_action", "play_video");
                            if (FreeProductIdDao.hasFreeProduct(context, productId) || AppUtils.checkLogin(context)) {
                                Intent videoIntent = new Intent(context, VideoDetailNewActivity.class);
                                bundle.putString("clickParam", clickParam);
                                videoIntent.putExtra("contentId", contentId);
                                videoIntent.putExtras(bundle);
                                context.startActivity(videoIntent);
                            }
                            break;
                        // The fallback keeps contentId as given and sets no ptype, so any ptype
                        // already in the incoming bundle is passed along.
                        default: {
                            bundle.putString("liveid", liveId);
                            bundle.putString("contentId", contentId);
                            bundle.putString("title", title);
                            bundle.putString("productId", productId);
                            bundle.putString("auth_action", "comment_play_video");
                            bundle.putBoolean("recommend", true);
                            String showproductId2 = FreeLiveIdDao.getFreeLiveId(context,
                                    TextUtils.isEmpty(contentId) ? liveId : contentId);
                            if (!TextUtils.isEmpty(showproductId2) && !showproductId2.contains("null")) {
                                bundle.putString("freeliveId", showproductId2);
                            }
                            if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(context)) {
                                Intent liveIntent = new Intent(context, LiveInteractActivity.class);
                                liveIntent.putExtra("liveId", liveId);
                                liveIntent.putExtra("productId", productId);
                                bundle.putString("auth_action", "play_video");
                                liveIntent.putExtras(bundle);
                                context.startActivity(liveIntent);
                            }
                            break;
                        }
                    }

                    break;
                case 8: {
                    /**
                     * 增加客户端下载及启动功能
                     */
                    RecommendData mData = bundle.getParcelable("data");
                    if (mData == null) {
                        mData = new RecommendData();
                        mData.setClickParam(clickParam);
                        mData.setTitle(title);
                        mData.setPath(path);
                        mData.setVer(ver);
                        mData.setCover(cover);
                    }
                    // clickParam is used as the package name by everything downstream.
                    launchOrDownloadClient(context, mData);
                    break;
                }
                case 9:
                    // clickType 9 only shows a toast and navigates nowhere.
                    new ShareDialogHelper(context).showToast("未加跳转：联播", Toast.LENGTH_SHORT);
                    break;
                case 10: {
                    Intent featureIntent = new Intent(context, ComplexActivity.class);
                    bundle.putString("title", ((title == null || title.length() <= 0) ? name : title));
                    bundle.putString("clickParam", clickParam);
                    featureIntent.putExtras(bundle);
                    context.startActivity(featureIntent);
                    break;
                }
                case 11: {
                    // clickParam is written under "path", replacing the path value the incoming
                    // bundle carried.
                    Intent infoIntent = new Intent(context, InfoHomeActivity.class);
                    bundle.putString("title", ((title == null || title.length() <= 0) ? name : title));
                    bundle.putString("path", clickParam);
                    infoIntent.putExtras(bundle);
                    context.startActivity(infoIntent);
                    break;
                }
                case 12:
                    // liveName falls back to title only when it is null. An empty liveName is
                    // kept, unlike the isEmpty checks in other cases.
                    bundle.putString("liveid", liveId);
                    bundle.putString("auth_action", "comment_play_video");
                    bundle.putBoolean("recommend", false);
                    bundle.putString("liveName", ((liveName != null) ? liveName : title));
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    // The branch comes from AppUtils.getPlayType(bundle), parsed as an integer: 2
                    // starts a replay, 3 and 5 start live play, and any other value does nothing.
                    switch (Integer.parseInt(AppUtils.getPlayType(bundle))) {
                        case 2:
                            Logger.debug(TAG, "回看");
                            // pId is built here without the null checks on startTime and endTime
                            // that clickType 0 and 7 apply.
                            bundle.putString("pId", AppUtils.parseTime(startTime) + "-"
                                    + AppUtils.parseTime(endTime));
                            bundle.putString("ptype", "2");
                            if (AppUtils.checkLogin(context)) {
                                Intent replayIntent = new Intent(context, LiveInteractActivity.class);
                                replayIntent.putExtra("liveId", liveId);
                                replayIntent.putExtra("productId", productId);
                                bundle.putString("auth_action", "play_video");
                                replayIntent.putExtras(bundle);
                                context.startActivity(replayIntent);
                            }
                            break;
                        case 3:
                        case 5: {
                            Logger.debug(TAG, "直播");
                            bundle.putString("ptype", "3");
                            // freeliveId is not cleared beforehand in this case, so a value from
                            // the incoming bundle also satisfies the check below.
                            String showproductId3 = FreeLiveIdDao.getFreeLiveId(context,
                                    TextUtils.isEmpty(contentId) ? liveId : contentId);
                            if (!TextUtils.isEmpty(showproductId3) && !showproductId3.contains("null")) {
                                bundle.putString("freeliveId", showproductId3);
                            }
                            if (bundle.containsKey("freeliveId") || AppUtils.checkLogin(context)) {
                                Intent liveIntent = new Intent(context, LiveInteractActivity.class);
                                liveIntent.putExtra("liveId", liveId);
                                liveIntent.putExtra("productId", productId);
                                bundle.putString("auth_action", "play_video");
                                liveIntent.putExtras(bundle);
                                context.startActivity(liveIntent);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 13:
                    // ACTION_DIAL only opens the dialer with the number filled in. It places no
                    // call and needs no call permission.
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + clickParam)));
                    break;

                case 14: {
                    // The bundle is forwarded unchanged, with no login or free-content check.
                    Intent favIntent = new Intent(context, PosterTVActivity.class);
                    favIntent.putExtras(bundle);
                    context.startActivity(favIntent);
                    break;
                }

                default:
                    // Any clickType without a case ends here, showing a toast instead of
                    // navigating.
                    new ShareDialogHelper(context).showToast(context.getString(R.string.toast_new_client_function),
                            Toast.LENGTH_SHORT);
                    break;
            }
        } catch (Exception e) {
            // Only the message is logged. The stack trace and the exception type are lost.
            Logger.error(TAG, "dealWithClickType exception: " + e.getMessage());
        }
    }


    /**
     * 首页推荐专题换行
     * 
     * @param context
     * @param mTitleView
     * @param mDescriptView
     * @param descString
     */
    public static void setTextWithWrap(Context context, TextView mTitleView, TextView mDescriptView, String descString) {
        try {
            // Text is measured with the first view's paint, so both rows are assumed to use the
            // same font and size.
            Paint paint = mTitleView.getPaint();
            String firstRow = "";
            String secondRow = "";

            // The first row may use the screen width minus 98 dp, and the second row 31 dp less
            // than that. With a 1080 px screen at density 3: 1080-294 = 786 px and 786-93 = 693
            // px.
            int totalWidth = AppUtils.getScreenWidth(context) - ((int) (98 * AppUtils.getScreenDensity(context)));
            int totalWidth2 = (int) (totalWidth - 31 * AppUtils.getScreenDensity(context));
            ViewGroup.LayoutParams paramsText = mDescriptView.getLayoutParams();
            // The second view's width is fixed on every call, even when the description is empty.
            paramsText.width = totalWidth2;
            mDescriptView.setLayoutParams(paramsText); // 设置第二个textview的宽

            if (descString != null && descString.length() > 0) {
                // This finds the shortest prefix whose width reaches the first row's limit and
                // cuts one character before it. If the width is first reached at j=10, the first
                // row gets characters 0 to 8 and the second row starts at 9. A one-character
                // description never enters the loop, so both rows stay empty.
                for (int j = 1; j < descString.length(); j++) {
                    if (paint.measureText(descString.substring(0, j)) >= totalWidth) {
                        firstRow = descString.substring(0, j - 1);
                        secondRow = descString.substring(j - 1);
                        // An overlong second row is cut to the last prefix still under
                        // totalWidth2. The remaining text is dropped without any ellipsis.
                        if (paint.measureText(secondRow) >= totalWidth2) {
                            for (int i = 1; i < secondRow.length(); i++) {
                                if (paint.measureText(secondRow.substring(0, i)) >= totalWidth2) {
                                    secondRow = secondRow.substring(0, i - 1);
                                    break;
                                }
                            }
                        }
                        break;
                        /**
                         * 如果整个字符宽度也没达到totalWidth的宽度
                         */
                    } else if (j == descString.length() - 1) {
                        // This is reached only when no prefix up to length-1 reached the width, so
                        // the whole string fits on the first row and the second stays empty.
                        firstRow = descString;
                    }
                }
            }
            // Empty strings are set too, which clears any old text when the views are reused.
            mTitleView.setText(firstRow);
            mDescriptView.setText(secondRow);

        } catch (Exception e) {
            Logger.error(TAG, "setTextViewWithTag exception: " + e.getMessage());
        }
    }


    /**
     * 已安装则启动客户端，否则安装已下载的安装包或下载客户端
     * 
     * @param context
     * @param mData
     */
    public static void launchOrDownloadClient(Context context, RecommendData mData) {
        // The clickParam of mData is treated as the package name in every lookup below.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A package that is not installed throws NameNotFoundException, leaving packageInfo
            // null so the install or download path runs.
            packageInfo = packageManager.getPackageInfo(mData.getClickParam(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            // The installed versionCode is a single integer, so only the first segment of ver is
            // compared. Ver "5.1" against code 4 gives 5 > 4, which downloads. Ver "4.9" against
            // code 4 compares equal, returns false and launches.
            if (isVersionGreater(mData.getVer(), String.valueOf(packageInfo.versionCode))) {
                downloadClient(context, mData);
            } else {
                Intent mIntent = new Intent();
                // getLaunchIntentForPackage returns null for a package with no launcher activity,
                // and then nothing is started.
                mIntent = packageManager.getLaunchIntentForPackage(mData.getClickParam());
                if (mIntent != null) {
                    // These flags start the app in a new task and clear any existing task, so it
                    // opens fresh rather than resuming.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(mIntent);
                }
            }
        } else {// 已下载完成时直接安装安装包
            // The content id is the hash of the package name, the same id downloadClient stores.
            // Only a stored status of 3 leads to trying the saved file.
            if (3 == DownloadDao.getStatusByContentId(context,
                    Integer.toString(mData.getClickParam().hashCode()))) {
                DownloadInfo mInfo =
                        DownloadDao.getDownloadByContentId(context, Integer.toString(mData.getClickParam().hashCode()));
                // A status record whose file is gone, or a missing record, falls back to
                // downloading again.
                if (mInfo != null && new File(mInfo.filePath).exists()) {
                    String filePath = mInfo.filePath;
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    // ACTION_VIEW with the APK MIME type hands the file to the system package
                    // installer.
                    i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    downloadClient(context, mData);
                }
            } else {
                downloadClient(context, mData);
            }
        }
    }

    /**
     * 首页推荐专区标题
     * 
     * @param mLayout
     * @param data
     * @param mBundleListener
     */
    public static void setAreaTitle(View mLayout, RecommendArea data, BundleListener mBundleListener) {
        try {
            // Every optional part of the bar is hidden first, so a reused view keeps nothing from
            // a previous area. Each part is shown again only when data provides it.
            View mtLayout = mLayout.findViewById(R.id.fragment_recommend_custom_title_layout);
            mtLayout.setVisibility(View.GONE);
            ImageView micon = (ImageView) mLayout.findViewById(R.id.fragment_recommend_custom_title_icon);
            TextView mtvName = (TextView) mLayout.findViewById(R.id.fragment_recommend_custom_title_name);
            TextView mtvPrice = (TextView) mLayout.findViewById(R.id.fragment_recommend_custom_title_price);
            mtvPrice.setVisibility(View.GONE);
            TextView mAction = (TextView) mLayout.findViewById(R.id.fragment_recommend_custom_title_action);
            mAction.setVisibility(View.GONE);
            TextView mTag1 = (TextView) mLayout.findViewById(R.id.fragment_recommend_custom_title_tag1);
            mTag1.setVisibility(View.GONE);
            TextView mSepView = (TextView) mLayout.findViewById(R.id.fragment_recommend_custom_title_tag_sep);
            mSepView.setVisibility(View.GONE);
            TextView mTag2 = (TextView) mLayout.findViewById(R.id.fragment_recommend_custom_title_tag2);
            mTag2.setVisibility(View.GONE);
            TextView mMore = (TextView) mLayout.findViewById(R.id.fragment_recommend_custom_title_more);

            Button mALinkButton = (Button) mLayout.findViewById(R.id.fragment_recommend_custom_title_link);
            mALinkButton.setVisibility(View.GONE);

            // With a label, the bar shows the name and the default icon, and the label's tip is
            // shown in the price view when non-empty.
            if (data.getLabel() != null) {
                mtLayout.setVisibility(View.VISIBLE);
                mtvName.setVisibility(View.VISIBLE);
                micon.setVisibility(View.VISIBLE);
                micon.setImageResource(R.drawable.icon_ttv);
                mtvName.setText(data.getLabel().getName());

                String price = data.getLabel().getTip();
                if (TextUtils.isEmpty(price)) {
                    mtvPrice.setVisibility(View.GONE);
                } else {
                    mtvPrice.setText(price);
                    mtvPrice.setVisibility(View.VISIBLE);
                }

                mtLayout.setOnClickListener(new AreaLabelClickListener(data, mBundleListener));

                // Icon indexes 1 to 15 map to icon_02 through icon_16, and 16 maps to icon_01. Any
                // other value keeps icon_ttv, since id stays -1 and fails the id > 0 test.
                if (data.getLabel().getIconindex() > 0) {
                    int id = -1;
                    switch (data.getLabel().getIconindex()) {
                        case 1:
                            id = R.drawable.icon_02;
                            break;
                        case 2:
                            id = R.drawable.icon_03;
                            break;
                        case 3:
                            id = R.drawable.icon_04;
                            break;
                        case 4:
                            id = R.drawable.icon_05;
                            break;
                        case 5:
                            id = R.drawable.icon_06;
                            break;
                        case 6:
                            id = R.drawable.icon_07;
                            break;
                        case 7:
                            id = R.drawable.icon_08;
                            break;
                        case 8:
                            id = R.drawable.icon_09;
                            break;
                        case 9:
                            id = R.drawable.icon_10;
                            break;
                        case 10:
                            id = R.drawable.icon_11;
                            break;
                        case 11:
                            id = R.drawable.icon_12;
                            break;
                        case 12:
                            id = R.drawable.icon_13;
                            break;
                        case 13:
                            id = R.drawable.icon_14;
                            break;
                        case 14:
                            id = R.drawable.icon_15;
                            break;
                        case 15:
                            id = R.drawable.icon_16;
                            break;
                        case 16:
                            id = R.drawable.icon_01;
                            break;
                        default:
                            break;
                    }
                    if (id > 0) {
                        micon.setImageResource(id);
                    }
                }
            } else {
                // Without a label, the bar is still made visible, showing only the parts filled in
                // below.
                mtLayout.setVisibility(View.VISIBLE);
            }

            // An empty link name keeps the action view hidden. Otherwise the name is shown padded
            // with one space on each side.
            if (data.getLink() != null) {
                String s = data.getLink().getName();
                if (TextUtils.isEmpty(s)) {
                    mAction.setVisibility(View.GONE);
                } else {
                    mAction.setVisibility(View.VISIBLE);
                    mAction.setText(" " + s + " ");
                    mAction.setOnClickListener(new AreaLinkClickListener(data, mBundleListener));
                    mAction.setVisibility(View.VISIBLE);
                }
            }

            List<RecommendData> tags = data.getTags();

            // At most two tags are shown, each using its name or falling back to its title. The
            // separator appears only when there are two, and tags after the second are ignored.
            if (null != tags && tags.size() > 0) {
                mTag1.setVisibility(View.VISIBLE);
                mTag1.setText((tags.get(0).getName() != null && tags.get(0).getName().length() > 0) ? tags.get(0)
                        .getName() : tags.get(0).getTitle());
                mTag1.setOnClickListener(new AreaFirstDataClickListener(data, tags, mBundleListener));
                if (tags.size() >= 2) {
                    mSepView.setVisibility(View.VISIBLE);
                    mTag2.setVisibility(View.VISIBLE);
                    mTag2.setText((tags.get(1).getName() != null && tags.get(1).getName().length() > 0) ? tags.get(1)
                            .getName() : tags.get(1).getTitle());
                    mTag2.setOnClickListener(new AreaSecondDataClickListener(data, tags, mBundleListener));
                } else {
                    mSepView.setVisibility(View.GONE);
                    mTag2.setVisibility(View.GONE);
                }
            } else {
                mTag1.setVisibility(View.GONE);
                mSepView.setVisibility(View.GONE);
                mTag2.setVisibility(View.GONE);
            }

            // The "more" view is shown with the more object's name whenever that object exists.
            if (data.getMore() != null) {
                mMore.setVisibility(View.VISIBLE);
                mMore.setText(data.getMore().getName());
                mMore.setOnClickListener(new AreaMoreClickListener(data, mBundleListener));
            } else {
                mMore.setVisibility(View.GONE);
            }

            // The same link object supplies both the action text above and this button's text and
            // listener.
            if (data.getLink() != null) {
                mALinkButton.setText(data.getLink().getName());
                mALinkButton.setOnClickListener(new AreaLinkOnlyClickListener(data, mBundleListener));
            } else {
                mALinkButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A null data object or a missing view ends here. Views already changed keep their new
            // state.
            Logger.error(TAG, "setTitle exception: " + e.getMessage());
        }
    }


    /**
     * Compares dot-separated numeric parts from left to right, looking at no more than three and
     * no more than the shorter string has. The first differing part decides. "2.3.1" against
     * "2.10" gives 2 = 2, then 3 < 10, so false. Equal compared parts, or a null or non-numeric
     * part, also give false.
     */
    private static boolean isVersionGreater(String s, String s2) {
        boolean mBoolean = false;
        try {
            String[] sArray = s.split("\\.");
            String[] s2Array = s2.split("\\.");
            for (int index = 0; index < Math.min(3, Math.min(sArray.length, s2Array.length)); index++) {
                if (Integer.valueOf(sArray[index]) > Integer.valueOf(s2Array[index])) {
                    return true;
                } else if (Integer.valueOf(sArray[index]) < Integer.valueOf(s2Array[index])) {
                    return mBoolean;
                }
            }
        } catch (Exception e) {
        }
        return mBoolean;
    }


    private static void downloadClient(Context context, RecommendData data) {
        // Without a download path, only a toast naming the title is shown and nothing is
        // downloaded.
        if (TextUtils.isEmpty(data.getPath())) {
            new ShareDialogHelper(context).showToast("未安装客户端" + data.getTitle(), Toast.LENGTH_SHORT);
        } else {
            Bundle bundle = new Bundle();
            // contentId is the hash of the package name, so launchOrDownloadClient finds this
            // download again by the same key. contentType is set to 3.
            bundle.putInt("contentType", 3);
            bundle.putString("contentId", String.valueOf(data.getClickParam().hashCode()));
            bundle.putString("contentName", data.getTitle());
            bundle.putString("contentUrl", data.getPath());
            bundle.putString("iconUrl", data.getCover());
            bundle.putString("description", data.getDescription());
            // The listener is null, and the string labels this call site for DownloadHelper.
            DownloadHelper.startDownload(context, new DownloadInfo(context, bundle), null,
                    "AreacodeFragmentUtil downloadByClickType8");
        }
    }
}
