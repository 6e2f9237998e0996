/*
 * Posts the weekly reminder notification each time the alarm broadcast arrives. On Android O and
 * later the channel is created first, because a notification needs its channel to exist there.
 * Creating an existing channel again on each alarm does not add a second one. The notification
 * always uses id 0, so a new reminder replaces an unread one instead of stacking.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivity;
import com.valtara.amirhafiz.pizzarecipesinurdu.R;

/**
 * Receives the weekly alarm that MainActivity.startAlert schedules and posts the reminder, whose tap
 * opens MainActivity.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "weekly_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With request code 0 and no flags, the same PendingIntent is reused on each alarm.
        // Tapping it opens MainActivity, and setAutoCancel then removes the notification.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.play_icon)
                .setContentTitle(appName)
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openApp)
                .setAutoCancel(true);
        manager.notify(0, builder.build());
    }
}
