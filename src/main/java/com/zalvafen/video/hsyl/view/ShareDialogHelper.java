/*
 * Builds and shows the app's modal dialogs from one helper bound to a Context, and most of its
 * methods need that Context to be an Activity because they cast it for the window manager, the
 * layout inflater or the finishing check. Each method that opens a dialog creates a new Dialog in
 * the shared dialog field, fills a layout, hands its buttons to listener objects that receive this
 * helper and the caller's callback, sets the window width and then shows it. isDialogShowing,
 * dismissIfShowing and getDialog then act on whichever dialog was made last. The share path asks
 * the package manager for activities that accept plain-text sends, tags the views of known
 * packages with their index so only present apps appear, and sends clicks to shareToApp or to
 * sendWebPage. sendWebPage builds a web-page message for the Yixin SDK, with an optional thumbnail
 * loaded on an executor. The order dialogs parse fee strings as integers and format them through
 * AppUtils.
 */
package com.zalvafen.video.hsyl.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXWebPageMessageData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.message.BasicNameValuePair;

/**
 * Holds one current dialog at a time. Opening another replaces the reference, and showNetRemind is
 * the only method that dismisses the previous dialog before it builds its own.
 */
@SuppressLint("StringFormatMatches")
public class ShareDialogHelper {

    public static final String TAG = ShareDialogHelper.class.getSimpleName();

    /**
     * Written by every dialog method and read by sendWebPage, shareToApp, isDialogShowing,
     * dismissIfShowing and getDialog. It is null until the first dialog is built.
     */
    Dialog dialog;

    boolean flag = false;

    int shareIndex = 0;

    int itemCount = 0;

    /**
     * The string is the package name that showShareDialog compares with the resolved share
     * targets. On a match, the resolved activity class name is stored here with setMessage.
     */
    DialogItem sinaWeibo = new DialogItem(this, "com.sina.weibo");

    DialogItem renrenTarget = new DialogItem(this, "com.renren.mobile.android");

    DialogItem tencentWeibo = new DialogItem(this, "com.tencent.WBlog");

    DialogItem smsTarget = new DialogItem(this, "com.android.mms");

    DialogItem weixinTarget = new DialogItem(this, "com.tencent.mm");

    DialogItem weixinTimelineTarget = new DialogItem(this, "com.tencent.mm.ui");

    DialogItem yixinTarget = new DialogItem(this, "im.yixin");

    ComponentName timelineComponent = new ComponentName("com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareToTimeLineUI");

    CallbackListener exitCallback = null;

    View anchorView = null;
    /**
     * 易信Api
     */
    private im.yixin.sdk.api.d yixinApi;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the helper, so the
     * helper has to be created on a thread with a Looper, such as the UI thread, or construction
     * throws.
     */
    Handler handler = new Handler(new DialogHandler(this));
    /**
     * Most dialog methods cast this to Activity to read its window manager, inflater or finishing
     * state, so passing any other kind of Context makes them throw ClassCastException.
     */
    Context context;
    private Toast toast;

    public ShareDialogHelper(Context context) {
        this.context = context;
        toast = new Toast(context);
    }

    /**
     * 生成唯一的标识
     *
     * @param prefix
     * @return
     */
    public String buildUniqueId(String prefix) {
        // Appends the current time in milliseconds to the prefix. For example, prefix "webpage" at
        // time 1234 gives "webpage1234", and a null prefix gives just "1234".
        return prefix == null ? String.valueOf(System.currentTimeMillis())
                : (prefix + System.currentTimeMillis());
    }

    /**
     * 获取手机上可以进行分享操作的activity
     *
     * @param context
     * @return
     */
    private List<ResolveInfo> queryShareActivities(Context context) {
        List<ResolveInfo> rInfos = new ArrayList<ResolveInfo>();
        // Matches activities in the default category that accept ACTION_SEND with text/plain, the
        // same action and type that shareToApp sends. Any listed target can therefore receive that
        // intent.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        PackageManager pManager = context.getPackageManager();
        // With flags 0, every matching activity is returned, and one package can appear more than
        // once if it has several send activities.
        rInfos = pManager.queryIntentActivities(intent, 0);
        return rInfos;
    }

    /**
     * 分享网页
     *
     * @param scene
     * @param params title,description,imagepath
     */
    void sendWebPage(int scene, String webpageurl, String... params) {
        // params must hold at least three entries: title, description and image path. The title is
        // joined with the app name, so "Movie" becomes "Movie - " followed by the app_name string.
        YXWebPageMessageData webPage = new YXWebPageMessageData();
        webPage.webPageUrl = webpageurl;
        YXMessage msg = new YXMessage(webPage);
        msg.title = params[0] + " - " + context.getString(R.string.app_name);
        // A null or empty description becomes "", so the message never carries a null description.
        if (!TextUtils.isEmpty(params[1]))
            msg.description = params[1];
        else
            msg.description = "";
        if (!TextUtils.isEmpty(params[2])) {
            // startsWith("http") accepts both http and https URLs as they are. Any other value is
            // treated as a path and appended to a fixed image host.
            String imageUrl = params[2].startsWith("http") ? params[2] : "http://img3.video.example" + params[2];
            com.zalvafen.video.hsyl.download.DownloadInfo info = new com.zalvafen.video.hsyl.download.DownloadInfo(
                    context, imageUrl, true);
            // The image load runs on the shared executor while this thread blocks on the Future
            // below, within the limit given there.
            Future<?> f = com.zalvafen.video.hsyl.log.ExecutorHolder.getInstance()
                    .getExecutor().submit(new com.zalvafen.video.hsyl.log.ImageLoadTask(context, info, true));
            Bitmap bmp = null;
            try {
                // This runs on the UI thread from the share button, so it waits for the image
                // task at most 3 seconds, short of the system's not-responding limit. If it is
                // interrupted, fails or is late, bmp stays null and the message is sent without a
                // thumbnail.
                bmp = (Bitmap) f.get(3, TimeUnit.SECONDS);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            } catch (ExecutionException e1) {
                e1.printStackTrace();
            } catch (TimeoutException e1) {
                e1.printStackTrace();
            }

            if (null != bmp) {
                int w = bmp.getWidth();
                int h = bmp.getHeight();
                // 设置想要的大小
                int newWidth = 200;
                int newHeight = 200;
                // 计算缩放比例
                float scaleWidth = ((float) newWidth) / w;
                float scaleHeight = ((float) newHeight) / h;
                // 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // 得到新的图片
                Bitmap newBm = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix,
                        true);
                // The bytes that the SDK helper returns for the scaled bitmap become the message's
                // thumbData.
                byte[] thumb = im.yixin.sdk.b.a.a(newBm, true);
                msg.thumbData = thumb;
            }
        }
        // yixinApi is assigned in showShareDialog, so the share dialog must have been built before
        // this runs. The request carries an id from buildUniqueId, the message and the scene the
        // caller passed.
        im.yixin.sdk.api.g req = new im.yixin.sdk.api.g();
        req.a = buildUniqueId("webpage");
        req.b = msg;
        req.c = scene;
        // false: Yixin is not installed and nothing was sent.
        if (!yixinApi.a(req)) {
            showToast(context.getString(R.string.share_yixin_not_installed), Toast.LENGTH_SHORT);
        }
        // Runs whether or not the send went through, so the share dialog closes in both cases.
        dialog.dismiss();
    }

    /**
     * 设置dialog的显示宽度比率
     *
     * @param context
     * @param dialog
     * @param d
     */
    private void setDialogWidth(Context context, Dialog dialog, double d) {
        // Takes the fraction d of the display width in portrait and of the display height in
        // landscape. With d 0.9, a 1080x1920 portrait screen gives 972, and the same screen in
        // landscape (1920x1080) also gives 972.
        int w;
        // The cast requires context to be an Activity. Any other Context throws ClassCastException
        // here.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            w = (int) (display.getWidth() * d);
            lay.width = w;
        } else {
            w = (int) (display.getHeight() * d);
            lay.width = w;
        }
        // Writing the attributes back to the window is what applies the new width; changing lay
        // alone does not.
        dialog.getWindow().setAttributes(lay);
    }

    /**
     * 设置分享对话框上面某个icon是否显示
     *
     * @param tv
     */
    private void setTagVisibility(TextView tv) {
        // A non-null tag marks a view that showShareDialog matched to an installed target.
        // Untagged views are set to GONE so they take no space in the row.
        if (tv.getTag() != null)
            tv.setVisibility(View.VISIBLE);
        else
            tv.setVisibility(View.GONE);
    }

    /**
     * 对于直接分享的item，分享到appTarget
     *
     * @param appTarget
     * @param shareContent
     */
    void shareToApp(TextView tv, DialogItem appTarget,
                            String shareContent) {
        Intent appIntent;
        // The tag decides between sending directly to the installed app and opening the store page
        // for its package.
        if (tv.getTag() != null) {
            appIntent = new Intent(Intent.ACTION_SEND);
            // The package comes from the item's title and the activity class from its message. The
            // intent therefore goes straight to that one activity, with no chooser.
            appIntent.setComponent(new ComponentName(appTarget.getTitle(),
                    appTarget.getMessage()));
            appIntent.setType("text/plain");
            appIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            // NEW_TASK allows the start to work even when context is not an Activity.
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
        } else {
            try {
                // If no store app handles the market URI, startActivity throws
                // ActivityNotFoundException, and the catch turns it into a toast instead of a
                // crash.
                appIntent = new Intent(Intent.ACTION_VIEW);
                appIntent.setData(Uri.parse("market://details?id="
                        + appTarget.getTitle()));
                context.startActivity(appIntent);
            } catch (android.content.ActivityNotFoundException anfe) {
                showToast(context.getString(R.string.share_remain),
                        Toast.LENGTH_SHORT);
            }
        }
        // Reached after either branch, including after the catch, so the dialog also closes when
        // no store could be opened.
        dialog.dismiss();
    }

    /**
     * 获取用户手机客户端上可以进行分享的应用
     *
     * @return
     */
    private List<DialogItem> getShareTargets() {
        // Wraps each resolved activity in a DialogItem: the package name as title, the activity
        // class name as message, the user-visible label as tip and the activity's icon.
        List<DialogItem> result = new ArrayList<DialogItem>();
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> rInfos = queryShareActivities(context);
        // Returns null when the query gives null. An empty query result gives an empty list.
        if (rInfos != null) {
            for (ResolveInfo resolveInfo : rInfos) {
                DialogItem item = new DialogItem(this);
                item.setTitle(resolveInfo.activityInfo.packageName);
                item.setMessage(resolveInfo.activityInfo.name);
                item.setTip(resolveInfo.loadLabel(manager).toString());
                item.setIcon(resolveInfo.loadIcon(manager));
                result.add(item);
            }
        } else {
            return null;
        }
        return result;
    }

    /**
     * 订购包月产品时的选择对话框
     *
     * @param bundle
     * @param entities
     * @param type
     */
    public void showFactoryChooser(final Bundle bundle,
                                   final List<AuthProductInfo> entities, final int type) {
        // Builds one clickable row per product in a dialog at the bottom of the screen. A click
        // goes to ProductClickListener, which receives the type, the whole list, the row's view
        // and the bundle.
        TextView tv_title11;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_factory_morechoose);
        LinearLayout ll_content = (LinearLayout) dialog.findViewById(R.id.ll_content);
        for (int i = 0; i < entities.size(); i++) {
            LinearLayout view = (LinearLayout) ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.dialog_factory_morechoose_item, null);
            tv_title11 = (TextView) view.findViewById(R.id.tv_item);
            // The view id is set to the loop index, so a row's id equals its product's position in
            // entities, starting at 0.
            tv_title11.setId(i);
            // Types "3" and "1" show a price per use, and type "0" shows the product name with a
            // monthly price. Any other type keeps the inflated text, but the row is still added
            // with its listener.
            if ("3".equals(entities.get(i).getPurchaseType())
                    || "1".equals(entities.get(i).getPurchaseType())) {
                // The fee is parsed as a whole number of fen and shown in yuan. For example,
                // "1500" shows 15 and "1550" shows 15.50. A non-numeric fee throws
                // NumberFormatException.
                tv_title11.setText(context.getString(R.string.order_by_times)
                        + AppUtils.formatFee(Integer.parseInt(entities.get(i).getFee()))
                        + "元/次");
            } else if ("0".equals(entities.get(i).getPurchaseType())) {
                // Monthly text is order_order, the product name, two spaces, the formatted fee and
                // the monthly unit. A non-numeric fee throws here as well.
                tv_title11.setText(context.getString(R.string.order_order) + entities.get(i).getProductName() + "  " + AppUtils.formatFee(Integer.parseInt(entities.get(i).getFee())) + "元/月");
            }
            tv_title11.setOnClickListener(new ProductClickListener(this, type, entities, tv_title11, bundle));
            ll_content.addView(view);
        }
        final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new DismissIfShowingListener(this));
        // This dialog sits at the bottom and spans the full display width, instead of using
        // setDialogWidth's fraction.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width = display.getWidth();
        dialog.getWindow().setAttributes(lay);

        dialog.show();
    }

    /**
     * 每月VIP订购
     *
     * @param entity
     * @param callback
     */
    public void showVipOrder(AuthProductInfo entity, final DialogItemCallback callback) {
        // Shows one monthly product with its name, price and description, plus a fold button for
        // the remaining text. Both confirm and close report to the caller's callback through their
        // listener objects.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_factory_order_vip);
        final Button btn_orderOK = (Button) dialog.findViewById(R.id.btn_dialog_order_sure); // 订购按钮
        final Button btn_orderX = (Button) dialog.findViewById(R.id.btn_order_X);
        final TextView tv_order_remian_content = (TextView) dialog.findViewById(R.id.tv_order_remain_content);
        Button btn_fold = (Button) dialog.findViewById(R.id.btn_fold);
        btn_fold.setOnClickListener(new FoldToggleListener(this, tv_order_remian_content, btn_fold));
        final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title_vip);
        TextView tv_price = (TextView) dialog.findViewById(R.id.tv_price);// 订购价格
        final TextView tv_introduction_vip = (TextView) dialog.findViewById(R.id.tv_introduction_vip);
        tv_title.setText(entity.getProductName());
        // The fee is parsed before the dialog is shown, so a null or non-numeric fee throws
        // NumberFormatException and nothing appears.
        tv_price.setText(AppUtils.formatFee(Integer.parseInt(entity.getFee())) + "元/月");
        tv_introduction_vip.setText(entity.getProductDesc());
        btn_orderX.setOnClickListener(new DialogCancelListener(this,
                callback));
        btn_orderOK.setOnClickListener(new DialogConfirmListener(this,
                callback));
        // Key presses, including back, reach BackKeyActivityListener before the dialog's default
        // handling.
        dialog.setOnKeyListener(new BackKeyActivityListener(this));
        setDialogWidth(context, dialog, 0.9);

        dialog.show();

    }

    /**
     * 网络异常提示
     *
     * @param listener
     */
    public void showNetRemind(final ButtonEventListener listener) {
        // Closes any dialog this helper is showing before replacing the field, so two network
        // prompts do not stack.
        dismissIfShowing();
        dialog = new Dialog(context, R.style.dialog);
        // Not cancelable, so the back key does not close it. The user has to press one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_factory_net_remind);
        TextView tv_title = (TextView) dialog
                .findViewById(R.id.dialog_factory_tv_content);
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox);
        Button btn_cancle = (Button) dialog
                .findViewById(R.id.dialog_factory_bt_close);
        Button btn_ok = (Button) dialog.findViewById(R.id.dialog_factory_bt_ok);
        // The checkbox starts checked every time. AgreeClickListener receives the checkbox so it
        // can read its state when the user agrees.
        checkBox.setChecked(true);
        checkBox.setOnCheckedChangeListener(new NoRemindCheckListener(this));
        btn_cancle.setOnClickListener(new DisagreeClickListener(this, listener));
        btn_ok.setOnClickListener(new AgreeClickListener(this, checkBox, listener));
        setDialogWidth(context, dialog, 0.9);
        dialog.show();
    }

    /**
     * 退出对话框
     */
    public void showExitDialog(final CallbackListener callback) {
        // Cancelable, so the back key can close it. The left button goes to
        // DialogCallbackClickListener with the callback, and the right button to
        // PendingActionClickListener, which also receives both buttons.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_factory_exit);
        final Button btn_left = (Button) dialog.findViewById(R.id.exit_left);
        final Button btn_right = (Button) dialog.findViewById(R.id.exit_right);
        btn_left.setOnClickListener(new DialogCallbackClickListener(this, callback));
        btn_right.setOnClickListener(new PendingActionClickListener(this, callback, btn_right, btn_left));
        setDialogWidth(context, dialog, 0.9);
        dialog.show();
    }

    /**
     * 显示toast提示
     *
     * @param message
     * @param duration
     */
    public void showToast(String message, int duration) {
        // Each call makes and shows its own Toast from context with the given text and duration.
        Toast.makeText(context, message, duration).show();
    }

    /**
     * 显示更新对话框
     *
     * @param msg
     * @param isForce
     * @param description
     * @param listener
     */
    @SuppressLint("StringFormatMatches")
    public void showUpdateDialog(String msg, Boolean isForce,
                                 String description, final ButtonEventListener listener) {
        // setCancelable unboxes isForce, so a null value throws NullPointerException. The dialog
        // can be cancelled with back only when isForce is true.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(isForce);
        dialog.setContentView(R.layout.dialog_factory_update);
        TextView tv_title = (TextView) dialog
                .findViewById(R.id.dialog_factory_tv_content);
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox);
        // The checkbox starts from the saved state in AppUtils.isUpdateChecked, and both button
        // listeners receive it so they can read its state.
        checkBox.setChecked(AppUtils.isUpdateChecked(context));
        Button btn_cancle = (Button) dialog.findViewById(R.id.dialog_factory_bt_close);
        Button btn_ok = (Button) dialog.findViewById(R.id.dialog_factory_bt_ok);
        StringBuilder builder = new StringBuilder();
        // getString fills msg into the update_description resource. The description then follows
        // on its own line.
        builder.append(String.format(context.getString(
                R.string.update_description, msg)) + "\n");
        builder.append(description);

        tv_title.setText(builder);
        btn_cancle.setOnClickListener(new LeftWeekRemindListener(this, checkBox, listener));
        btn_ok.setOnClickListener(new RightWeekRemindListener(this, checkBox, listener));
        // 有的时候activity已经执行了onDestroy，没必要再显示对话框了
        try {
            // The Activity cast and show are inside the try, so a ClassCastException or a failing
            // show is logged instead of thrown. A finishing Activity leaves the dialog built but
            // not shown.
            if (!((Activity) context).isFinishing()) {
                setDialogWidth(context, dialog, 0.9);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.debug(
                    TAG,
                    "showUpdateDialog exception : "
                            + e.toString());
        }
    }

    /**
     * 显示更新对话框，带安装功能
     *
     * @param msg
     * @param isForce
     * @param description
     * @param listener
     */
    @SuppressLint("StringFormatMatches")
    public void showInstallUpdateDialog(String msg, Boolean isForce, String description, final ButtonEventListener listener, boolean isInstalled) {
        // Uses the same text and show guard as showUpdateDialog, but has three buttons: update
        // goes to RightButtonClickListener, install to NeutralClickListener and cancel to
        // NeutralReportClickListener, each with the caller's listener.
        dialog = new Dialog(context, R.style.dialog);
        // The dialog is cancelable exactly when isForce is true. A null isForce throws on
        // unboxing.
        dialog.setCancelable(isForce);
        dialog.setContentView(R.layout.dialog_factory_update2);
        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_factory_tv_content);
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());

        Button btn_cancle = (Button) dialog.findViewById(R.id.dialog_factory_bt_cancle);
        Button btn_install = (Button) dialog.findViewById(R.id.dialog_factory_bt_install);
        Button btn_update = (Button) dialog.findViewById(R.id.dialog_factory_bt_ok);
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(context.getString(R.string.update_description, msg)) + "\n");
        builder.append(description);
        tv_title.setText(builder);
        btn_update.setOnClickListener(new RightButtonClickListener(this, listener));
        btn_install.setOnClickListener(new NeutralClickListener(this, listener));
        btn_cancle.setOnClickListener(new NeutralReportClickListener(this, listener));

        try {
            if (!((Activity) context).isFinishing()) {
                setDialogWidth(context, dialog, 0.9);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.debug(TAG, "showUpdateDialog exception : " + e.toString());
        }
    }

    /**
     * 二次订购确认
     *
     * @param description
     * @param msg
     * @param listener
     */
    public void showSecondConfirm(String description, String msg, final ButtonEventListener listener) {
        // Not cancelable, and key presses go to BackKeyCancelListener first, so the back key does
        // not take the default cancel path.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_factory_secondconfirm);
        TextView tv_title_one = (TextView) dialog.findViewById(R.id.dialog_factory_tv_content1);
        TextView tv_title_two = (TextView) dialog.findViewById(R.id.dialog_factory_tv_content2);
        tv_title_one.setText(context.getString(R.string.dialog_factory_second_ninjiang) + description + "套餐");
        // msg is the fee as an integer string such as "1500". It is parsed before show, so a
        // non-numeric value throws NumberFormatException and the dialog never appears.
        tv_title_two.setText(context.getString(R.string.dialog_factory_second_zifei) + AppUtils.formatFee(Integer.parseInt(msg)) + "元/月");
        Button btn_ok = (Button) dialog.findViewById(R.id.dialog_factory_bt_ok);
        Button btn_cancle = (Button) dialog.findViewById(R.id.dialog_factory_bt_cancle);
        // The callers order on the left button, so "确定" carries it.
        btn_ok.setOnClickListener(new LeftButtonDismissListener(this, listener));
        btn_cancle.setOnClickListener(new RightButtonDismissListener(this, listener));
        dialog.setOnKeyListener(new BackKeyCancelListener(this));
        setDialogWidth(context, dialog, 0.9);
        dialog.show();
    }

    public void showConfirmDialog(String title, String description, String button,
                                  ButtonEventListener listener) {
        // A single-button dialog that the back key cannot cancel.
        showConfirmDialogWithCancel(title, description, button, listener, false);
    }

    public void showConfirmDialogWithCancel(String title, String description,
                                            String button, ButtonEventListener listener, boolean cancelable) {
        // btn2 and btn3 are null, so showButtonDialog hides both extra buttons and gives the left
        // button the single-button background.
        showButtonDialog(title, description, button, null, null, listener, cancelable);
    }


    /**
     * 根据提醒页面去到目的页面
     *
     * @param description
     * @param msg
     * @param listener
     */
    public void showTwoButtonDialog(String description, String msg, String leftbutton,
                                    String rightbutton, final ButtonEventListener listener) {
        // A non-cancelable dialog with a close button plus left and right buttons. A null or empty
        // title, message or label keeps the layout's own text.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_factory_net_set);
        TextView dialog_factory_tv_title = (TextView) dialog
                .findViewById(R.id.dialog_factory_tv_title);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_factory_tv_content);
        Button cancle = (Button) dialog.findViewById(R.id.dialog_factory_bt_close);
        Button btnloft = (Button) dialog.findViewById(R.id.dialog_left);
        Button btnright = (Button) dialog.findViewById(R.id.dialog_right);
        if (!TextUtils.isEmpty(description)) {
            dialog_factory_tv_title.setText(description);
        }

        if (!TextUtils.isEmpty(msg)) {
            content.setText(msg);
        }
        if (!TextUtils.isEmpty(leftbutton)) {
            btnloft.setText(leftbutton);
        }
        if (!TextUtils.isEmpty(rightbutton)) {
            btnright.setText(rightbutton);
        }
        // The close, left and right buttons each get their own listener class, and all of them
        // wrap the same caller listener.
        cancle.setOnClickListener(new CloseClickDismissListener(this, listener));
        btnloft.setOnClickListener(new LeftButtonClickListener(this, listener));
        btnright.setOnClickListener(new RightButtonClickListener(this, listener));
        // No isFinishing check is made before show here, unlike showButtonDialog and the update
        // dialogs.
        setDialogWidth(context, dialog, 0.9);
        dialog.show();
    }

    /**
     * 根据提醒页面去到目的页面
     *
     * @param description
     * @param msg
     * @param listener
     */
    public void showTwoButtonDialogCancelable(String description, String msg, String leftbutton,
                                              String rightbutton, final ButtonEventListener listener, boolean cancelable) {

        // The left text goes to btn1 and the right text to btn3, while btn2 is null. With labels
        // "Go" and "Later", the left button reads "Go", the middle button is hidden and the cancel
        // button reads "Later".
        showButtonDialog(description, msg, leftbutton, null, rightbutton, listener, cancelable);
    }

    public void showFlowOrder(String description, String price, String tips,
                              String content, final OrderDialogListener listener,
                              boolean cancelable) {
        // Three buttons, order, confirm and close, each wired to its own listener class around the
        // caller's OrderDialogListener.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_factory_flow_order);
        TextView order_info = (TextView) dialog.findViewById(R.id.dialog_flow_order_tv_info);
        TextView order_hint = (TextView) dialog.findViewById(R.id.dialog_flow_order_tv_phone);
        TextView order_content = (TextView) dialog.findViewById(R.id.dialog_flow_order_tv_intro);
        Button btn_order = (Button) dialog.findViewById(R.id.dialog_flow_order_btn_order);
        Button btn_sure = (Button) dialog.findViewById(R.id.dialog_flow_order_btn_sure);
        Button cancle = (Button) dialog.findViewById(R.id.dialog_flow_order_bt_close);
        // The info line is the description and a colon, then the coloured price, then the monthly
        // unit. For example "Plan" and "10" read "Plan:10元/月".
        order_info.setText(description + ":");
        // The price and tips are shown in red, size 12, by AppUtils.getColoredText.
        order_info.append(AppUtils.getColoredText(price, "red", "12"));
        order_info.append("元/月");
        // append keeps any text the layout already gives the hint view and adds the coloured tips
        // after it.
        order_hint.append(AppUtils.getColoredText(tips, "red", "12"));
        order_content.setText(content);
        btn_order.setOnClickListener(new OkOrderClickListener(this, listener));
        btn_sure.setOnClickListener(new OrderOkClickListener(this, listener));
        cancle.setOnClickListener(new OrderCloseClickListener(this, listener));

        setDialogWidth(context, dialog, 0.9);
        dialog.show();

    }

    /**
     * @param description
     * @param msg
     * @param btn1
     * @param btn2       null表示不显示按钮
     * @param btn3       null表示不显示按钮
     * @param cancelable 是否可以取消
     */
    public void showButtonDialog(String description, String msg, String btn1,
                                 String btn2, String btn3, final ButtonEventListener listener, boolean cancelable) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.dialog_factory_button);
        Button btn_loft = (Button) dialog.findViewById(R.id.dialog_factory_bt_opt);
        Button btn_close = (Button) dialog
                .findViewById(R.id.dialog_factory_bt_close);
        Button btn_ok = (Button) dialog.findViewById(R.id.dialog_factory_bt_ok);
        Button btn_cancle = (Button) dialog
                .findViewById(R.id.dialog_factory_bt_cancle);
        TextView content = (TextView) dialog
                .findViewById(R.id.dialog_factory_tv_content);
        // The scrolling movement method lets a long message scroll inside the content view instead
        // of being cut off.
        content.setMovementMethod(new ScrollingMovementMethod());
        TextView tv_title = (TextView) dialog
                .findViewById(R.id.dialog_factory_tv_title);
        tv_title.setText(description == null ? "" : description);

        if (content != null)
            content.setText(msg == null ? "" : msg);
        // With btn1 null, the left button keeps the layout's label. An empty string shows
        // R.string.ok, and any other value is shown as given.
        if (btn1 != null) {
            if (!TextUtils.isEmpty(btn1))
                btn_loft.setText(btn1);
            else
                btn_loft.setText(context.getString(R.string.ok));
        }
        // btn2 and btn3 set visibility: a null label hides the button with GONE, and any non-null
        // label shows it, even an empty one.
        if (btn2 != null) {

            btn_ok.setText(btn2);
            btn_ok.setVisibility(View.VISIBLE);

        } else {
            btn_ok.setVisibility(View.GONE);

        }

        if (btn3 != null) {
            btn_cancle.setText(btn3);
            btn_cancle.setVisibility(View.VISIBLE);
        } else {
            btn_cancle.setVisibility(View.GONE);
        }

        // When both extra buttons are hidden, the left button gets the single-button background.
        // showConfirmDialog's calls take this path.
        if (btn3 == null && btn2 == null) {
            btn_loft.setBackgroundResource(R.drawable.dialog_factory_bt_1_bg);
        }

        // The left listener also receives msg along with the caller's listener.
        btn_loft.setOnClickListener(new NetErrorSettingsListener(this, listener, msg));
        // Listeners are attached only to the extra buttons that were made visible above.
        if (btn2 != null)
            btn_ok.setOnClickListener(new NeutralClickListener(this, listener));
        if (btn3 != null)
            btn_cancle.setOnClickListener(new RightButtonClickListener(this, listener));
        // The close button gets a listener whatever labels were passed.
        btn_close.setOnClickListener(new CloseButtonClickListener(this, listener));
        // 有的时候activity已经执行了onDestroy，没必要再显示对话框了
        if (!((Activity) context).isFinishing()) {

            // When the Activity is finishing, the dialog stays built and stored in the field but
            // is not shown, so isDialogShowing returns false.
            setDialogWidth(context, dialog, 0.9);
            dialog.show();
        }
    }

    /**
     * 订购对话框
     *
     * @param entitys 订购合同产品信息
     * @param callback
     */
    public void showOrderDialog(List<AuthProductInfo> entitys, final DialogItemCallback callback) {

        // Shows the first product checked in the main area and any other products in an extra area
        // that starts hidden. The confirm and close buttons report to the callback.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_factory_order_new);
        final Button btn_orderOK = (Button) dialog.findViewById(R.id.btn_dialog_order_sure); // 订购按钮
        final Button btn_orderX = (Button) dialog.findViewById(R.id.btn_order_X);
        LinearLayout ll_content = (LinearLayout) dialog.findViewById(R.id.ll_content); // 订购信息
        ll_content.removeAllViews();
        final RelativeLayout rl_more_choose = (RelativeLayout) dialog.findViewById(R.id.rl_more_choose); // 更多按钮布局
        final LinearLayout ll_more_choose = (LinearLayout) dialog.findViewById(R.id.ll_content_other); // 更多订购信息
        ll_more_choose.removeAllViews();
        // Moves the first monthly product, type "0", to the front of the caller's own list,
        // changing that list in place. The break right after the move ends iteration before the
        // iterator meets the change. For example, types "1","0","3" become "0","1","3"; if there
        // is no "0", the order stays.
        for (AuthProductInfo entity : entitys) {
            if ("0".equals(entity.getPurchaseType())) {
                entitys.remove(entity);
                entitys.add(0, entity);
                break;
            }
        }
        for (int i = 0; i < entitys.size(); i++) {
            // Index 0 goes into ll_content, checked, and is stored in defaultCheckBox. Every later
            // index goes into ll_more_choose.
            if (i == 0) {
                LinearLayout view = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.order_dialog_content, null);
                TextView tv_title_order_1 = (TextView) view.findViewById(R.id.tv_title_order);// 订购标题
                TextView tv_price_order_1 = (TextView) view.findViewById(R.id.tv_price);// 订购价格
                CheckBox cb_Order1 = (CheckBox) view.findViewById(R.id.cb_order);// 订购单选框
                // Checkbox ids are set to the list index, so an id gives the product's position
                // after the reorder.
                cb_Order1.setId(i);
                if (i == 0) {
                    cb_Order1.setChecked(true);
                    defaultCheckBox = cb_Order1;
                }
                TextView tv_introduction = (TextView) view.findViewById(R.id.tv_introduction); // 订购内容介绍
                // Types "3" and "1" show a per-use label, a price in yuan and a fixed
                // introduction. Type "0" shows the product name, a monthly price and the product
                // description.
                if ("3".equals(entitys.get(i).getPurchaseType()) || "1".equals(entitys.get(i).getPurchaseType())) {
                    // 一次性计费
                    {
                        tv_title_order_1.setText("按次：");
                        tv_price_order_1.setText(AppUtils.formatFee(Integer.parseInt(entitys.get(i).getFee())) + "元");
                        tv_introduction.setText(R.string.myorder_remian_time);
                    }
                } else if ("0".equals(entitys.get(i).getPurchaseType())) {
                    tv_title_order_1.setText(entitys.get(i).getProductName());
                    tv_price_order_1.setText("包月：" + AppUtils.formatFee(Integer.parseInt(entitys.get(i).getFee())) + "元/月");
                    tv_introduction.setText(entitys.get(i).getProductDesc());
                }
                cb_Order1.setOnCheckedChangeListener(new SingleCheckChangeListener(this, cb_Order1));
                view.setOnClickListener(new CheckBoxClickListener(this, cb_Order1));
                ll_content.addView(view);
                // With a single product there is nothing to expand, so the more row is hidden.
                // With more products, the i > 0 branch shows it.
                if (1 == entitys.size()) {
                    rl_more_choose.setVisibility(View.GONE);
                }
            } else if (i > 0) {
                rl_more_choose.setVisibility(View.VISIBLE);
                LinearLayout view_other = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.order_dialog_content, null);
                TextView tv_title_order = (TextView) view_other.findViewById(R.id.tv_title_order);// 订购标题
                TextView tv_price_order = (TextView) view_other.findViewById(R.id.tv_price);// 订购价格
                CheckBox cb_other = (CheckBox) view_other.findViewById(R.id.cb_order);// 订购单选框
                cb_other.setId(i);
                TextView tv_introduction_other = (TextView) view_other.findViewById(R.id.tv_introduction);// 订购内容介绍
                if ("3".equals(entitys.get(i).getPurchaseType()) || "1".equals(entitys.get(i).getPurchaseType())) {
                    {
                        tv_title_order.setText("按次：");
                        tv_price_order.setText(AppUtils.formatFee(Integer.parseInt(entitys.get(i).getFee())) + "元");
                        tv_introduction_other.setText(R.string.myorder_remian_time);
                    }
                } else if ("0".equals(entitys.get(i).getPurchaseType())) {
                    tv_title_order.setText(entitys.get(i).getProductName());
                    tv_price_order.setText("包月：" + AppUtils.formatFee(Integer.parseInt(entitys.get(i).getFee())) + "元/月");
                    tv_introduction_other.setText(entitys.get(i).getProductDesc());

                }
                // Later rows use ExclusiveCheckChangeListener and CheckBoxToggleListener, while
                // the first row uses SingleCheckChangeListener and CheckBoxClickListener.
                cb_other.setOnCheckedChangeListener(new ExclusiveCheckChangeListener(this, cb_other));
                view_other.setOnClickListener(new CheckBoxToggleListener(this, cb_other));
                ll_more_choose.addView(view_other);
                // The extra list starts hidden each time a row is added, so it stays collapsed
                // until the more row or its button is used.
                ll_more_choose.setVisibility(View.GONE);// 默认隐藏
            }
        }
        Button btn_fold_order_all = (Button) dialog.findViewById(R.id.btn_fold_more_choose);
        // Both the more row and its fold button get a listener that holds the extra list and the
        // button.
        rl_more_choose.setOnClickListener(new OrderFoldListener(this, ll_more_choose, btn_fold_order_all));
        btn_fold_order_all.setOnClickListener(new OrderFoldToggleListener(this, ll_more_choose, btn_fold_order_all));
        final TextView tv_order_remian_content = (TextView) dialog.findViewById(R.id.tv_order_remain_content);
        Button btn_fold = (Button) dialog.findViewById(R.id.btn_fold);
        btn_fold.setOnClickListener(new FoldToggleListener(this, tv_order_remian_content, btn_fold));
        btn_orderX.setOnClickListener(new OrderCloseClick(this, callback));
        btn_orderOK.setOnClickListener(new OrderSureClick(this, callback));
        // Key presses, including back, go to BackKeyExitListener before the dialog's default
        // handling.
        dialog.setOnKeyListener(new BackKeyExitListener(this));
        setDialogWidth(context, dialog, 0.9);
        dialog.show();
    }

    /**
     * Set by showOrderDialog to the first row's checkbox, which starts checked. It keeps that
     * value until the next order dialog replaces it.
     */
    CheckBox defaultCheckBox;

    /**
     * 设置分享对话框，选择客户端上面可以进行分享的东西
     */
    public void showShareDialog(String... params) {
        // params must hold at least five entries. Index 0 is the title in the share text, 3 is the
        // object id and 4 the content type in the URL, and sendWebPage reads indices 0 to 2.
        this.dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_factory_share_5);

        TextView tv_sina = (TextView) dialog.findViewById(R.id.tv_sina);
        TextView tv_renren = (TextView) dialog.findViewById(R.id.tv_renren);
        TextView tv_qq = (TextView) dialog.findViewById(R.id.tv_QQ_weibo);
        TextView tv_sms = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tv_weixin = (TextView) dialog.findViewById(R.id.tv_weixin);
        TextView tv_yixin = (TextView) dialog.findViewById(R.id.tv_yixin);
        TextView tv_yixin_friend = (TextView) dialog.findViewById(R.id.tv_yixin_friend);

        // The loop below compares each resolved target's package name with the known packages.
        List<DialogItem> targets = getShareTargets();
        // The Yixin buttons always call sendWebPage, so its API object is made here, whatever the
        // targets.
        yixinApi = im.yixin.sdk.api.i.a(context, "YIXIN_APP_ID");
        yixinApi.a();
        for (int i = 0; i < targets.size(); i++) {
            // A matched view gets the target's index as its tag, which setTagVisibility later
            // turns into VISIBLE, and the matching field DialogItem gets the activity class name.
            // If a package has several send activities, the last one in the list wins.
            if ("com.sina.weibo".equals(targets.get(i).getTitle())) {
                Drawable imgSina = context.getResources().getDrawable(R.drawable.icon_share_sinaweibo);
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size first.
                imgSina.setBounds(0, 0, imgSina.getMinimumWidth(), imgSina.getMinimumHeight());
                tv_sina.setCompoundDrawables(imgSina, null, null, null);
                tv_sina.setTag(i);
                sinaWeibo.setMessage(targets.get(i).getMessage());

            }
            if ("com.tencent.WBlog".equals(targets.get(i).getTitle())) {
                Drawable imgSina = context.getResources().getDrawable(R.drawable.icon_share_tecent_weibo);
                imgSina.setBounds(0, 0, imgSina.getMinimumWidth(), imgSina.getMinimumHeight());
                tv_qq.setCompoundDrawables(imgSina, null, null, null);
                tv_qq.setTag(i);
                tencentWeibo.setMessage(targets.get(i).getMessage());

            }
            if ("com.android.mms".equals(targets.get(i).getTitle())) {
                Drawable imgSina = context.getResources().getDrawable(R.drawable.icon_share_message);
                imgSina.setBounds(0, 0, imgSina.getMinimumWidth(), imgSina.getMinimumHeight());
                tv_sms.setCompoundDrawables(imgSina, null, null, null);
                tv_sms.setTag(i);
                smsTarget.setMessage(targets.get(i).getMessage());
            }
            if ("com.renren.mobile.android".equals(targets.get(i).getTitle())) {
                Drawable imgSina = context.getResources().getDrawable(R.drawable.icon_share_renren);
                imgSina.setBounds(0, 0, imgSina.getMinimumWidth(), imgSina.getMinimumHeight());
                tv_renren.setCompoundDrawables(imgSina, null, null, null);
                tv_renren.setTag(i);
                renrenTarget.setMessage(targets.get(i).getMessage());
            }
            if ("com.tencent.mm".equals(targets.get(i).getTitle())) {
                Drawable imgSina = context.getResources().getDrawable(R.drawable.icon_share_tecent_weixin);
                imgSina.setBounds(0, 0, imgSina.getMinimumWidth(), imgSina.getMinimumHeight());
                tv_weixin.setCompoundDrawables(imgSina, null, null, null);
                tv_weixin.setTag(i);
                weixinTarget.setMessage(targets.get(i).getMessage());
            }
            // This block runs for every resolved target, not only a Yixin package. So both Yixin
            // views get the last index as their tag.
            Drawable imgSina = context.getResources().getDrawable(R.drawable.icon_share_yixin);
            imgSina.setBounds(0, 0, imgSina.getMinimumWidth(), imgSina.getMinimumHeight());
            tv_yixin.setCompoundDrawables(imgSina, null, null, null);
            tv_yixin_friend.setCompoundDrawables(imgSina, null, null, null);
            tv_yixin.setTag(i);
            tv_yixin_friend.setTag(i);
            yixinTarget.setMessage(targets.get(i).getMessage());
        }

        // BasicNameValuePair's toString gives name=value, so the URL ends with the objectId,
        // cont_type and appid parameters joined by '&'.
        String url = new StringBuilder().append("http://portal.video.example/portal/480/home/other/gz/khdfx/index.jsp?objectId=")
                .append(params[3]).append("&cont_type=").append(params[4])
                .append("&").append(new BasicNameValuePair("appid", "YOUR_APP_ID"))
                .toString();

        StringBuilder share_content_sb = new StringBuilder();
        // The shared text is dialog_share1, the title, dialog_share2 and the page URL, in that
        // order.
        share_content_sb.append(context.getString(R.string.dialog_share1)).append(params[0])
                .append(context.getString(R.string.dialog_share2)).append(url);

        final String share_content = share_content_sb.toString();// 要分享的内容


        // 设置sina图标
        setTagVisibility(tv_sina);
        // Each app view is shown or hidden by its tag before its listener is set. Each listener
        // receives its view and the prepared text.
        tv_sina.setOnClickListener(new ViewUpdateClickListener(this, tv_sina, share_content));

        // 设置renren图标
        setTagVisibility(tv_renren);
        tv_renren.setOnClickListener(new TextUpdateClickListener(this, tv_renren, share_content));
        // 设置QQ发布的图标
        setTagVisibility(tv_qq);
        tv_qq.setOnClickListener(new TextUpdateSecondClickListener(this, tv_qq, share_content));
        // 设置短信发送的图标
        setTagVisibility(tv_sms);
        tv_sms.setOnClickListener(new SimCheckClickListener(this, tv_sms, share_content));
        // 设置微信分享的图标
        setTagVisibility(tv_weixin);
        tv_weixin.setOnClickListener(new OptionalViewClickListener(this, tv_weixin, share_content));
        // 设置易信图标、易信朋友圈图标
        tv_yixin.setOnClickListener(new FirstOptionClickListener(this, params, url));
        // The Yixin views skip setTagVisibility and keep their layout visibility. Their listeners
        // receive params and the page URL instead of the prepared text.
        tv_yixin_friend.setOnClickListener(new SecondOptionClickListener(this, params, url));

        ((Button) dialog.findViewById(R.id.btn_dialog_close)).setOnClickListener(new DismissClickListener(this));
        ((Button) dialog.findViewById(R.id.dialog_factory_btn_close)).setOnClickListener(new CancelClickListener(this));
        // Sets the width and shows the dialog even when no known package matched, in which case
        // only the Yixin entries and the close buttons stay visible.
        setDialogWidth(context, dialog, 0.9);
        dialog.show();

    }

    /**
     * dialog是否在显示中
     */
    public boolean isDialogShowing() {
        // Returns false both before any dialog is made and after the latest one has closed.
        return dialog != null && dialog.isShowing();
    }

    /**
     * 如果对话框在显示，就关闭对话框
     */
    public void dismissIfShowing() {
        if (isDialogShowing()) {
            // Closes only the dialog stored last. Earlier dialogs that the field no longer refers
            // to are not touched.
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        // Null until a dialog method runs. After that it returns the latest dialog, whether or not
        // it is showing.
        return dialog;
    }
}
