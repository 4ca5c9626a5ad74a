/*
 * Lazily built singleton relaying a related card's position, as sent by ReleatedVideosAdapter, to
 * one listener; changeState is skipped while none is set.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Reports a tap on a related item card.
 * One shared instance; the screen that registered last receives the call.
 */
public class RelatedClickListener {

    private static RelatedClickListener mInstance;
    private CustomStateRelatedClickListener mListener;

    public interface CustomStateRelatedClickListener {
        void stateChangedRelatedVideos(int position);
    }

    public static RelatedClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new RelatedClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateRelatedClickListener listener) {
        mListener = listener;
    }

    /**
     * Synchronous call; the position is not checked against any list, so the listener must index
     * the list that adapter was built from.
     */
    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedRelatedVideos(position);
        }
    }
}
