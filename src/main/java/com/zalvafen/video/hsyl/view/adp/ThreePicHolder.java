/*
 * Caches the image, name and container views of a row's three cells, left to right, so recycled
 * rows skip the lookups.
 */
package com.zalvafen.video.hsyl.view.adp;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class ThreePicHolder {
        public MyImageView leftImage, middleImage, rightImage;
        public TextView leftName, middleName, rightName;
        public RelativeLayout leftLayout, middleLayout, rightLayout;
}
