/*
 * Receives Firebase instance-ID token refreshes and passes each new token to
 * ServerUtilities.register on an AsyncTask, keeping registration off the main thread.
 * registrationTask holds the running task and is reset to null in onPostExecute once register
 * returns.
 */
package com.ixrolix.NaatandQawali;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ixrolix.NaatandQawali.pushnotification.ServerUtilities;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Send the refreshed token to the server
        sendRegistrationToServer(refreshedToken);
    }

    private AsyncTask<Void, Void, Void> registrationTask;



    private void sendRegistrationToServer(final String token) {
        final Context service = this;
        registrationTask = new AsyncTask<Void, Void, Void>() {

            protected Void doInBackground(Void... params) {
                ServerUtilities.register(service, token);
                return null;
            }

            protected void onPostExecute(Void result) {
                registrationTask = null;
            }

        };
        // The three null arguments fill the Void varargs, which doInBackground ignores.
        registrationTask.execute(null, null, null);
    }
}
