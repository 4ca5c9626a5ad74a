/*
 * Lazily built singleton relaying a row position from VideoListingAdapter to one listener in a
 * single synchronous call; with no listener set the tap is dropped.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Reports a tap on a video of the YouTube listing.
 * One shared instance; the screen that registered last receives the call.
 */
public class VideoClickListener {

    private static VideoClickListener mInstance;
    private CustomStateVideoClickListener mListener;

    public interface CustomStateVideoClickListener {
        void stateChangedVideos(int position);
    }

    public static VideoClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new VideoClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateVideoClickListener listener) {
        mListener = listener;
    }

    /**
     * The position indexes the adapter's video list as it was when the row was last bound.
     */
    public void changeState(int position) {
        if (mListener != null) {
            mListener.stateChangedVideos(position);
        }
    }
}
