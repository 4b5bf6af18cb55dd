/*
 * Finds which children of the scroll view's container match the clicked view by id, and calls the
 * ChildClickListener stored at each matching index.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class ScrollChildClickListener implements View.OnClickListener
{
    final MyHorizontalScrollView scrollView;

    ScrollChildClickListener(final MyHorizontalScrollView scrollView)
    {
        this.scrollView = scrollView;
    }


    @Override
    public void onClick(final View v)
    {
        final int count = scrollView.container.getChildCount();

        for (int i = 0; i < count; i++)
        {
            // Matching is by id rather than identity, so every child that shares the clicked
            // view's id fires its own listener. Indices with no listener are skipped.
            if (v != null && v.getId() == scrollView.container.getChildAt(i).getId() &&
                scrollView.childClickListeners != null &&
                scrollView.childClickListeners.get(i) != null)
            {
                scrollView.childClickListeners.get(i).onChildClick(v);
            }
        }
    }
}
