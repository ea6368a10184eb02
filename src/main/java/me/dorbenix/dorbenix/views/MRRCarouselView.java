/*
 * A horizontal RecyclerView that shows AR effects through HomeImageRVAdapter; setEffects installs
 * a fresh adapter whose clicks go to the delegate. Its vertical position is its top margin, which
 * setTopMargin sets and animateY animates. Both need margin layout params from the parent.
 */
package me.dorbenix.dorbenix.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.screens.home.adapter.HomeImageRVAdapter;

/**
 * A horizontal row of AR effects; a tapped item is reported to the delegate with its index. Its
 * vertical place is its top margin, which animateY slides.
 */
public class MRRCarouselView extends RecyclerView {

    public interface MRRCarouselDelegate {
        void didSelectItem(MRRCarouselView carousel, int index);
    }

    /**
     * May be null; it is read at click time, so it can be set before or after setEffects.
     */
    private MRRCarouselDelegate delegate;

    public MRRCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setDelegate(MRRCarouselDelegate delegate) {
        this.delegate = delegate;
    }

    public void setEffects(List<AREffect> effects) {
        setAdapter(new HomeImageRVAdapter(effects, new RecyclerViewEventListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks with no delegate, or with position NO_POSITION (-1), are dropped.
                if (delegate != null && position != NO_POSITION) {
                    delegate.didSelectItem(MRRCarouselView.this, position);
                }
            }
        }));
    }

    /**
     * The cast throws ClassCastException when the parent gives layout params without margins.
     */
    public void setTopMargin(int topMargin) {
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = topMargin;
        // Changing the params field alone does not trigger a new layout, so the view requests one.
        requestLayout();
    }

    public void animateY(int offset, int duration) {
        // offset is the target margin, not a delta: from a margin of 100, an offset of 400 moves
        // the margin to 400 over duration ms.
        ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin, offset);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTopMargin((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
