/*
 * Shows vote candidates held in the ArrayAdapter's list, one row per answer with picture, name,
 * content and vote count. Rows are recycled through a VoteViewHolder stored in the view's tag.
 * Each bind attaches a fresh VoteSubmitClickListener to the submit image, which reports that row's
 * answer to the listener set with setListener.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * 互动->投票
 */

public class VoteAnswerAdapter2 extends ArrayAdapter<AnswerBean.Answer> {


    private Context context;

    public VoteAnswerAdapter2(Context context, List<AnswerBean.Answer> answers) {
        // Resource id 0 is passed because getView inflates its own layout and never relies on
        // ArrayAdapter's default row creation.
        super(context, 0, answers);
        this.context = context;
    }

    /**
     * Read at click time, so it can be set or replaced after rows are already shown; while it is
     * null, submit clicks are ignored.
     */
    OnVoteSubmitListener listener;

    public void setListener(OnVoteSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerBean.Answer answer = getItem(position);
        VoteViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.live_interact_vote_nor_list_item, null);
            viewHolder = new VoteViewHolder(this);
            viewHolder.headerImage = (MyImageView) convertView.findViewById(R.id.nor_vote_header_image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.nor_vote_name_textview);
            viewHolder.resumeText = (TextView) convertView.findViewById(R.id.nor_vote_resume_textview);
            viewHolder.detailsText = (TextView) convertView.findViewById(R.id.nor_vote_details_textview);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.nor_vote_count_textview);
            viewHolder.submitImage = (ImageView) convertView.findViewById(R.id.nor_vote_submit_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VoteViewHolder) convertView.getTag();
        }

        if (answer != null) {
            // A new listener is bound on every call, so a recycled row reports the answer it shows
            // now, not the one it first showed.
            viewHolder.submitImage.setOnClickListener(new VoteSubmitClickListener(this,answer));
            String imgUrl = answer.getAnswerPic();
            // Only a valid, non-empty URL is loaded. Anything else clears the image and shows the
            // loading picture as the background.
            if(URLUtil.isValidUrl(imgUrl) && !TextUtils.isEmpty(imgUrl)) {
                viewHolder.headerImage.setImage(imgUrl);
            }else{
                viewHolder.headerImage.setImage(null);
                viewHolder.headerImage.setBackgroundResource(R.drawable.loading_pic);
            }
            viewHolder.nameText.setText(answer.getAnswer());
            // The details text is cleared on every bind.
            viewHolder.detailsText.setText("");
            viewHolder.resumeText.setText(answer.getContent());
            viewHolder.countText.setText(String.valueOf(answer.getSelectCount()));
        }
        return convertView;
    }

}
