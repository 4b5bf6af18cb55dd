/*
 * AsyncTask that loads a RecommendArea for FreeViewFragment_model345. onPreExecute hides the
 * divider, grid and error views and shows the loading bar; doInBackground fetches JSON for a path
 * with a Context and parses it with Gson; onPostExecute either shows the empty state or stores the
 * area on the fragment and renders its title and grid. The divider's visibility at the end depends
 * on the fragment's groupedMode flag.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;

public class Model345AreaLoadTask extends AsyncTask<Object, Void, RecommendArea> {
    final FreeViewFragment_model345 fragment;

    public Model345AreaLoadTask(FreeViewFragment_model345 fragment){
        this.fragment=fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // While loading, only the title layout and the progress bar stay visible.
        fragment.titleLayout.setVisibility(View.VISIBLE);
        fragment.dividerLine.setVisibility(View.GONE);
        fragment.gridView.setVisibility(View.GONE);
        fragment.errorInfoText.setVisibility(View.GONE);
        fragment.refreshButton.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected RecommendArea doInBackground(Object... params) {
        return loadArea(params);
    }

    public RecommendArea area;

    protected RecommendArea loadArea(Object params[]) {
        RecommendArea result = null;
        // Params are path then Context; fewer than two leaves result null, which showArea treats
        // as empty.
        if (params != null && params.length >= 2) {
            String path = (String) params[0];
            if (TextUtils.isEmpty(path)) {
                // An empty path returns null before any request, leading to the empty state.
                return null;
            }
            Context context = (Context) params[1];
            ApiRequestBuilder builder = new ApiRequestBuilder(context);
            try {
                String data = builder.getOmsContent(context, path);
                Gson baseParser = new Gson();
                // Parsed into the area field; an AsyncTask instance runs once, so area stays null
                // when the fetch throws.
                area = baseParser.fromJson(data,
                        RecommendArea.class);
                // The raw response is logged only after a fetch without ApiException.
                Logger.debug(FreeViewFragment_model345.logTag, "获得"+data);
            } catch (ApiException e) {
                // The failure is only logged; the null area becomes the result.
                Logger.error(FreeViewFragment_model345.logTag, e
                        .toString());
            }
            result = area;
        }
        return result;
    }

    protected void showArea(RecommendArea result) {
        // Both null and an area with no children go to showEmptyState, which receives the result
        // as is, possibly null.
        if (result == null || result.getChildren().size() == 0) {
            fragment.showEmptyState(result);
        } else {
            // Success: store the area, set its title through RecommendViewUtil and the fragment,
            // fill the grid, then hide the loading views and show the grid.
            fragment.recommendArea = result;
            RecommendViewUtil.setAreaTitle(fragment.rootView,
                    result, fragment.areaCallback);
            fragment.showTitle(fragment.rootView, result);
            fragment.showGrid(result);
            fragment.showTitle(fragment.rootView, result);
            fragment.titleLayout.setVisibility(View.GONE);
            fragment.errorInfoText.setVisibility(View.GONE);
            fragment.refreshButton.setVisibility(View.GONE);
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.gridView.setVisibility(View.VISIBLE);
            // groupedMode keeps the divider hidden; otherwise it is shown.
            if (fragment.groupedMode) {
                fragment.dividerLine.setVisibility(View.GONE);
            } else {
                fragment.dividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPostExecute(RecommendArea result) {
        showArea(result);
    }
}
