/*
 * Holds one item view for a two-team match entry of the sports channel and resolves its child
 * views lazily. Each getter finds its view by id on the first call and caches it in the matching
 * field.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 体育频道对阵赛事viewholder
 *
 */
class SportsVsViewHolder {

    public SportsVsViewHolder(SportsTvFragment fragment, View item) {
        this.fragment = fragment;
        this.itemView = item;
    }

    final SportsTvFragment fragment;

    View itemView;

    LinearLayout vsContainer;
    MyImageView team1Logo;
    MyImageView team2Logo;
    TextView team1NameView;
    TextView team2NameView;
    TextView timeView;
    TextView startButton;
    TextView titleView;

    /**
     * Container with id itemvs_tag; SportsItemClickListener refreshes recommendations when a view
     * with this id is clicked on an upcoming item.
     */
    public LinearLayout getVsContainer() {
        if (vsContainer == null)
            vsContainer = (LinearLayout) itemView.findViewById(R.id.itemvs_tag);
        return vsContainer;
    }

    /**
     * Team logos are MyImageView instances found by the sport_name ids, while the vs_name ids hold
     * the team name text.
     */
    public MyImageView getTeam2Logo() {
        if (team2Logo == null)
            team2Logo = (MyImageView) itemView.findViewById(R.id.sport_name2);
        return team2Logo;
    }

    public MyImageView getTeam1Logo() {
        if (team1Logo == null)
            team1Logo = (MyImageView) itemView.findViewById(R.id.sport_name1);
        return team1Logo;
    }

    public TextView getTitleView() {
        if (titleView == null)
            titleView = (TextView) itemView.findViewById(R.id.vs_title);
        return titleView;
    }

    public TextView getTeam1NameView() {
        if (team1NameView == null)
            team1NameView = (TextView) itemView.findViewById(R.id.vs_name1);
        return team1NameView;
    }

    public TextView getTimeView() {
        if (timeView == null)
            timeView = (TextView) itemView.findViewById(R.id.vs_time);
        return timeView;
    }

    /**
     * The start button is a TextView with id btn_start, another id that SportsItemClickListener
     * maps to a recommendation refresh.
     */
    public TextView getStartButton() {
        if (startButton == null)
            startButton = (TextView) itemView.findViewById(R.id.btn_start);
        return startButton;
    }

    public TextView getTeam2NameView() {
        if (team2NameView == null)
            team2NameView = (TextView) itemView.findViewById(R.id.vs_name2);
        return team2NameView;
    }

}
