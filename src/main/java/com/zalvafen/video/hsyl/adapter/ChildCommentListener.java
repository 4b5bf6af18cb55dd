/*
 * Handles a reply request on a child comment: with a logged-in user, it opens the adapter's
 * comment input, raises the keyboard, focuses and empties the field, and keeps the received bundle
 * as replyParams.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

class ChildCommentListener implements BundleListener {
    final AsyncAdapter adapter;

    ChildCommentListener(AsyncAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataReceived(Bundle result) {
        Logger.debug("AsyncAdapter", "bundle-->" + result.toString());
        if (AppUtils.checkLogin(this.adapter.context)) {
            this.adapter.commentInputLayout.setVisibility(View.VISIBLE);
            AppUtils.showSoftInput(this.adapter.commentInput);
            this.adapter.commentInput.requestFocus();
            this.adapter.commentInput.setText("");
            // replyParams keeps this same Bundle, so the commentType 1 added here goes with it.
            result.putInt("commentType", 1);
            this.adapter.replyParams = result;
            Logger.debug("AsyncAdapter", "-->child comment onclick");
        }
    }
}
