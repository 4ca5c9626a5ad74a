/*
 * Holds the screen's row list and its six item lists by reference and draws each row with
 * CardAdapter's pieces. onBindViewHolder maps each row type to a title, a View All code and an
 * item list. bindRow pairs these with a mainScreenCards adapter that reports taps with the row
 * type. The slider is bound in rows-screen mode, so its taps also go to MainScreenClickListener.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.RedirectionModel;

import java.util.ArrayList;

/**
 * MainActivity's rows. Each row's categoryIsSingleVideo is its view type: 0 the slider, 1 a
 * heading, 2 new, 3 featured, 4 comedy, 5 crime, 6 action. "View All" fires ViewAllClickListener
 * with 1 new, 2 featured, 4 comedy, 5 crime, 6 action; a card tap fires MainScreenClickListener
 * with the card's position and the row type.
 */
public class CategoriesItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Categories_Model> rows;
    private final ArrayList<RedirectionModel> sliderList;
    private final ArrayList<Categories_Model> tFeatured;
    private final ArrayList<Categories_Model> tNew;
    private final ArrayList<Categories_Model> tComedy;
    private final ArrayList<Categories_Model> tCrime;
    private final ArrayList<Categories_Model> tAction;

    public CategoriesItemAdapter(Context ctx, ArrayList<Categories_Model> rows, ArrayList<RedirectionModel> sliderList, float scale, ArrayList<Categories_Model> tFeatured, ArrayList<Categories_Model> tNew, ArrayList<Categories_Model> tComedy, ArrayList<Categories_Model> tCrime, ArrayList<Categories_Model> tAction) {
        this.rows = rows;
        this.sliderList = sliderList;
        this.tFeatured = tFeatured;
        this.tNew = tNew;
        this.tComedy = tComedy;
        this.tCrime = tCrime;
        this.tAction = tAction;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getCategoryIsSingleVideo();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 is a plain text row; every other value, unknown ones included, becomes a
        // RowHolder.
        if (viewType == 1) {
            return CardAdapter.heading(parent);
        }
        return new CardAdapter.RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ((CardAdapter.RowHolder) holder).bindSlider(sliderList, true);
                break;
            case 1:
                ((TextView) holder.itemView).setText("Categories");
                break;
            case 2:
                // The View All code is not the row type: type 2 sends 1 and type 3 sends 2, while
                // types 4 to 6 send their own number.
                bindRow(holder, "New Movies", 1, tNew, type);
                break;
            case 3:
                bindRow(holder, "Feature Movies", 2, tFeatured, type);
                break;
            case 4:
                bindRow(holder, "Comedy", 4, tComedy, type);
                break;
            case 5:
                bindRow(holder, "Crime", 5, tCrime, type);
                break;
            // Type 6, and any type not matched above, shows the Action row.
            default:
                bindRow(holder, "Action", 6, tAction, type);
        }
    }

    /**
     * Static because it uses nothing from this adapter; a new card adapter is made on every bind.
     */
    private static void bindRow(RecyclerView.ViewHolder holder, String title, int viewAllCode, ArrayList<Categories_Model> items, int type) {
        ((CardAdapter.RowHolder) holder).bind(title, viewAllCode, CardAdapter.mainScreenCards(items, type));
    }
}
