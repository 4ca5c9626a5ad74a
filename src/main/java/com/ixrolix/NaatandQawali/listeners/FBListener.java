/*
 * Singleton relay with one argumentless callback; changeState does nothing until setListener gets
 * a non-null listener, and setListener(null) turns it off again.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Tells the screen that the Audience Network interstitial step is over, so it can go on.
 * One shared instance; the screen that registered last receives the call.
 */
public class FBListener {

    private static FBListener mInstance;
    private CustomStateFBListener mListener;

    public interface CustomStateFBListener {
        void stateChangedFB();
    }

    public static FBListener getInstance() {
        if (mInstance == null) {
            mInstance = new FBListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateFBListener listener) {
        mListener = listener;
    }

    /**
     * Runs synchronously, so the listener's work finishes before changeState returns.
     */
    public void changeState() {
        if (mListener != null) {
            mListener.stateChangedFB();
        }
    }
}
