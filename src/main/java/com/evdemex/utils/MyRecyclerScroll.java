/*
 * Counts vertical scroll distance in one direction and toggles a subclass's view. hide() runs
 * after more than 1000 px of downward scroll while shown. show() runs after more than 500 px of
 * upward scroll while hidden. Subclasses supply only show and hide.
 */
package com.evdemex.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MyRecyclerScroll extends RecyclerView.OnScrollListener{

    private static final float HIDE_THRESHOLD = 1000;
    private static final float SHOW_THRESHOLD = 500;

    /**
     * Reset to 0 at each toggle. It counts only movement in the direction that leads to the next
     * toggle, so scrolling down 600 and then up 200 while shown leaves 600.
     */
    int scrollDist = 0;
    private boolean isVisible = true;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The threshold is checked before this event's dy is added, so the toggle fires on the
        // event after the distance is passed.
        if (isVisible && scrollDist > HIDE_THRESHOLD) {
            hide();
            scrollDist = 0;
            isVisible = false;
        }
        else if (!isVisible && scrollDist < -SHOW_THRESHOLD) {
            show();
            scrollDist = 0;
            isVisible = true;
        }
        if ((isVisible && dy > 0) || (!isVisible && dy < 0)) {
            scrollDist += dy;
        }
    }

    public abstract void show();
    public abstract void hide();
}
