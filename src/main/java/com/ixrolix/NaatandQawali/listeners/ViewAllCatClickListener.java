/*
 * Lazily built singleton shared by SearchAdapter and ViewAll_ItemAdapter taps; both send only a
 * position, so whichever screen set the listener last decides which list it indexes.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Reports a tap on an item of a grid or list screen.
 * One shared instance; the screen that registered last receives the call.
 */
public class ViewAllCatClickListener {

    private static ViewAllCatClickListener mInstance;
    private CustomStateViewAllCatClickListener mListener;

    public interface CustomStateViewAllCatClickListener {
        void stateChangedCatVideos(int position);
    }

    public static ViewAllCatClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new ViewAllCatClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateViewAllCatClickListener listener) {
        mListener = listener;
    }

    /**
     * Forwards synchronously; does nothing while no listener is set.
     */
    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedCatVideos(position);
        }
    }
}
