/*
 * A CardAdapter over the given list whose taps all report the card's position with type 1, the
 * type the home grid's recently added row also uses.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;

import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;

import java.util.ArrayList;

/**
 * VideoInfoActivity's recently added cards; a tap fires MainScreenClickListener with type 1.
 */
public class Cat_One_Adapter extends CardAdapter {

    public Cat_One_Adapter(Context ctx, ArrayList<Categories_Model> list) {
        super(list);
    }

    @Override
    void onCardClick(int position) {
        MainScreenClickListener.getInstance().changeState(position, 1);
    }
}
