package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class LocalVideoItemClickListener implements
		AdapterView.OnItemClickListener {

	final DownloadActivity activity;
	
	LocalVideoItemClickListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes localFiles directly, so the list must show that list in the same order
		// with no header rows.
		Bundle bundle = new Bundle();
		bundle.putString("title", this.activity.localFiles
				.get(position).getFileName());
		bundle.putString("localVideoPath",
				this.activity.localFiles.get(position).getVideoPath());
		Intent intent = new Intent(this.activity.appContext,
				VideoPlayerLandActivity.class);
		intent.putExtras(bundle);
		this.activity.appContext.startActivity(intent);
	}
}
