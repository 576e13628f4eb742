/*
 * Receives Firebase data messages and turns each one into a system notification; tapping it opens
 * an activity chosen by the message type. onMessageReceived copies the data fields into instance
 * fields, picks the target activity and passes the message text and an intent to showNotification.
 * showNotification also reads the title, message and sender fields, so it must run after they are
 * set in the same callback. The fields are overwritten by every incoming message.
 */
package com.evdemex.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.evdemex.R;
import com.evdemex.ui.LoginActivity;
import com.evdemex.ui.circulation.AppUpdateActivity;
import com.evdemex.ui.circulation.ViewDropCopiesActivity;
import com.evdemex.ui.circulation.ViewPromotionDetailsActivity;

import java.util.Random;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    String version, title, message, msgtype, sendby;
    String mMessage;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A missing key gives null. A null msgtype makes the first equalsIgnoreCase throw, the
        // empty catch below swallows it, and no notification is shown.
        version = remoteMessage.getData().get("version");
        title = remoteMessage.getData().get("payload_title");
        message = remoteMessage.getData().get("payload_message");
        msgtype = remoteMessage.getData().get("msgtype");
        sendby = remoteMessage.getData().get("sendby");

        try {
            if(msgtype.equalsIgnoreCase("AppUpdate")){
                // Only notify when the advertised version is newer than this build
                if(4 < Integer.parseInt(version)){
                    Intent intent = new Intent(FirebaseMessagingService.this, AppUpdateActivity.class);
                    intent.putExtra("from","fcm");
                    showNotification(remoteMessage.getData().get("payload_message"), intent);
                }
            }else if(msgtype.equalsIgnoreCase("CirViewDropCopies")){
                Intent intent = new Intent(FirebaseMessagingService.this, ViewDropCopiesActivity.class);
                intent.putExtra("from","fcm");
                showNotification(remoteMessage.getData().get("payload_message"), intent);
            }else if(msgtype.equalsIgnoreCase("CirViewPromotions")){
                Intent intent = new Intent(FirebaseMessagingService.this, ViewPromotionDetailsActivity.class);
                intent.putExtra("from","fcm");
                showNotification(remoteMessage.getData().get("payload_message"), intent);
            }else{
                Intent intent = new Intent(FirebaseMessagingService.this, LoginActivity.class);
                intent.putExtra("from","fcm");
                showNotification(remoteMessage.getData().get("payload_message"), intent);
            }
        }catch (Exception e){}
    }

    private void showNotification(String message, Intent intent) {

        // Every notification uses request code 0. Intents for the same activity compare equal
        // because extras are ignored, so FLAG_UPDATE_CURRENT reuses the PendingIntent of an
        // earlier notification for that activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The expanded view uses the message, title and sender fields, not the message parameter.
        // In the shown callers both come from payload_message.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle()
                .bigText(this.message)
                .setBigContentTitle(this.title)
                .setSummaryText(this.sendby);

        Notification notification;

        String CHANNEL_ID = "sakshi-channel-01";


            // When a builder setter is called twice, the later call wins. So the ticker is the
            // fixed string, the time is now, and the collapsed text is the message parameter.
            notification =  new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_small_notify)
                    .setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(this.message)
                    .setTicker("Sakshi")
                    .setWhen(System.currentTimeMillis())
                    .setStyle(bigStyle)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentText(message)
                    .build();

        // Each notification is posted below with a random ID from 0 to 999, so earlier ones
        // usually stay visible. A repeated ID replaces the earlier notification.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The channel is registered before notify because on API 26 and above a notification
        // posted to an unregistered channel is not shown. Creating a channel whose ID already
        // exists is allowed and keeps the user's settings for it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //NotificationChannels are required for Notifications on O (API 26) and above.
            //Initializing Notification Channel Name
            CharSequence CHANNEL_NAME = "Sakshi Apps";
            //Adding the notification channel to the notification manager
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            mChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        //Show a notification
        notificationManager.notify(new Random().nextInt(1000), notification);
    }

}
