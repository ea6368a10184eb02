package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A clickable entry of the navigation drawer.
 */
public class DrawerMenuItem extends TextView {
    public DrawerMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
