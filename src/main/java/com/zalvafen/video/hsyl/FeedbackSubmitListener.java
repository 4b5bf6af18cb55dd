/*
 * On click, checks the feedback text and submits it. Text that is empty or only whitespace gets a
 * toast and sends nothing. Anything else starts a FeedbackSubmitTask with the untrimmed text.
 */
package com.zalvafen.video.hsyl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.inputEdit.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ShareDialogHelper dialog = new ShareDialogHelper(activity.context);
            dialog.showToast("请您输入反馈建议！", Toast.LENGTH_SHORT);
        }
        else {
            new FeedbackSubmitTask(activity, activity.context).execute(content);
        }
    }

}
