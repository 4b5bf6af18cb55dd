/*
 * Applies a loaded bitmap to a MyImageView when a message with what == 1 arrives. The view is held
 * only weakly, so if it has been collected the message is dropped. A usable bitmap is cached under
 * the view's imageUrl and then shown, cross-fading from the loading picture when a fade is pending
 * and enabled. A null or recycled bitmap shows the loading picture instead. In every case the
 * message's bitmap, even null, becomes the view's currentBitmap.
 */
package com.zalvafen.video.hsyl.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppCacheManager;

import java.lang.ref.WeakReference;

/**
 * 
 * 异步加载图片，保留对父窗口的引用，如果父窗口不存在，直接返回
 * 
 */
class ImageLoadHandler extends Handler
{
    /**
     * A weak reference, so a pending message does not keep the view alive.
     */
    private WeakReference<MyImageView> viewRef;

    public ImageLoadHandler(final MyImageView view)
    {
        viewRef = new WeakReference<MyImageView>(view);
    }

    @Override
    public void handleMessage(final Message msg)
    {
        final MyImageView view = viewRef.get();

        if (view != null)
        {
            switch (msg.what)
            {
            case 1:
                final Bitmap data = (Bitmap) msg.obj;

                // A recycled bitmap cannot be drawn, so it is handled like a missing one.
                if (data != null && data.isRecycled() == false)
                {
                    // The bitmap is cached before it is displayed.
                    AppCacheManager.getInstance(view.context).cacheBitmap(view.imageUrl, data, view);

                    if (view.fadeInPending == true)
                    {
                        if (view.fadeEnabled == true)
                        {
                            // Two-layer transition from the loading picture to the new bitmap,
                            // cross-faded over 300 ms.
                            final Drawable drawableList[] = new Drawable[2];

                            drawableList[0] = view.context.getResources().getDrawable(R.drawable.loading_pic);
                            drawableList[1] = new BitmapDrawable(data);

                            final TransitionDrawable transition = new TransitionDrawable(drawableList);

                            transition.setCrossFadeEnabled(true);

                            view.setImageDrawable(transition);
                            transition.startTransition(300);
                            // fadeInPending is cleared only here; when fading is disabled the flag
                            // stays set for later messages.
                            view.fadeInPending = false;
                        }
                        else
                        {
                            view.setImageBitmap(data);
                        }
                    }
                    else
                    {
                        // 直接加载图片
                        view.setImageBitmap(data);
                    }
                }
                else
                {
                    // The loading picture is shown for a null or recycled bitmap.
                    view.setImageResource(R.drawable.loading_pic);
                }

                // Stored even when null or recycled.
                view.currentBitmap = data;
                break;
            default:
                break;
            }
        }
    }
}
