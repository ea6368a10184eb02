/*
 * Binds each AR effect to an image item. It shows the effect's thumbnail resource and, only when
 * that resource is 0, the effect's name. Clicks go to the shared listener through the view holder.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;

/**
 * Shows the thumbnail of each effect; an effect without one shows its name instead.
 */
public class HomeImageRVAdapter extends RecyclerView.Adapter<HomeImageItemViewHolder> {

    /**
     * The caller's list is kept and read by position on each bind.
     */
    private final List<AREffect> effects;
    private final RecyclerViewEventListener recyclerViewEventListener;

    public HomeImageRVAdapter(List<AREffect> effects, RecyclerViewEventListener recyclerViewEventListener) {
        this.effects = effects;
        this.recyclerViewEventListener = recyclerViewEventListener;
    }

    @Override
    public HomeImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_image_rv_item, parent, false);
        return new HomeImageItemViewHolder(view, recyclerViewEventListener);
    }

    @Override
    public void onBindViewHolder(HomeImageItemViewHolder holder, int position) {
        AREffect effect = effects.get(position);
        // A resource id of 0 marks an effect that has no thumbnail.
        boolean hasThumbnail = effect.getThumbnailResource() != 0;
        holder.homeImageView.setImageResource(effect.getThumbnailResource());
        // The text is cleared when a thumbnail exists, because holders are reused and may still
        // show an earlier effect's name.
        holder.itemText.setText(hasThumbnail ? "" : effect.getEffectName());
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }
}
