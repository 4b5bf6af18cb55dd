package com.zalvafen.video.hsyl.fragment;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Loads the picture of an Areacode5Fragment on its own thread; ImageLoadHandler then shows it from
 * source.bitmap.
 */
class ImageHolder implements Runnable {
	
	ImageHolder(Areacode5Fragment areacode5fragment, ImageView imageview){
	   
		super();
		source = areacode5fragment;
		handler = new ImageLoadHandler(this, imageview);
	}
    public void run()
    {
       
      try
      {	  
        InputStream inputstream = source.imageUrl.openStream();
        // The bitmap is stored on the fragment before message 0 is sent, so the handler can read
        // it. Any exception is printed and no message is sent.
        source.bitmap = BitmapFactory.decodeStream(inputstream);
        inputstream.close();
        handler.sendEmptyMessage(0);
       
        
      }catch (Exception exception){
    	  exception.printStackTrace();
      }
        	
    }
   
    Handler handler;
    final Areacode5Fragment source;
}
