// Stand-in for the ad SDK's NotifyUtil (not served): posts a notification, with a big picture if given.
package com.fineboost.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotifyUtil {
    private static final String CHANNEL_ID = "push";
    private final Context context;

    public NotifyUtil(Context context) {
        this.context = context;
    }

    public void sendMessage(PendingIntent intent, int smallIcon, Bitmap largeIcon, String ticker, String title,
                            String content, boolean sound, boolean vibrate, boolean headsUp) {
        send(builder(intent, smallIcon, largeIcon, ticker, title, content, sound, vibrate, headsUp));
    }

    public void sendMessageBigPic(PendingIntent intent, int smallIcon, Bitmap largeIcon, Bitmap bigPic, String ticker,
                                  String title, String content, boolean sound, boolean vibrate, boolean headsUp) {
        send(builder(intent, smallIcon, largeIcon, ticker, title, content, sound, vibrate, headsUp)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPic)));
    }

    private NotificationCompat.Builder builder(PendingIntent intent, int smallIcon, Bitmap largeIcon, String ticker,
                                               String title, String content, boolean sound, boolean vibrate, boolean headsUp) {
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(intent)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setPriority(headsUp ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
    }

    private void send(NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
