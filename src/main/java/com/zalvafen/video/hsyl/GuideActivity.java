/*
 * Shows the guide pages in a SingleGallery filled by GalleryAdapter, with separate listener
 * objects for item taps, page selection and touches. A back button closes the guide through
 * GuideCloseListener.
 */
package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalvafen.video.hsyl.adapter.GalleryAdapter;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.SingleGallery;

@SuppressLint("HandlerLeak")
public class GuideActivity extends BaseActivity {
  SingleGallery          gallery;
  GalleryAdapter         adapter;
  private Button         backButton;
  private RelativeLayout titleLayout;

  @Override
  protected void initLogTag() {
    // 设置log输出tag名称
    tag = GuideActivity.class.getSimpleName();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window features requested after
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.guide);
    gallery = (SingleGallery) findViewById(R.id.guide_gallery);
    titleLayout = (RelativeLayout) findViewById(R.id.rl_guide_title);
    adapter = new GalleryAdapter(GuideActivity.this);
    gallery.setAdapter(adapter);
    gallery.setOnItemClickListener(new GuidePageItemClickListener(this));
    gallery.setOnItemSelectedListener(new GuidePageSelectedListener(this));
    gallery.setOnTouchListener(new GuideSkipTouchListener(this));

    backButton = (Button) findViewById(R.id.guide_back);
    backButton.setOnClickListener(new GuideCloseListener(this));
  }

  /**
   * Adds no items but returns true, so the options menu counts as shown; the method only writes a
   * log line.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    Logger.info(tag, "onCreateOptionsMenu");
    return true;
  }

}
