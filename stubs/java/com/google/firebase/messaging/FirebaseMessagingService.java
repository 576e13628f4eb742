/*
 * Stand-in for Firebase Cloud Messaging's service (needs Google Play services and Google's servers, which no machine
 * here has). The host's part, delivering a message, is a call of onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
