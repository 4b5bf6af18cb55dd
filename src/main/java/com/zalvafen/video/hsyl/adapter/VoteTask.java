/*
 * Background task that submits one vote and reports the outcome. doInBackground sends the bundle
 * through ApiRequestBuilder.userVote and parses code and msg with the adapter's parseCodeMsg; on
 * code 0 it fetches the activity's vote info, parses it with Gson into
 * BaseEntity<List<AnswerBean>>, and stores it on the tab at index and on the vote view for
 * voteType 3, 4 or 5. onPostExecute then shows a toast chosen by voteType, code and choice, and
 * sets the adapter's canSubmit back to true.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class VoteTask extends AsyncTask<Bundle, Void, Bundle> {
    /**
     * Read only for voteType 5, where 0 and 1 pick the two success texts.
     */
    private int choice;
    final AsyncAdapter owner;
    private int voteType;

    /**
     * Position in the adapter's liveTabs whose bound data is replaced after a successful vote.
     */
    private int index;

    public VoteTask(AsyncAdapter adapter, int voteType, int index, int choice) {
        this.owner = adapter;
        this.voteType = voteType;
        this.index = index;
        this.choice = choice;
    }

    protected Bundle submitVote(Bundle... contentBundle) {
        // Only the first bundle is used; its activityid is what the refresh request sends.
        Bundle bundle = contentBundle[0];
        Bundle resultBundle = null;
        try {
            String msg = new ApiRequestBuilder(this.owner.context).userVote(
                    this.owner.context, bundle);
            // The result is read at once, so parseCodeMsg is relied on for a non-null bundle.
            resultBundle = this.owner.parseCodeMsg(msg);
            if (resultBundle.getInt("code") == 0) {
                msg = new ApiRequestBuilder(this.owner.context)
                        .getActivityVoteInfo(this.owner.context,
                                bundle.getString("activityid"));
                Log.v("tbp", "msg=" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    // The TypeToken subclass keeps the nested generic type that a plain class
                    // literal would lose.
                    BaseEntity entity = (BaseEntity) new Gson().fromJson(msg,
                            new AnswerListTypeToken(this).getType());
                    if (entity != null) {
                        LiveInteractTab voteTab = this.owner.liveTabs
                                .get(this.index);
                        voteTab.setBindData(entity);
                        // Other voteType values update only the tab's bound data.
                        switch (this.voteType) {
                            case 3:
                                this.owner.norVoteView.setChangedData(entity);
                                break;
                            case 4:
                                this.owner.musicVoteView.setChangedData(entity);
                                break;
                            case 5:
                                this.owner.pkVoteView.setChangedData(entity);
                                break;
                        }
                    }
                }
            }
        } catch (ApiException e) {
            // If userVote throws, resultBundle is still null and showResult re-enables voting; if
            // the later info request throws, the vote result is still returned.
            e.printStackTrace();
        }
        return resultBundle;
    }

    protected void showResult(Bundle result) {
        // Nonzero code below means success: a server code of 0 turns it into 1.
        int code = 0;
        // On a null result, the task is cancelled and canSubmit is reset so the user can vote again.
        if (result == null) {
            cancel(true);
            this.owner.canSubmit = true;
            return;
        }
        if (result.getInt("code") == 0) {
            code = 1;
        }
        String msg = result.getString("msg");
        this.owner.resources.getString(R.string.ok);
        switch (this.voteType) {
            case 3:
                if (code != 0) {
                    this.owner.norVoteView.a();
                    new ShareDialogHelper(this.owner.context)
                            .showToast(
                                    this.owner.resources
                                            .getString(R.string.vote_normal_success),
                                    Toast.LENGTH_SHORT);
                    break;
                }
                // On failure the server's msg is shown instead.
                new ShareDialogHelper(this.owner.context).showToast(msg, Toast.LENGTH_SHORT);
                break;
            case 4:
                if (code != 0) {
                    this.owner.musicVoteView.a();
                    new ShareDialogHelper(this.owner.context)
                            .showToast(
                                    this.owner.resources
                                            .getString(R.string.vote_music_success),
                                    Toast.LENGTH_SHORT);
                    break;
                }
                new ShareDialogHelper(this.owner.context).showToast(msg, Toast.LENGTH_SHORT);
                break;
            case 5:
                if (code != 0) {
                    // Choice 0 and 1 pick the positive and negative success texts; any other
                    // choice shows no toast.
                    if (this.choice == 0) {
                        this.owner.pkVoteView.a();
                        new ShareDialogHelper(this.owner.context).showToast(
                                this.owner.resources
                                        .getString(R.string.vote_pk_success_pos),
                                Toast.LENGTH_SHORT);
                        break;
                    } else if (this.choice == 1) {
                        this.owner.pkVoteView.a();
                        new ShareDialogHelper(this.owner.context).showToast(
                                this.owner.resources
                                        .getString(R.string.vote_pk_success_neg),
                                Toast.LENGTH_SHORT);
                        break;
                    } else {
                        break;
                    }
                }
                new ShareDialogHelper(this.owner.context).showToast(msg, Toast.LENGTH_SHORT);
                break;
        }
        // Reached for each non-null result, unknown voteType included, so another vote can be
        // sent.
        this.owner.canSubmit = true;
    }

    @Override
    protected Bundle doInBackground(Bundle... param) {
        // AsyncTask runs this off the main thread; the returned bundle goes to onPostExecute on
        // the main thread.
        return submitVote(param);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        showResult(result);
    }
}
