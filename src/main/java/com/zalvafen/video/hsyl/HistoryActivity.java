/*
 * Lists recently watched items. onCreate binds the views and starts a HistoryListTask with the
 * page number. bindHistory takes a loaded HistoryEntity, appends its entries to historyList and
 * shows them through a RecentlyWatchAdapter, and updateEmptyState toggles a no-data label and the
 * clear button after every bind. The clear button opens a confirm dialog whose confirm action is a
 * HistoryDialogListener.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.RecentlyWatchAdapter;
import com.zalvafen.video.hsyl.beans.HistoryEntity;
import com.zalvafen.video.hsyl.beans.HistoryEntity.HistoryBean;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    List<HistoryEntity.HistoryBean> historyList;
    private int pageNum = 0;

    private Button backButton;
    private Button clearButton;
    private TextView emptyView;
    private ListView listView;
    private RecentlyWatchAdapter historyAdapter;

    /**
     * Appends rather than replaces, so a second call adds to what is shown: 10 entries and then 5
     * give 15. A null entity or null info appends nothing, but the adapter is still created or
     * notified and the empty state is refreshed.
     */
    final void bindHistory(HistoryEntity ent) {
        if (ent != null && ent.getInfo() != null) {
            if (historyList == null) {
                historyList = new ArrayList<HistoryEntity.HistoryBean>();
            }
            historyList.addAll(ent.getInfo());
        }

        if (historyAdapter == null) {

            historyAdapter = new RecentlyWatchAdapter(this, historyList);

            listView.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataSetChanged();
        }
        updateEmptyState();

    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.recently_watch_back);
        clearButton = (Button) findViewById(R.id.recently_watch_clear);
        emptyView = (TextView) findViewById(R.id.recently_watch_nodata);
        listView = (ListView) findViewById(R.id.recently_watch_list);
        listView.setOnItemClickListener(new HistoryItemClickListener(HistoryActivity.this));
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

    }

    /**
     * A null or empty list shows the no-data label and disables clear, so the confirm dialog can't
     * be opened when there is nothing to clear.
     */
    final void updateEmptyState() {

        if (historyList == null || historyList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            clearButton.setEnabled(false);
        } else {
            emptyView.setVisibility(View.GONE);
            clearButton.setEnabled(true);
        }

    }

    @Override
    public void initLogTag() {
        tag = HistoryActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recently_watch_back:
                finish();
                break;
            case R.id.recently_watch_clear:
                HistoryDialogListener listener = new HistoryDialogListener(this);
                ShareDialogHelper shareDialogHelper = new ShareDialogHelper(this);

                shareDialogHelper.showConfirmDialogWithCancel("信息提示",
                        "您确定清空最近观看记录？", "确定", listener, true);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recently_watch_layout);
        context = this;
        // Views are found before the task starts because bindHistory uses listView, emptyView and
        // clearButton.
        initViews();
        Bundle b = new Bundle();
        // pageNum travels as a string, "0" on first load.
        b.putString("pageNum", pageNum + "");

        new HistoryListTask(this).execute(b);
    }

}
