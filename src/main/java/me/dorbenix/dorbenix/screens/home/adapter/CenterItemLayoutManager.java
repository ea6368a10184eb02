/*
 * A linear layout manager that forces every child to itemWidth and aligns scroll targets by their
 * centres. Instant scrolls offset the item by half the free screen width, and smooth scrolls move
 * the item's centre onto the list's centre.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out itemWidth wide and brings the item scrolled to into the centre of the screen.
 */
public class CenterItemLayoutManager extends LinearLayoutManager {

    private final int screenWidth;
    private final int itemWidth;

    public CenterItemLayoutManager(Context context, int orientation, int screenWidth, int itemWidth) {
        super(context, orientation, false);
        this.screenWidth = screenWidth;
        this.itemWidth = itemWidth;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        // Set before measuring, so the width from the layout XML is overridden for every child.
        child.getLayoutParams().width = itemWidth;
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    public void scrollToPosition(int position) {
        // Example: a screen of 1080 and an item of 200 give an offset of 440, placing the item at
        // 440 to 640 around the centre, 540.
        scrollToPositionWithOffset(position, (screenWidth - itemWidth) / 2);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Distance from the view's centre to the box's centre: a view at 900–1100 in a box
                // of 0–1080 gives 540 - 1000 = -460.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
