/*
 * Lazily built singleton passing the five slider-tap arguments unchanged to the single listener
 * last set; nothing is stored between calls, so a tap with no listener is lost.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Reports a tap on a slider card: clickType 0 app link, 1 single movie, 2 playlist or genre.
 * One shared instance; the screen that registered last receives the call.
 */
public class SliderClickCallbackListener {

    private static SliderClickCallbackListener mInstance;
    private CustomStateClickListener mListener;

    public interface CustomStateClickListener {
        void stateChangedClicked(int clickType, android.net.Uri uri, String singleMovieURL, String genre, int position);
    }

    public static SliderClickCallbackListener getInstance() {
        if (mInstance == null) {
            mInstance = new SliderClickCallbackListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateClickListener listener) {
        mListener = listener;
    }

    /**
     * Arguments are not inspected, so a null uri or null strings reach the listener as they are;
     * nothing here ties which ones are filled to clickType.
     */
    public void changeState(int clickType, android.net.Uri uri, String singleMovieURL, String genre, int position) {
        if (mListener != null) {
            mListener.stateChangedClicked(clickType, uri, singleMovieURL, genre, position);
        }
    }
}
