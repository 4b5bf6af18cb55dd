/*
 * Loads the user's favorites in the background and fills the favorites screen with them.
 * onPreExecute shows a loading dialog. The background step requests two lists, play types "1" and
 * "3", and returns them in an array. The UI-thread step dismisses the dialog and binds each list
 * to its adapter. The task writes straight into activity fields such as vodFavorites,
 * liveFavorites and editButton. When the live list is non-empty it starts LiveScheduleLoadTask,
 * which reads liveFavorites.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.view.View;

import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.beans.FavoriteEntity;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class FavoritesLoadTask extends AsyncTask<Void, Integer, FavoriteEntity[]> {
    final FavoriteActivity activity;

    LoadingDialog progressDialog;

    FavoritesLoadTask(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = null;

        progressDialog = LoadingDialog.showLoading(activity.context, "",
                activity.context.getString(R.string.loading_data), true);
        // Dismissing the dialog cancels this task; showFavorites also dismisses it, but only after
        // the results have been delivered.
        progressDialog.setOnDismissListener(new FavoritesDismissListener(this));
        progressDialog.show();

        super.onPreExecute();
    }

    @Override
    protected FavoriteEntity[] doInBackground(Void... params) {
        return loadFavorites();
    }

    protected FavoriteEntity[] loadFavorites() {
        ApiRequestBuilder api1 = new ApiRequestBuilder(activity.context);
        ApiRequestBuilder api3 = new ApiRequestBuilder(activity.context);

        // Slot 0 holds play type "1" and slot 2 holds play type "3"; showFavorites reads only
        // those two slots.
        FavoriteEntity[] result = new FavoriteEntity[3];

        result[0] = fetchFavorites(api1, "1");

        result[2] = fetchFavorites(api3, "3");
        Logger.debug(activity.tag, "result2:" + result[2].toString());
        return result;
    }

    /**
     * On ApiException it still returns an entity, carrying the exception's code and message, so
     * showFavorites can tell the outcome from getCode() alone, where 0 means success.
     */
    private FavoriteEntity fetchFavorites(ApiRequestBuilder api, String playType) {
        FavoriteEntity entity = null;

        try {
            String jsonRespond = api.getFavouriteList(activity.context,
                    playType, "1", "10",
                    new String[]{"description", "himgM7", "length", "contentType", "categoryId"});
            Logger.info(activity.tag, "getUserFavorite type = " + playType + " ：jsonResult = "
                    + jsonRespond);
            entity = ResponseParser.getInstance().parseFavorite(jsonRespond);
        }
        catch (ApiException e) {
            Logger.error(activity.tag, "getUserFavorite errorStr:" + e.getMessage());
            if (entity == null) {
                entity = new FavoriteEntity();
            }
            entity.setCode(e.getCode());
            entity.setMsg(e.getMessage());
        }
        Logger.info(activity.tag, "analyFavoritesData type = " + playType + " : "
                + entity.toString());
        return entity;
    }

    @Override
    protected void onPostExecute(FavoriteEntity[] result) {
        showFavorites(result);
    }

    /**
     * Runs instead of onPostExecute once the task is cancelled, so the dialog must be closed here
     * too.
     */
    @Override
    protected void onCancelled() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }

    protected void showFavorites(FavoriteEntity[] result) {
        super.onPostExecute(result);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Starts at one per list, and each successful but empty list subtracts one: 2 goes to 1,
        // then to 0, and only then is noDataView shown.
        int local = 2;// 用于判断是否所有列表都没有数据

        if (0 == result[0].getCode()) {
            activity.vodFavorites = result[0].getInfo().getData();
            if (activity.vodFavorites.size() == 0) {
                activity.editButton.setEnabled(false);

                local--;
            }
            else {
                activity.editButton.setEnabled(true);
            }

            activity.vodListView.setAdapter(activity.vodAdapter);
            activity.vodAdapter.setItems(activity.vodFavorites);
        }
        else {
            // Network failures show no dialog; any other error shows the server's message.
            if (ApiException.NO_NETWORK != result[0].getCode()) {
                ShareDialogHelper dialog = new ShareDialogHelper(activity.context);
                dialog.showConfirmDialog(
                        activity.context.getString(R.string.dialog_title_error),
                        result[0].getMsg(),
                        activity.context.getString(R.string.ok), null);
            }
        }

        if (0 == result[2].getCode()) {
            // Assigned before the branch below starts LiveScheduleLoadTask, which builds its
            // content-id list from this field.
            activity.liveFavorites = result[2].getInfo().getData();
            if (activity.liveFavorites.size() == 0) {
                // If either list failed, this count never reaches 0, so noDataView stays hidden.
                local--;

                if (local == 0) {
                    activity.noDataView.setVisibility(View.VISIBLE);
                }
                if (activity.editButton.isEnabled()) {
                    activity.editButton.setEnabled(true);
                }
                else {
                    activity.editButton.setEnabled(false);
                }

            }
            else {
                // 直播收藏不为空时查询当前节目
                new LiveScheduleLoadTask(activity)
                        .execute(new String[0]);
                activity.editButton.setEnabled(true);
                activity.liveListView.setAdapter(activity.liveAdapter);
                activity.liveAdapter.setFavorites(activity.liveFavorites);

            }
        }
        else {
            if (ApiException.NO_NETWORK != result[2].getCode()) {
                ShareDialogHelper dialog = new ShareDialogHelper(activity.context);
                dialog.showConfirmDialog(
                        activity.context.getString(R.string.dialog_title_error),
                        result[2].getMsg(),
                        activity.context.getString(R.string.ok), null);
            }
        }

    }
}
