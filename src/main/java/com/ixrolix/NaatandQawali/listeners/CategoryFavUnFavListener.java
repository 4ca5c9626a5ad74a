/*
 * Singleton relay, created on the first getInstance, that passes an item id, a position and a type
 * code straight to one listener; calls made while no listener is set are lost.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Reports a favourite or unfavourite tap on an item.
 * One shared instance; the screen that registered last receives the call.
 */
public class CategoryFavUnFavListener {

    private static CategoryFavUnFavListener mInstance;
    private CustomStateCategoryFavListener mListener;

    public interface CustomStateCategoryFavListener {
        void stateChangedFavUnFav(String itemId, int position, int type);
    }

    public static CategoryFavUnFavListener getInstance() {
        if (mInstance == null) {
            mInstance = new CategoryFavUnFavListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateCategoryFavListener listener) {
        mListener = listener;
    }

    /**
     * Arguments are forwarded unchanged; ViewAll_ItemAdapter sends type 0 for its removal action.
     */
    public void changeState(String itemId, int position, int type) {
        if (mListener != null) {
            mListener.stateChangedFavUnFav(itemId, position, type);
        }
    }
}
