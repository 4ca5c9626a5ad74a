/*
 * Builds on CardAdapter: the constructor passes only the list on, onCardClick picks a listener for
 * each item, and filter hands off to CardAdapter.applyFilter. Taps report positions in the
 * filtered list, which is the same list object the screen holds.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;

import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.listeners.ViewAllCatClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;

/**
 * GenreVideosActivity's grid with a name filter. A featured item (is_featured_playlist "1") fires
 * MainScreenClickListener, which plays its video; the others fire ViewAllCatClickListener.
 */
public class AllGenreItemAdapter extends CardAdapter {

    public AllGenreItemAdapter(Context ctx, ArrayList<Categories_Model> list, String genre) {
        super(list);
    }

    @Override
    void onCardClick(int position) {
        // Putting the literal first means a null flag counts as not featured instead of throwing.
        if ("1".equals(list.get(position).getIs_featured_playlist())) {
            MainScreenClickListener.getInstance().changeState(position, 1);
        } else {
            ViewAllCatClickListener.getInstance().changeState(position);
        }
    }

    /**
     * Refills the list the screen passed in with the items whose name contains query (ignoring
     * case); an empty query restores them all.
     */
    public void filter(String query) {
        applyFilter(query);
    }
}
