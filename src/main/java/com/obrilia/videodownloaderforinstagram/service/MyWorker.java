/*
 * WorkManager worker whose doWork posts a clipboard listener onto the main thread and reports
 * success at once, without waiting for any clip change. The listener stays registered on the
 * application's ClipboardManager after the work ends. When copied text contains the watched link
 * substring, it gets the launch intent for the package named in the code and starts it.
 */
package com.obrilia.videodownloaderforinstagram.service;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(Context context,
                    WorkerParameters workerParams) {
        super(context, workerParams);
    }

    ClipboardManager clipboardManager;

    private void watchClipboardAndOpenApp() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Each run of doWork adds one more listener, and this class never removes any.
                clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {

                    @Override
                    public void onPrimaryClipChanged() {
                        // Reads the first clip item's text; a cleared clip or a non-text item
                        // gives "null", which is no link.
                        ClipData clip = clipboardManager.getPrimaryClip();
                        String originalurl = String.valueOf(clip == null ? null : clip.getItemAt(0).getText());
                        if (originalurl.contains("https://www.instagram.com/")) {
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher activity, which the check below handles.
                            Intent i = getApplicationContext().getPackageManager()
                                    .getLaunchIntentForPackage("com.obrilia.videodownloaderforinstagram");
                            if (i != null) {
                                try {
                                    // Starting from the application context works here because the
                                    // intent returned by getLaunchIntentForPackage already carries
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    getApplicationContext().startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public ListenableWorker.Result doWork() {
        watchClipboardAndOpenApp();
        // Success is returned right away; the listener acts later, and its effects are not part of
        // this result.
        return ListenableWorker.Result.success();
    }
}
