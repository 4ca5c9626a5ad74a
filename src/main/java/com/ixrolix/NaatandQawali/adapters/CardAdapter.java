/*
 * Subclasses supply only onCardClick. This base binds each card from list, wires a tap to the
 * holder's current position, and keeps a copy in all so applyFilter can refill list in place.
 * Because list is the caller's own object, filtering also changes what the screen indexes, so
 * reported positions line up with the screen's data. The static pieces let AllItemAdapter and
 * CategoriesItemAdapter build rows: mainScreenCards makes a row's card adapter, heading a text
 * row, RowHolder a titled horizontal list or the slider, and SliderAdapter the slider cards with
 * their tap routing.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrolix.NaatandQawali.R;
import com.ixrolix.NaatandQawali.listeners.MainScreenClickListener;
import com.ixrolix.NaatandQawali.listeners.SliderClickCallbackListener;
import com.ixrolix.NaatandQawali.listeners.ViewAllClickListener;
import com.ixrolix.NaatandQawali.models.Categories_Model;
import com.ixrolix.NaatandQawali.models.RedirectionModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared base of the card lists: shows each item's image and name in item_card and hands the
 * position of a tapped card to onCardClick. Also holds the row, heading and slider pieces the two
 * home adapters share.
 */
public abstract class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    /**
     * The list the screen passed in; the screen indexes this same object on a tap.
     */
    final List<Categories_Model> list;
    /**
     * Every item as given at construction, so a filter can refill list.
     */
    private final List<Categories_Model> all;

    CardAdapter(List<Categories_Model> list) {
        this.list = list;
        // A copy, so list can be cleared and refilled while all stays unchanged.
        this.all = new ArrayList<>(list);
    }

    /**
     * Reports a tap on the card at this adapter position.
     */
    abstract void onCardClick(int position);

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(parent);
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        holder.bind(list.get(position).getName(), list.get(position).getImage());
        // The position is read when the card is tapped, so a card that has moved since binding
        // reports its current place.
        holder.itemView.setOnClickListener(v -> onCardClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Refills list with the items whose name contains query, ignoring case; an empty query
     * restores them all.
     */
    void applyFilter(String query) {
        // Locale.ROOT makes case folding the same on every device language, so for example a
        // Turkish locale does not change how i matches.
        String q = query.toLowerCase(Locale.ROOT);
        // The shared list is cleared first, so the screen sees the filtered items right away.
        list.clear();
        for (Categories_Model item : all) {
            // Every name contains the empty string, so an empty query brings every item back.
            if (item.getName().toLowerCase(Locale.ROOT).contains(q)) {
                list.add(item);
            }
        }
        // Any number of items may have changed, so every row is refreshed.
        notifyDataSetChanged();
    }

    /**
     * A row's horizontal cards; a tap fires MainScreenClickListener with the card's position and
     * the given type.
     */
    static CardAdapter mainScreenCards(List<Categories_Model> items, final int type) {
        // The anonymous class captures type, so each row reports its own type; the home grid's
        // recently added row passes 1.
        return new CardAdapter(items) {
            @Override
            void onCardClick(int position) {
                MainScreenClickListener.getInstance().changeState(position, type);
            }
        };
    }

    /**
     * A full-width text row (item_heading); bind it with setText on its itemView.
     */
    static RecyclerView.ViewHolder heading(ViewGroup parent) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heading, parent, false)) {
        };
    }

    /**
     * One item_card: image, name, and itemAction (hidden unless an adapter shows it).
     */
    public static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView action;

        CardHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
            image = itemView.findViewById(R.id.itemImage);
            name = itemView.findViewById(R.id.itemName);
            action = itemView.findViewById(R.id.itemAction);
        }

        void bind(String title, String imageUrl) {
            name.setText(title);
            // The ImageLoader singleton must be initialised by the app before any card is bound.
            ImageLoader.getInstance().displayImage(imageUrl, image);
        }
    }

    /**
     * One item_row: a header (title and "View All") over a horizontal list.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        private final View header;
        private final TextView title;
        private final TextView viewAll;
        private final RecyclerView cards;

        RowHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
            header = itemView.findViewById(R.id.rowHeader);
            title = itemView.findViewById(R.id.rowTitle);
            viewAll = itemView.findViewById(R.id.rowViewAll);
            cards = itemView.findViewById(R.id.rowList);
            // Set once per holder; rebinding only swaps the adapter.
            cards.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * Shows the cards under rowTitle; "View All" fires ViewAllClickListener with viewAllCode.
         */
        void bind(String rowTitle, final int viewAllCode, RecyclerView.Adapter<?> adapter) {
            // bindSlider hides the header, so bind shows it again.
            header.setVisibility(View.VISIBLE);
            title.setText(rowTitle);
            // A new listener is set on each bind, so a recycled row reports the code of the row it
            // now shows.
            viewAll.setOnClickListener(v -> ViewAllClickListener.getInstance().changeState(viewAllCode));
            cards.setAdapter(adapter);
        }

        /**
         * The slider row: the slider cards without a header. On the rows screen a tap goes where
         * its other cards' taps go (see SliderAdapter).
         */
        void bindSlider(List<RedirectionModel> sliderList, boolean rowsScreen) {
            header.setVisibility(View.GONE);
            cards.setAdapter(new SliderAdapter(sliderList, rowsScreen));
        }
    }

    /**
     * The slider's cards. A tap fires SliderClickCallbackListener with clickType 0 for an app link,
     * 1 for a single movie and 2 for a playlist or genre, and the card's position. On the rows
     * screen (rowsScreen) a tap fires MainScreenClickListener with the position and row type 0.
     */
    static class SliderAdapter extends RecyclerView.Adapter<CardHolder> {
        private final List<RedirectionModel> sliderList;
        private final boolean rowsScreen;

        SliderAdapter(List<RedirectionModel> sliderList, boolean rowsScreen) {
            this.sliderList = sliderList;
            this.rowsScreen = rowsScreen;
        }

        @Override
        public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardHolder(parent);
        }

        @Override
        public void onBindViewHolder(final CardHolder holder, int position) {
            holder.bind(sliderList.get(position).appName, sliderList.get(position).appImage);
            holder.itemView.setOnClickListener(v -> {
                // Read when the card is tapped, so the index into sliderList matches the tapped
                // card.
                int p = holder.getBindingAdapterPosition();
                if (rowsScreen) {
                    // Returns before any redirection field is read; only the position and 0 are
                    // sent.
                    MainScreenClickListener.getInstance().changeState(p, 0);
                    return;
                }
                RedirectionModel model = sliderList.get(p);
                int clickType;
                // The checks run in order: the redirection flag wins over the single-video flag,
                // and anything else, null included, counts as a playlist or genre.
                if ("1".equals(model.isSliderRedirection)) {
                    clickType = 0;
                } else if ("1".equals(model.isSingalSliderVideo)) {
                    clickType = 1;
                } else {
                    clickType = 2;
                }
                // All three targets are passed whichever clickType was chosen.
                SliderClickCallbackListener.getInstance().changeState(clickType, model.appUri, model.singalSliderVideoURL, model.categoryGenre, p);
            });
        }

        @Override
        public int getItemCount() {
            return sliderList.size();
        }
    }
}
