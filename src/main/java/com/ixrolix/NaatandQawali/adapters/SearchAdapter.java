/*
 * Searchable card grid: filter narrows the caller's own list in place, and a tap reports only the
 * position through ViewAllCatClickListener.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;

import com.ixrolix.NaatandQawali.listeners.ViewAllCatClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;

/**
 * SearchActivity's grid with a name filter; a tap fires ViewAllCatClickListener.
 */
public class SearchAdapter extends CardAdapter {

    public SearchAdapter(Context ctx, ArrayList<Categories_Model> list) {
        super(list);
    }

    /**
     * Since filtering rewrites the screen's own list, this position indexes the filtered contents,
     * not the original order.
     */
    @Override
    void onCardClick(int position) {
        ViewAllCatClickListener.getInstance().changeState(position);
    }

    /**
     * Refills the list the screen passed in with the items whose name contains query (ignoring
     * case); an empty query restores them all.
     */
    public void filter(String query) {
        applyFilter(query);
    }
}
