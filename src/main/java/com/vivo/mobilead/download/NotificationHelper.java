/*
 * Shows a single shared download-progress notification for ads. A lazily created singleton keeps
 * the notification manager and context from init; showProgress does nothing until init has run,
 * then reuses one channel and builder, reloads the large icon when a new URL arrives and reposts
 * under the fixed id 11. The first adUUID to report progress owns the notification and other ads
 * are ignored until cancelNotification removes it and clears the owner. Apart from getInstance,
 * nothing is synchronised.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.util.BitmapLoader;
import com.xd.wdxxyy.vivo.R;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class NotificationHelper {

    private static volatile NotificationHelper sInstance;

    private NotificationHelper() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static NotificationHelper getInstance() {
        if (sInstance == null) {
            synchronized (NotificationHelper.class) {
                if (sInstance == null) {
                    sInstance = new NotificationHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Empty means no ad owns the notification.
     */
    private String ownerKey = "";
    private NotificationManager notificationManager;
    private NotificationChannel channel;
    private Notification.Builder builder;
    private String iconUrl;
    private Bitmap largeIcon;
    private Context context;

    public void init(Context context) {
        String s = StringDecryptor.decrypt(new byte[]{}, 165);

        notificationManager = (NotificationManager) context.getSystemService(s);
        this.context = context;
    }

    public void showProgress(float progress, String url, String adUUID) {
        if (notificationManager == null || context == null) {
            return;
        }

        // Only the ad that currently owns the notification may update it
        if (!TextUtils.isEmpty(ownerKey) && !ownerKey.equals(adUUID)) {
            return;
        }
        // A null or empty adUUID leaves no owner, so the next caller can take over.
        ownerKey = adUUID;

        String s1 = StringDecryptor.decrypt(new byte[]{}, 186);
        int numImportance = NotificationManager.IMPORTANCE_DEFAULT;
        String s2 = StringDecoder.decode(new byte[]{}, 182);
        // The channel is created once on API 26 and later, with lights, vibration and sound turned
        // off so repeated updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = new NotificationChannel(s1, s2, numImportance);
                channel.setDescription(StringDecoder.decode(new byte[]{}, 116));
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        String s3 = StringDecoder.decode(new byte[]{}, 121);
        // Built once and reused, so each update only changes the title, progress and sometimes the
        // icon.
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, s3);
            } else {
                builder = new Notification.Builder(context);
            }

            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }
        // A different icon URL is decoded again from the disk cache.
        if (!TextUtils.isEmpty(url) && !url.equals(iconUrl)) {
            iconUrl = url;
            largeIcon = DiskCache.getInstance().decodeBitmap(iconUrl);
        }
        // When no bitmap is available yet, the disk cache is tried once more, then a bundled
        // bitmap loaded by name.
        if (largeIcon == null) {
            largeIcon = DiskCache.getInstance().decodeBitmap(iconUrl);
            if (largeIcon == null) {
                largeIcon = BitmapLoader.loadBitmap(context, StringDecoder.decode(new byte[]{}, 82));
            }
            builder.setLargeIcon(largeIcon);
        }
        if (builder != null && notificationManager != null) {
            String text1 = StringDecryptor.decrypt(new byte[]{}, 159);
            // Progress is truncated to an int, so 42.7 shows as 42 in the title and as 42 of 100
            // on the bar.
            builder.setContentTitle(text1 + (int) progress + StringDecryptor.decrypt(new byte[]{}, 121));
            builder.setProgress(100, (int) progress, false);

            // The fixed id makes each call replace the previous notification; cancelNotification
            // removes the same id.
            notificationManager.notify(11, builder.build());
        }
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        // Clearing the owner lets any ad claim the next notification.
        ownerKey = "";
    }
}
