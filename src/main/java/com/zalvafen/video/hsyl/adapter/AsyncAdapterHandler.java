/*
 * Applies UI changes to an AsyncAdapter's views when messages arrive, keyed on msg.what codes 100
 * to 110. The codes cover enabling the lottery button, the activity countdown, lottery result
 * toasts and the remaining prize count, showing or hiding the comment input, and paged comment
 * loading through LoadContentTask. The handler keeps no state of its own. It reads and writes the
 * adapter's fields (lastTime, remainingPrizes, commentPage, commentParams, contentLoadTask), so
 * whoever sends the messages must have set those views and fields first. The no-argument Handler
 * constructor binds it to the Looper of the thread that creates it.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.LoadContentTask;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class AsyncAdapterHandler extends Handler {

    final AsyncAdapter adapter;

    AsyncAdapterHandler(AsyncAdapter asyncAdapter) {
        this.adapter = asyncAdapter;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Codes with no case, such as 109, fall through the switch and do nothing.
        switch (msg.what) {
            case 100:// 按钮可以点击
                adapter.lotteryButton.setEnabled(true);
                break;

            case 101:// 按钮不可以点击
                adapter.lotteryButton.setEnabled(false);
                break;

            case 102:// 开始倒计时

                Bundle bundle = msg.getData();

                // Bundle.getLong returns 0 when "leftTime" is missing, so a message without it is
                // handled as an ended activity.
                adapter.lastTime = bundle.getLong("leftTime");

                // 时间已到，活动结束
                if (adapter.lastTime <= 0) {
                    adapter.timeLeftIcon.setVisibility(View.GONE);
                    adapter.timeLeftText.setText("活动结束");
                } else {
                    // The runnable runs synchronously on this thread. Case 103 only formats and
                    // shows lastTime; it does not change it.
                    adapter.refreshRunnable.run();
                }
                break;

            case 103:// 刷新剩余时间
                // The same formatted text is computed twice: once for the log and once for the
                // label.
                Logger.info("AsyncAdapter", AppUtils.formatLeftTime(adapter.lastTime));

                adapter.timeLeftText.setText(AppUtils.formatLeftTime(adapter.lastTime));

                break;

            // 抽奖
            case 104:// 抽奖提示
                String msag = msg.getData().getString("msg");
                Toast.makeText(adapter.context, msag, Toast.LENGTH_SHORT).show();
                break;

            case 105:// 如果中奖就要更新数量和提示
                String msg2 = msg.getData().getString("msg");
                Toast.makeText(adapter.context, msg2, Toast.LENGTH_SHORT).show();

                //中奖后就要把总次数更新
                if (!msg2.equals("no data return")) {
                    adapter.remainingPrizes = adapter.remainingPrizes - 1;
                    adapter.integrationText.setVisibility(View.VISIBLE);
                    adapter.integrationText.setText(adapter.context.getResources().getString(R.string.lottery_integration).replace("y", String.valueOf(adapter.remainingPrizes)));
                }


                break;

            case 106:// 键盘显示
                Logger.verbose("AsyncAdapter", "MESSAGE_KEYBOARD_SHOW");
                adapter.commentInputLayout.setVisibility(View.VISIBLE);

                // Negative top padding equal to the header's height, applied before hiding. Case
                // 107 restores the top padding to zero.
                adapter.commentHeaderView.setPadding(0, -1 * adapter.commentHeaderView.getHeight(), 0, 0);
                adapter.commentHeaderView.setVisibility(View.GONE);
                // Focusing the input and clearing it starts each new comment from an empty field.
                adapter.commentInput.requestFocus();
                adapter.commentInput.setText("");
                ((LiveInteractActivity) adapter.context).setMenuVisible(true);
                break;
            case 107:// 键盘隐藏
                Logger.verbose("AsyncAdapter", "MESSAGE_KEYBOARD_HIDE");
                adapter.commentHeaderView.setPadding(0, 0, 0, 0);
                adapter.commentHeaderView.setVisibility(View.VISIBLE);

                adapter.commentInputLayout.setVisibility(View.GONE);
                ((LiveInteractActivity) adapter.context).setMenuVisible(false);
                break;

            case 108:// 刷新第一页
                // A first-page refresh resets commentPage to 1 before the task runs, so the paged
                // request always restarts from the top.
                adapter.refreshView.startHeaderRefresh();

                AsyncProgressViewHolder holder0 = new AsyncProgressViewHolder(adapter);
                holder0.adapter = adapter;
                adapter.contentLoadTask = new LoadContentTask(adapter.context);
                // The context must be a LiveInteractActivity, otherwise the cast throws
                // ClassCastException. The tab is the one at its currentTabIndex.
                LiveInteractTab tab2 = adapter.liveTabs.get(((LiveInteractActivity) adapter.context).currentTabIndex);
                tab2.setNeedLoad(true);
                adapter.commentPage = 1;
                adapter.commentParams.putInt("page", adapter.commentPage);
                adapter.contentLoadTask.execute(((LiveInteractActivity) adapter.context).currentTabIndex,
                        tab2.getType(), holder0, adapter.commentParams);
                break;

            case 110:// 加载下一页
                // A next page is fetched only while fewer comments are loaded than the server
                // total. For example, with total 45 and 40 loaded, commentPage goes from 1 to 2.
                // With 45 loaded, the load-completed toast shows and the footer is closed instead.
                if (adapter.commentTotal > adapter.comments.size()) {
                    adapter.commentPage++;
                    adapter.commentParams.putInt("page", adapter.commentPage);
                    AsyncProgressViewHolder holder1 = new AsyncProgressViewHolder(adapter);
                    holder1.adapter = adapter;
                    adapter.contentLoadTask = new LoadContentTask(adapter.context);
                    LiveInteractTab tab1 = adapter.liveTabs
                            .get(((LiveInteractActivity) adapter.context).currentTabIndex);

                    adapter.contentLoadTask.execute(((LiveInteractActivity) adapter.context).currentTabIndex,
                            tab1.getType(), holder1, adapter.commentParams);
                    tab1.setNeedLoad(true);
                } else {
                    ShareDialogHelper dialogHelper = new ShareDialogHelper(adapter.context);
                    dialogHelper.showToast(adapter.context.getResources().getString(R.string.load_completed),
                            Toast.LENGTH_SHORT);
                    adapter.refreshView.hideFooter();
                    adapter.refreshView.onFooterRefreshComplete();
                }

                break;
        }
    }


}
