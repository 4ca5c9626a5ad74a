/*
 * Lazily created singleton relaying an API result and its type tag to at most one listener;
 * changeState simply drops the call when no listener is set.
 */
package com.ixrolix.NaatandQawali.listeners;

/**
 * Hands a finished API call's body and its request tag to the screen that is waiting for it.
 * One shared instance; the screen that registered last receives the call.
 */
public class CallBackOfAPIsListener {

    private static CallBackOfAPIsListener mInstance;
    private CustomStateAPIListener mListener;

    public interface CustomStateAPIListener {
        void stateChangedAPICall(String result, String type);
    }

    public static CallBackOfAPIsListener getInstance() {
        if (mInstance == null) {
            mInstance = new CallBackOfAPIsListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateAPIListener listener) {
        mListener = listener;
    }

    /**
     * Runs the listener synchronously on the calling thread; nothing is queued for a listener
     * registered later.
     */
    public void changeState(String result, String type) {
        if (mListener != null) {
            mListener.stateChangedAPICall(result, type);
        }
    }
}
