package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a carousel item.
 */
public class KBImageView extends ImageView {
    public KBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
