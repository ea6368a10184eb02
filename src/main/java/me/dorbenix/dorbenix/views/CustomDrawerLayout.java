/*
 * A DrawerLayout with only the two-argument constructor, the one that layout inflation calls.
 */
package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The screens' navigation drawer.
 */
public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
