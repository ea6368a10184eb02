/*
 * Receives the clicked item's view and its adapter position.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import android.view.View;

public interface RecyclerViewEventListener {
    void onItemClick(View view, int position);
}
