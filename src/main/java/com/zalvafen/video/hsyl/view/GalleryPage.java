package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Keeps track of a gallery page. */
class GalleryPage
{
    /** The placeholder view to display when there is no matching subview from
      * the data source. */
    private FrameLayout placeholder = null;

    /** The container view the holds the subviews for each gallery page. */
    private LinearLayout container = null;

    /** The subview associated with this gallery page. This would be the result of
      * a call to the adapter's getView method. */
    private View currentView = null;

    /** The index of this gallery page. */
    private int pageIndex = 0;

    /** The parent layout view for this gallery page. This gallery page keeps track
      * of the view as it is easier than constantly finding the parent. */
    private FrameLayout parent = null;

    /** The instance of the FlingGallery instance associated with this gallery page. */
    final FlingGallery gallery;

    /**
     * Creates a new gallery page instance for the specified FlingGallery parent and FrameLayout.
     *
     * @param gallery the FlingGallery instance associated with this gallery page.
     * @param pageIndex the index of this gallery page.
     * @param parent the FrameLayout view containing this gallery page.
     */
    public GalleryPage(final FlingGallery gallery,final int pageIndex, final FrameLayout parent)
    {
        // Each page owns one LinearLayout container, which the constructor adds to the parent.
        this.gallery = gallery;
        this.placeholder = null;
        this.container = null;
        this.currentView = null;

        this.pageIndex = pageIndex;
        this.parent = parent;

        // The placeholder is built once and reused whenever the index is out of range.
        this.placeholder = new FrameLayout(gallery.context);
        this.placeholder.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        
        this.container = new LinearLayout(gallery.context);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        // The parent must not be null, because the container is attached to it here.
        this.parent.addView(container);
    }

    /**
     * Gets the page content view's horizontal scroll offset.
     *
     * @return the horizontal scroll offset of the page content view.
     */
    public int getScrollOffset()
    {
        return container.getScrollX();
    }

    /**
     * Updates the gallery page to load the subview for the specified index. If a
     * subview does not exist, the place holder view is displayed.
     *
     * @param index the subview index to load.
     */
    public void loadPage(final int index)
    {
        // The old view is removed first; it is then passed to the adapter as the view to reuse.
        if (currentView != null)
        {
            container.removeView(currentView);
        }

        // With no adapter, currentView still holds the old view and is added back below, so the
        // page keeps its content.
        if (gallery.adapter != null)
        {
            // Both range ends are inclusive.
            if (index >= gallery.getFirstIndex() && index <= gallery.getLastIndex())
            {
                currentView = gallery.adapter.getView(index, currentView, container);
            }
            else
            {
                currentView = placeholder;
            }
        }

        if (currentView != null)
        {
            container.addView(currentView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
        }
    }

    /**
     * Scrolls the gallery page content view horizontally to the specified offset.
     *
     * @param offsetX the horizontal scroll offset to set.
     * @param offsetY the vertical scroll offset to set.
     * @param currentPage the index of the current gallery page.
     */
    public void scrollContent(final int offsetX,final int offsetY,final int currentPage)
    {
        // Every page gets the same offsetX on top of its own base position, so the pages move
        // together.
        container.scrollTo(gallery.computeScrollX(pageIndex, currentPage) + offsetX, offsetY);
    }

    /**
     * Sets input focus for the gallery page content view.
     */
    public void requestContentFocus()
    {
        container.requestFocus();
    }
}
