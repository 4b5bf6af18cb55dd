/*
 * Lazy view lookup over one inflated topvideo_item row: each getter searches the stored item view
 * with findViewById on first call and returns the cached view afterwards. TopVideoAdapter makes
 * one per bind and writes row text and the cover image through these getters.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

public class TopVideoViewHolder {
	final TopVideoAdapter owner;
	/**
	 * Root for every lookup; ids not under it give null views.
	 */
	private View itemView;
	private TextView directorView;
	private TextView actorView;
	private TextView areaView;
	private TextView typeView;
	private MyImageView picView;
	private TextView nameView;
	private TextView numberView;
	
	public TopVideoViewHolder(TopVideoAdapter adapter, View item) {
	    this.owner = adapter;
        this.itemView = item;
    }
	
	public TextView getNameView() {
        // A null lookup is not cached, so a missing id is searched again on every call.
        if (nameView == null) {
            nameView = (TextView) itemView.findViewById(R.id.vd_name);
        }
        return nameView;
    }

    public TextView getDirectorView() {
        if (directorView == null) {
            directorView = (TextView) itemView.findViewById(R.id.vd_director);
        }
        return directorView;
    }

    public TextView getActorView() {
        if (actorView == null) {
            actorView = (TextView) itemView.findViewById(R.id.vd_actor);
        }
        return actorView;
    }

    public TextView getAreaView() {
        if (areaView == null) {
            areaView = (TextView) itemView.findViewById(R.id.vd_area);
        }
        return areaView;
    }

    public TextView getTypeView() {
        if (typeView == null) {
            typeView = (TextView) itemView.findViewById(R.id.vd_type);
        }
        return typeView;
    }
    

    public MyImageView getPicView() {
        if (picView == null) {
            picView = (MyImageView) itemView.findViewById(R.id.vd_pic);
        }
        return picView;
    }

	public TextView getNumberView() {
		if (numberView == null) {
			numberView = (TextView) itemView.findViewById(R.id.vd_number);
		}
		return numberView;
	}

}
