/*
 * A CardAdapter whose taps all fire MainScreenClickListener with type 4, the same type the home
 * grid cells report.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;

import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;

/**
 * AllGenreMoviesActivity's grid; a tap fires MainScreenClickListener (the screen reads only the position).
 */
public class AllGenreMoviesListItemAdapter extends CardAdapter {

    public AllGenreMoviesListItemAdapter(Context ctx, ArrayList<Categories_Model> list) {
        super(list);
    }

    @Override
    void onCardClick(int position) {
        MainScreenClickListener.getInstance().changeState(position, 4);
    }
}
