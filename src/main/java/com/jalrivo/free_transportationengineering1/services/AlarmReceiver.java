/*
 * Turns each alarm broadcast from EditNotification into a "Time to study" notification naming the
 * topic. The notification id is the request code, so a later firing for the same topic replaces
 * its earlier notification instead of adding one. A missing code falls back to id 0.
 */
package com.jalrivo.free_transportationengineering1.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.jalrivo.free_transportationengineering1.R;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time to study " + intent.getStringExtra("topic_name"));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(intent.getIntExtra("request_code", 0), builder.build());
    }
}
