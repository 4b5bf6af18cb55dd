/*
 * Loads one page of interactive content on its own thread for LiveInteractHome. Each indexed path
 * on the page is fetched and packed with its index and JSON into pendingBundles. The home's
 * handler is then told to append them (4) or, on any exception, to show a failure (6), and in
 * every case to finish the refresh (1).
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.util.ArrayList;

class MoreDataLoader extends Thread {
    final LiveInteractHome home;
    private final int pageIndex;

    MoreDataLoader(LiveInteractHome home, int pageIndex) {
        this.home = home;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        try {
            // One entry per page
            int beginIndex = pageIndex * 1;
            int tempIndex = beginIndex;
            int endIndex = (pageIndex + 1) * 1 - 1;
            home.pendingBundles = new ArrayList<Bundle>();
            for (; tempIndex <= endIndex && tempIndex < home.indexPaths.getData().size(); tempIndex++) {
                Bundle b = new Bundle();
                b.putInt("index", home.indexPaths.getData().get(tempIndex).getIndex());
                b.putString("json", new ApiRequestBuilder(home.context).getOmsContent(home.context,
                        home.indexPaths.getData().get(tempIndex).getPath()));
                b.putString("path", home.indexPaths.getData().get(tempIndex)
                        .getPath());
                home.pendingBundles.add(b);
            }
            home.currentPage++;
            home.handler.sendEmptyMessage(4);
        } catch (Exception e) {
            home.handler.sendEmptyMessage(6);
            Logger.error(home.tag, "getMore exception: " + e.getMessage());
        } finally {
            home.handler.sendEmptyMessage(1);
        }

    }
}
