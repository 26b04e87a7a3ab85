/*
 * Every broadcast is handled in onReceive. On a completed download, the receiver looks up the row
 * in DownloadManager by the id in the extras. Whatever the final status, it removes that row's
 * source URI from the list returned by DownloadedLinks.getDownloadLinks(). Only a successful row
 * goes on: its title, local path, size and thumbnail are stored, and a toast is shown.
 * Notification clicks and any other action are only logged.
 */
package com.obrilia.videodownloaderforinstagram.adapter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.obrilia.videodownloaderforinstagram.DownloadCounter;
import com.obrilia.videodownloaderforinstagram.DownloadDatabase;

import custom.toast.style.lib.ToastHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * A broadcast receiver that listens for finished downloads and for clicks on a download notification.
 * <p>
 * When a download completes successfully, its title, local path, size and a video thumbnail
 * are stored in the download database.
 */
public class DownloadReceiver extends BroadcastReceiver {

    private static final String TAG = DownloadReceiver.class.getSimpleName();
    DownloadManager downloadManager;
    /**
     * Assigned only when the local URI is not null. Otherwise it keeps whatever value this
     * instance already held, which is null for a fresh instance.
     */
    String localPath;
    private DownloadDatabase downloadDatabase;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Created for every action, but only the success path below uses it and closes it.
        downloadDatabase = new DownloadDatabase(context);

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            Bundle extras = intent.getExtras();

            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query q = new DownloadManager.Query();
            // The query is narrowed to the one download named by EXTRA_DOWNLOAD_ID. If that extra
            // is missing, Bundle.getLong reads it as 0.
            q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
            Cursor c = downloadManager.query(q);
            // verify if download is a success
            ArrayList<String> allDownloadLinks=new DownloadedLinks().getDownloadLinks();
            // If no row matches the id, nothing is stored and no link is removed.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // remove(Object) drops the first equal string and does nothing if the URI is
                    // not in the list.
                    allDownloadLinks.remove(c.getString(c.getColumnIndex(
                                    DownloadManager.COLUMN_URI)));
                    DownloadCounter downloadCounter=new DownloadCounter(context);
                    ToastHelper.makeText(context,"Download Completed", ToastHelper.SUCCESS,1).show();

                    // title of the download
                    String downloadTitle = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));

                    // get the path of file
                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (uriString != null) {
                        localPath = new File(Uri.parse(uriString).getPath()).getAbsolutePath();
                    }

                    // get the file size
                    long filesize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));


                    try {
                        // createVideoThumbnail returns null for a file it cannot decode as video,
                        // and that null Bitmap is passed on to insertDownload.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(localPath,
                                MediaStore.Video.Thumbnails.MICRO_KIND);
                        String downloadedPath = localPath;
                        downloadDatabase.insertDownload(downloadTitle, downloadedPath, filesize, bitmap);

                        downloadDatabase.close();
                    }catch (NullPointerException e){
                        System.out.print("NullPointerException caught");
                    }

                }else {
                    // Any status other than success still removes the URI, but stores nothing.
                    allDownloadLinks.remove(c.getString(c.getColumnIndex(
                            DownloadManager.COLUMN_URI)));
                }
            }
            c.close();
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Log.d(TAG, "Notification clicked");

        } else {
            Log.d(TAG, action);
        }
    }



}
