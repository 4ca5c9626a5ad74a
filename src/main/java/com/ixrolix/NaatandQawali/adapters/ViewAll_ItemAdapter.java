/*
 * Whether cards get a removal action is fixed once, at construction, from the context's type;
 * binding then adds that action on top of the superclass's card.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;
import android.view.View;

import com.ixrolix.NaatandQawali.HomeActivity;
import com.ixrolix.NaatandQawali.listeners.CategoryFavUnFavListener;
import com.ixrolix.NaatandQawali.listeners.ViewAllCatClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;

/**
 * The view-all and favourites grid. A tap fires ViewAllCatClickListener; "Remove" fires
 * CategoryFavUnFavListener with the item's id, its position and type 0. "Remove" shows only in the
 * favourites tab, which HomeActivity hosts; the view-all screen lists items it cannot remove.
 */
public class ViewAll_ItemAdapter extends CardAdapter {

    private final boolean removable;

    public ViewAll_ItemAdapter(Context ctx, ArrayList<Categories_Model> list) {
        super(list);
        // Any other context, including the view-all screen, leaves removable false for the
        // adapter's lifetime.
        removable = ctx instanceof HomeActivity;
    }

    @Override
    void onCardClick(int position) {
        ViewAllCatClickListener.getInstance().changeState(position);
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!removable) {
            return;
        }
        holder.action.setVisibility(View.VISIBLE);
        holder.action.setText("Remove");
        holder.action.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, since earlier removals can
            // shift the item after binding.
            int p = holder.getBindingAdapterPosition();
            // The id sent is the same value that keys the favourites table.
            CategoryFavUnFavListener.getInstance().changeState(list.get(p).getItem_ID(), p, 0);
        });
    }
}
