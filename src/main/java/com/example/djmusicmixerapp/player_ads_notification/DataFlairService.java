/*
 * Posts one notification for the first app in the ad config's items, then stops itself. On Android
 * 8 and later it creates the channel first. Tapping the notification opens the app's store page.
 */
package com.example.djmusicmixerapp.player_ads_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import app.ads.AdManager;

import com.appsoft.djmixersongsplayer.djsongs.R;

import org.json.JSONObject;

public class DataFlairService extends Service {

    public static final String CHANNEL_ID = "trending_apps";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JSONObject app = null;
        // Without a config or items nothing is posted, but the service still stops.
        if (AdManager.config != null && AdManager.config.items != null) {
            app = AdManager.config.items.optJSONObject(0);
        }
        if (app != null) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from API 26; creating an existing channel again does
                // nothing.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Trending Apps", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(this, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(this);
            }
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.optString("app_id")));
            // FLAG_UPDATE_CURRENT refreshes an earlier PendingIntent with request code 0, and
            // FLAG_IMMUTABLE keeps the intent unchangeable by the receiver.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, storeIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(app.optString("app_name"))
                    .setContentText(app.optString("app_description"))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            // A fixed id means each new post replaces the previous one.
            manager.notify(NOTIFICATION_ID, builder.build());
        }
        // The work is done within the start call; START_NOT_STICKY stops the system from
        // restarting the service after a kill.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
