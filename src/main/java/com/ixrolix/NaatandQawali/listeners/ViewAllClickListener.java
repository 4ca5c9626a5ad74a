/*
 * Lazily built singleton forwarding one int, the row code, to the single listener; setListener
 * overwrites the previous one, and changeState is silent when none is set.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Reports a tap on a row's "view all" with the row's position code.
 * One shared instance; the screen that registered last receives the call.
 */
public class ViewAllClickListener {

    private static ViewAllClickListener mInstance;
    private CustomStateViewAllClickListener mListener;

    public interface CustomStateViewAllClickListener {
        void stateChangedViewAllVideos(int position);
    }

    public static ViewAllClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new ViewAllClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateViewAllClickListener listener) {
        mListener = listener;
    }

    /**
     * The int is passed on unchecked and synchronously.
     */
    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedViewAllVideos(position);
        }
    }
}
