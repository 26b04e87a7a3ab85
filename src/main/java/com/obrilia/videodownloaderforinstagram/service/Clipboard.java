/*
 * Foreground service that watches the system clipboard and opens the Pastelink activity with a
 * showad extra when copied text contains either of two watched link substrings. onCreate moves the
 * service into the foreground, using a notification channel on Android O and later. Each
 * onStartCommand calls watchClipboard, which registers the listener on the main thread only the
 * first time, and onDestroy unregisters it. START_STICKY asks the system to restart the service
 * after it is killed.
 */
package com.obrilia.videodownloaderforinstagram.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.obrilia.videodownloaderforinstagram.Pastelink;
import com.obrilia.videodownloaderforinstagram.R;

public class Clipboard extends Service {
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    private void watchClipboard() {

        // Registration is posted to the main thread, so the clipListener check and its assignment
        // run on one thread even when the service is started several times.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // One listener however often the service is started; onDestroy removes it.
                if (clipListener != null) return;
                clipboardManager.addPrimaryClipChangedListener(clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {

                    @Override
                    public void onPrimaryClipChanged() {

                        try {
                            ClipData clipdata = clipboardManager.getPrimaryClip();
                            if (clipdata != null) {
                                // Only the first clip item is read; getText returns null for a
                                // non-text item, and the NullPointerException that follows is
                                // caught below.
                                String originalurl = clipdata.getItemAt(0).getText().toString();
                                if (originalurl.contains("https://www.instagram.com/")) {
                                    Context context = getApplicationContext();
                                    Intent intent = new Intent(context, Pastelink.class);
                                    intent.putExtra("showad", "showad");
                                    // NEW_TASK is required because the activity is started from a
                                    // service context rather than from an activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (originalurl.contains("scontent.cdninstagram.com")) {
                                    Context context = getApplicationContext();
                                    Intent intent = new Intent(context, Pastelink.class);
                                    intent.putExtra("showad", "showad");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void startForegroundNotification() {
        final String CHANNEL_ID = "com.obrilia.videodownloaderforinstagram";
        final String CHANNEL_NAME = "My Background Service";
        NotificationChannel chan = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        Notification notification = notificationBuilder
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher_noti)
                .setContentTitle("Fast Save for Instagram is Enabled")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setAutoCancel(true).build();

        try {
            // startForeground needs a non-zero id; if the call throws, the exception is only
            // printed and the service stays in the background.
            startForeground(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Intent naIntent = new Intent(this, StubReceiver.class);
        naIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent.getActivity(this, 0, naIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel exists only from API 26, so older versions go into the foreground
        // with an empty Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                startForegroundNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                startForeground(1, new Notification());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clipListener is set only after watchClipboard has run, so a service destroyed before its
        // first start skips the removal.
        if (clipListener != null) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
        }
        Log.i("EXIT", "ondestroy!");
        Intent broadcastIntent = new Intent(this, Clipboard.class);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Receiver with an empty onReceive; within this class it is named only as the target of the
     * Intent built in startForegroundNotification.
     */
    private class StubReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.watchClipboard();
        return START_STICKY;
    }
}
