package com.zalvafen.video.hsyl.callback;

import android.os.Bundle;

/**
 * Receives the data of a click or a finished task as a Bundle, e.g. a recommend item to open or a
 * play request.
 */
public interface BundleListener {

	void onDataReceived(Bundle bundle);
}
