/*
 * When VDButtonsFragment has a buttonListener, a click adds an ActionReport with code 13 for the
 * current video's content id to the application's report list, then calls onPlay with the clicked
 * view.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.beans.ActionReport;

class VDButtonsReportClickListener implements View.OnClickListener {

    VDButtonsReportClickListener(VDButtonsFragment fragment) {
        this.fragment = fragment;
    }

    final VDButtonsFragment fragment;


    @Override
    public void onClick(View v) {
        if (null != fragment.buttonListener) {
            ActionReport data = new ActionReport(13, fragment.videoDetail.getContentId());
            BaseApplication.getInstance().getActionReports().add(data);
            fragment.buttonListener.onPlay(v);
        }
    }

}
