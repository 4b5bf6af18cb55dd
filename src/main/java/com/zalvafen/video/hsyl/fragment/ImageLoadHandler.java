/*
 * Handler that reacts to any message by showing the bitmap held by the owner's source in the given
 * ImageView. When no bitmap is present it hides the view instead.
 */
package com.zalvafen.video.hsyl.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class ImageLoadHandler extends Handler{
    private final ImageView imageView;
    final ImageHolder owner;
    
    ImageLoadHandler(ImageHolder imageHolder, ImageView imageview) {
        this.owner = imageHolder;
        this.imageView = imageview;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The bitmap is read when the message is handled, not when it is posted, so it has to be
        // in place before the message arrives.
        if (this.owner.source.bitmap != null) {
            this.imageView.setImageDrawable(new BitmapDrawable(
                    this.owner.source.bitmap));
        } else {
            // GONE also frees the view's layout space, not just its pixels.
            this.imageView.setVisibility(View.GONE);
        }
    }
}
