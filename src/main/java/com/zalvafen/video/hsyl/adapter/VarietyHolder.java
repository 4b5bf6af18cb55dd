/*
 * Caches the six child views of one variety row, plus a booked flag the constructor starts at
 * false.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 显示的每条item的数据类。
 * 
 */
public class VarietyHolder  {
	MyImageView coverImage;
	TextView titleView;
	TextView timeView;
	TextView actionButton;
	TextView lineView;
	RelativeLayout topLayout;
	boolean booked ;
	public VarietyHolder(){
		booked = false;
	}
}
