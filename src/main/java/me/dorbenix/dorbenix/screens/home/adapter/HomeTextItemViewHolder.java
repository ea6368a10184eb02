/*
 * A RecyclerView row for a HomeTextItem with a single text view; tapping the row reports its
 * adapter position to the shared event listener.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericViewHolder;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class HomeTextItemViewHolder extends GenericViewHolder<HomeTextItem> {

    @BindView(R.id.homeTextRvItem)
    RelativeLayout homeTextRvItem;

    @BindView(R.id.homeRvItemTextView)
    TextView homeRvItemTextView;

    public HomeTextItemViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
        super(itemView, recyclerViewEventListener);
    }

    @OnClick(R.id.homeTextRvItem)
    void onItemClick(View view) {
        // The position may be RecyclerView.NO_POSITION (-1) if the row is leaving the adapter, and
        // it is forwarded as is.
        recyclerViewEventListener.onItemClick(view, getAdapterPosition());
    }
}
