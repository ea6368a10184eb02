/*
 * Binds the selector row's labels and marks at most one row as selected. setSelectedItemPosition
 * moves the mark and rebinds every row.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.HomeTextItem;

/**
 * The selector row's labels; the selected one is shown selected.
 */
public class HomeTextRVAdapter extends RecyclerView.Adapter<HomeTextItemViewHolder> {

    private final List<HomeTextItem> items;
    private final RecyclerViewEventListener recyclerViewEventListener;
    /**
     * NO_POSITION (-1) matches no row, so nothing is selected until a position is set.
     */
    private int selectedItemPosition = RecyclerView.NO_POSITION;

    public HomeTextRVAdapter(List<HomeTextItem> items, RecyclerViewEventListener recyclerViewEventListener) {
        this.items = items;
        this.recyclerViewEventListener = recyclerViewEventListener;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        // Rebinds all rows so both the old and the new selection update; for example, moving from
        // 2 to 5 clears row 2 and marks row 5.
        notifyDataSetChanged();
    }

    @Override
    public HomeTextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_text_rv_item, parent, false);
        return new HomeTextItemViewHolder(view, recyclerViewEventListener);
    }

    @Override
    public void onBindViewHolder(HomeTextItemViewHolder holder, int position) {
        holder.homeRvItemTextView.setText(items.get(position).getText());
        // Set on every bind, true or false, so a reused holder drops an earlier selection.
        holder.homeRvItemTextView.setSelected(position == selectedItemPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
