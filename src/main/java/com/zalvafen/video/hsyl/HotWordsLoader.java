/*
 * Fetches the hot-word JSON off the UI thread, parses it into SearchOriginalFragment.hotWords and
 * reports back through the fragment's handler, which HotWordsHandler serves.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

class HotWordsLoader implements Runnable {
	final SearchOriginalFragment fragment;

	HotWordsLoader(SearchOriginalFragment fragment) {
		this.fragment=fragment;
	}

	public void run() {
		try {
			String json = new ApiRequestBuilder(fragment.context).getOmsContent(fragment.context,
					"/clt4/brand/hsyl/khudv5/2/index.json");
		
			Logger.debug(fragment.tag," hotwords =  "+json);
			// Assigned before message 1 is sent, so the handler finds the parsed result when it
			// calls showHotWords.
			fragment.hotWords=ResponseParser.getInstance().parseHotWord(json);
			
			fragment.handler.sendEmptyMessage(1);

		} catch (ApiException e) {
			e.printStackTrace();
			Logger.error(fragment.tag, e.toString());
			fragment.handler.sendEmptyMessage(3);
		}
	}
}
