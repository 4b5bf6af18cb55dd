/*
 * Click handler that asks the helper to send a web page for the second option, index 1, with the
 * stored title and options.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final String[] options;
    private final String title;

    SecondOptionClickListener(ShareDialogHelper owner, String[] options, String title) {
        this.owner = owner;
        this.options = options;
        this.title = title;
    }

    @Override
    public void onClick(View view) {

        // Arrays with fewer than three entries make the click a no-op.
        if (options.length >= 3) {
            owner.sendWebPage(1, title,
                    options);
        }
    }
}
