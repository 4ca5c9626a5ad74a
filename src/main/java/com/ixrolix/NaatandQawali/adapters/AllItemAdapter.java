/*
 * Keeps the lists the screen passes in by reference, not as copies. The view type of each
 * displayItems entry picks a holder from CardAdapter: RowHolder for the three horizontal rows, the
 * heading holder for text rows and CardHolder for grid cells. onBindViewHolder fills each holder
 * from the matching list or from AllElementsActivity's static titles. Favourite state lives in
 * favouriteIds, loaded from the database in the constructor and updated together with the table on
 * every heart tap.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.AllElementsActivity;
import com.ixrolix.NaatandQawali.dbhelper.DatabaseHandler;
import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.RedirectionModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The home grid of AllElementsActivity. Each row's categoryIsSingleVideo is its view type: 0 the
 * slider, 1 the recently added row (newItems), 2 the pro_type 3 row (viewsItems), 3 the grid
 * heading, 8 and 9 ad placeholder rows, anything else a grid cell. A grid cell tap fires
 * MainScreenClickListener with its position in displayItems and type 4; its heart adds or removes
 * the item in the favourites table.
 */
public class AllItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context ctx;
    private final ArrayList<Categories_Model> displayItems;
    private final ArrayList<RedirectionModel> sliderList;
    private final ArrayList<Categories_Model> viewsItems;
    private final ArrayList<Categories_Model> newItems;
    /** Item ids of the favourites, read once; the hearts keep it in step with the table. */
    private final Set<String> favouriteIds = new HashSet<>();

    public AllItemAdapter(Context ctx, ArrayList<Categories_Model> displayItems, ArrayList<RedirectionModel> sliderList, float density, ArrayList<Categories_Model> viewsItems, ArrayList<Categories_Model> newItems) {
        this.ctx = ctx;
        this.displayItems = displayItems;
        this.sliderList = sliderList;
        this.viewsItems = viewsItems;
        this.newItems = newItems;
        // A single read at construction fills favouriteIds; drawing hearts does not query the
        // table again.
        DatabaseHandler db = new DatabaseHandler(ctx);
        for (Categories_Model fav : db.getAllFavUnFav()) {
            favouriteIds.add(fav.getItem_ID());
        }
        db.close();
    }

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder switches on this too, so each type there must match the holder chosen
        // in onCreateViewHolder.
        return displayItems.get(position).getCategoryIsSingleVideo();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                return new CardAdapter.RowHolder(parent);
            case 3:
            case 8:
            case 9:
                // Types 3, 8 and 9 share the plain text holder; only the text set in
                // onBindViewHolder differs.
                return CardAdapter.heading(parent);
            default:
                return new CardAdapter.CardHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((CardAdapter.RowHolder) holder).bindSlider(sliderList, false);
                break;
            case 1:
                ((CardAdapter.RowHolder) holder).bind(AllElementsActivity.section1_title, 1, CardAdapter.mainScreenCards(newItems, 1));
                break;
            case 2:
                ((CardAdapter.RowHolder) holder).bind(AllElementsActivity.section2_title, 2, CardAdapter.mainScreenCards(viewsItems, 2));
                break;
            case 3:
                ((TextView) holder.itemView).setText(AllElementsActivity.section3_title);
                break;
            case 8:
            case 9:
                ((TextView) holder.itemView).setText("Ad");
                break;
            default:
                bindCell((CardAdapter.CardHolder) holder, displayItems.get(position));
        }
    }

    private void bindCell(final CardAdapter.CardHolder holder, final Categories_Model item) {
        holder.bind(item.getName(), item.getImage());
        // The position is read when the cell is tapped, so a cell that has moved since binding
        // reports where it is now.
        holder.itemView.setOnClickListener(v -> MainScreenClickListener.getInstance().changeState(holder.getBindingAdapterPosition(), 4));
        holder.action.setVisibility(View.VISIBLE);
        // A filled heart marks a favourite, an outline heart anything else.
        holder.action.setText(favouriteIds.contains(item.getItem_ID()) ? "\u2665" : "\u2661");
        holder.action.setOnClickListener(v -> {
            DatabaseHandler handler = new DatabaseHandler(ctx);
            // remove returns true only if the id was there, so one call both tests and updates the
            // set: a favourite leaves the set and the table, and a non-favourite is added to both.
            if (favouriteIds.remove(item.getItem_ID())) {
                handler.deleteFavUnFaveCategories(item);
            } else {
                favouriteIds.add(item.getItem_ID());
                handler.addFavUnFavCategories(item);
            }
            handler.close();
            // Rebinds only this cell, so its heart follows the updated set.
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
    }
}
