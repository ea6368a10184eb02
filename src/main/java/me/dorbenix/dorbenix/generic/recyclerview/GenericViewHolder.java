package me.dorbenix.dorbenix.generic.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the holder's views with ButterKnife and keeps the listener its clicks report to.
 */
public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {

    protected RecyclerViewEventListener recyclerViewEventListener;

    public GenericViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
        super(itemView);
        this.recyclerViewEventListener = recyclerViewEventListener;
        ButterKnife.bind(this, itemView);
    }
}
