/*
 * Shows the replies to the user's feedback as a vertical list of time-and-message rows, above a
 * text field and a submit button for new feedback. onCreate binds the views and listeners and
 * starts FeedbackListLoadTask. parseFeedbacks turns a JSON response into FeedbackBean items, and
 * refreshList draws whatever feedbacks holds.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.FeedbackBean;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

  private TextView        backButton;
  private TextView        titleView;
  private Button          commitButton;
  private LinearLayout    contentLayout;
  private TextView             noDataView;
  EditText                inputEdit;

  List<FeedbackBean>      feedbacks;
  Context                 context;

  /**
   * Reads the "list_arr" array and takes each entry's "user_reply_message" and "reply_date",
   * passing the date through AppUtils.parseDate. A JSONException, such as from a missing key, is
   * printed and ends parsing. The caller then gets the items built before it, or an empty list if
   * "list_arr" itself is missing; the result is never null.
   */
  final List<FeedbackBean> parseFeedbacks(String response) {
    List<FeedbackBean> feedbacks = new ArrayList<FeedbackBean>();
    try {
      JSONObject json = new JSONObject(response);
      JSONArray listArr = json.getJSONArray("list_arr");
      for (int i = 0; i < listArr.length(); i++) {
        JSONObject obj = (JSONObject) listArr.opt(i);
        String replyMessage = obj.getString("user_reply_message");
        String replyDate = obj.getString("reply_date");

        FeedbackBean fbb = new FeedbackBean(AppUtils.parseDate(replyDate), replyMessage);
        feedbacks.add(fbb);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return feedbacks;
  }

  /**
   * Clears contentLayout first so repeated calls do not stack duplicate rows, then inflates one
   * row per feedback. A null or empty list leaves any old rows in place but hides the layout and
   * shows noDataView instead.
   */
  final void refreshList() {
    if (feedbacks != null && feedbacks.size() > 0) {
      contentLayout.removeAllViews();
      for (int i = 0; i < feedbacks.size(); i++) {
        View convertView = View.inflate(this, R.layout.feedback_listview_item, null);
        TextView time = (TextView) convertView.findViewById(R.id.tv_feedback_lv_time);
        TextView content = (TextView) convertView.findViewById(R.id.tv_feedback_lv_content);

        time.setText(feedbacks.get(i).getReply_date());
        content.setText(feedbacks.get(i).getUser_reply_message());

        contentLayout.addView(convertView);
      }
    }
    if (feedbacks == null || feedbacks.size() == 0) {
      noDataView.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.GONE);
    } else {
      noDataView.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);
    }
  }

  private void bindListeners() {
    backButton.setOnClickListener(new FeedbackCloseListener(this));
    commitButton.setOnClickListener(new FeedbackSubmitListener(this));
  }

  private void initViews() {
    context = this;

    backButton = (TextView) findViewById(R.id.title_back_btn);
    titleView = (TextView) findViewById(R.id.ty_title_tv);
    titleView.setText(getResources().getString(R.string.title_feedback));
    commitButton = (Button) findViewById(R.id.btn_commit_feedback);
    contentLayout = (LinearLayout) findViewById(R.id.feedback_content_layout);
    inputEdit = (EditText) findViewById(R.id.et_commit_feedback);
    noDataView = (TextView) findViewById(R.id.feedback_nodata);
  }

  @Override
  public void initLogTag() {
    tag = FeedbackActivity.class.getSimpleName();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feedback_activity);
    context = this;
    initViews();
    bindListeners();
    // load feedback list data
    Integer[] params = new Integer[2];
    params[0] = 1;
    params[1] = 10;
    new FeedbackListLoadTask(this, context).execute(params);

  }
}
