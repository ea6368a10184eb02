/*
 * A SeekBar rotated 270 degrees, so its minimum is at the bottom. It reports each progress change
 * as progress divided by max.
 */
package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * An upright seek bar that reports its value as a fraction from 0 to 1.
 */
public class VerticalSeekBar extends SeekBar {

    public interface ValueChangedListener {
        void onValueChanged(float value);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rotation changes drawing and touch only; in layout the view still takes its unrotated
        // size.
        setRotation(270);
    }

    public void setValueChangedListener(final ValueChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user and code changes alike; max 100 with progress 25 gives 0.25, and
                // max 0 gives NaN.
                listener.onValueChanged(progress / (float) getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
