/*
 * Argumentless singleton relay, created on first use; the listener field holds whatever was set
 * last until it is replaced, and changeState skips the call while it is null.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Tells the host activity that the home grid has been built.
 * One shared instance; the screen that registered last receives the call.
 */
public class HomeListener {

    private static HomeListener mInstance;
    private CustomStateHomeListener mListener;

    public interface CustomStateHomeListener {
        void stateChangedHome();
    }

    public static HomeListener getInstance() {
        if (mInstance == null) {
            mInstance = new HomeListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateHomeListener listener) {
        mListener = listener;
    }

    /**
     * Fires synchronously on the caller's thread; a signal sent before registration is not kept.
     */
    public void changeState() {
        if (mListener != null) {
            mListener.stateChangedHome();
        }
    }
}
