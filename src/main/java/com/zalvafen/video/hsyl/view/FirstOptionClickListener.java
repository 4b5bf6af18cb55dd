/*
 * Click handler that asks the helper to send a web page for the first option, index 0, with the
 * stored title and options array.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final String[] options;
    private final String title;

    FirstOptionClickListener(ShareDialogHelper owner, String[] options, String title) {
        this.owner = owner;
        this.options = options;
        this.title = title;
    }

    @Override
    public void onClick(View view) {

        // Arrays with fewer than three entries make the click a no-op.
        if (options.length >= 3) {
            owner.sendWebPage(0, title,
                    options);

        }
    }
}
