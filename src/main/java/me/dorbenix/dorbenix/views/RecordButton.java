/*
 * An image button that draws a red ring growing clockwise from the top over a set duration.
 * startAnimation replaces any running animation and calls the listener when it ends. stopAnimation
 * cancels it without calling the listener. Both reset the ring.
 */
package me.dorbenix.dorbenix.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

/**
 * The capture button; while recording it draws the elapsed part of the time as a ring.
 */
public class RecordButton extends ImageButton {

    public interface RecordButtonAnimationListener {
        void onAnimationEnd();
    }

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressBounds = new RectF();
    /**
     * Non-null only while an animation runs.
     */
    private ValueAnimator animator;
    /**
     * Fraction of the ring to draw, from 0 to 1; 0 draws nothing.
     */
    private float progress;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.RED);
        progressPaint.setStyle(Paint.Style.STROKE);
        // 6 dp in pixels; at density 3 that is 18 px.
        progressPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the progress over durationMs, then calls the listener unless stopAnimation came first.
     */
    public void startAnimation(int durationMs, final RecordButtonAnimationListener listener) {
        // Stops any earlier run first, so its listener never fires.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                progress = 0;
                invalidate();
                // listener must be non-null, or this throws when the animation ends.
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            // Listeners are removed before cancel because cancel also ends the animation, which
            // would otherwise call the listener as if recording had finished.
            running.removeAllListeners();
            running.cancel();
            progress = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            // Inset by half the stroke so the ring stays inside the view; an 18 px stroke gives a
            // 9 px inset.
            float inset = progressPaint.getStrokeWidth() / 2;
            progressBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // Starts at -90 degrees, the top; a progress of 0.25 sweeps 90 degrees, to the right
            // side.
            canvas.drawArc(progressBounds, -90, 360 * progress, false, progressPaint);
        }
    }
}
