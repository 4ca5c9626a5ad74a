/*
 * Card list of related items whose taps leave only as a position through RelatedClickListener, so
 * the receiving screen must read that index from the same list it handed to this adapter.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;

import com.ixrolix.NaatandQawali.listeners.RelatedClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;

/**
 * VideoInfoActivity's related cards; a tap fires RelatedClickListener.
 */
public class ReleatedVideosAdapter extends CardAdapter {

    public ReleatedVideosAdapter(Context ctx, ArrayList<Categories_Model> list) {
        super(list);
    }

    @Override
    void onCardClick(int position) {
        RelatedClickListener.getInstance().changeState(position);
    }
}
