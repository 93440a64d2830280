/*
 * Turns each alarm broadcast into a posted notification, taking the notification id and its text
 * from the intent extras.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the alarms that CommonModule.addLocalPush schedules and posts the push_message text as
 * a notification under the push_id. A tap opens the game.
 */
public class LocalPush extends BroadcastReceiver {

    static final String CHANNEL_ID = "local_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing push_id gives 0. The id serves as both the notification id and the request
        // code, so a later alarm with the same id replaces the earlier notification rather than
        // adding one.
        int id = intent.getIntExtra("push_id", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification must name a channel; creating a channel that already
            // exists does not duplicate it, so this runs on every alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        PendingIntent open = PendingIntent.getActivity(context, id, new Intent(context, AppActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentText(intent.getStringExtra("push_message"))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
