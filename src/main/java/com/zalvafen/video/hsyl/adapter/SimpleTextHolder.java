/*
 * View holder keeping one TextView reference, which starts null.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

class SimpleTextHolder {
    TextView textView;
}
