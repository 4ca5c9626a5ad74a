/*
 * Singleton relay, created lazily, forwarding a card position and a type code in one synchronous
 * call to the single listener set; with none set the tap is ignored.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Reports a tap on a catalogue card with its position and the row type it belongs to.
 * One shared instance; the screen that registered last receives the call.
 */
public class MainScreenClickListener {

    private static MainScreenClickListener mInstance;
    private CustomStateCategoryClickListener mListener;

    public interface CustomStateCategoryClickListener {
        void stateChangedCategoryVideos(int position, int type);
    }

    public static MainScreenClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new MainScreenClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateCategoryClickListener listener) {
        mListener = listener;
    }

    /**
     * Both ints pass through unchanged, with no check of their range.
     */
    public void changeState(int position, int type) {
        if (mListener != null) {
            mListener.stateChangedCategoryVideos(position, type);
        }
    }
}
