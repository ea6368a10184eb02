/*
 * A RecyclerView row for an AREffect, showing an image and a label; tapping the row forwards its
 * adapter position to the shared event listener.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericViewHolder;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageItemViewHolder extends GenericViewHolder<AREffect> {

    @BindView(R.id.homeImageRvItem)
    FrameLayout homeImageRvItem;

    @BindView(R.id.homeImageView)
    KBImageView homeImageView;

    @BindView(R.id.itemText)
    TextView itemText;

    public HomeImageItemViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
        super(itemView, recyclerViewEventListener);
    }

    @OnClick(R.id.homeImageRvItem)
    void onItemClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or a layout is pending, and that value is passed on unchanged.
        recyclerViewEventListener.onItemClick(view, getAdapterPosition());
    }
}
