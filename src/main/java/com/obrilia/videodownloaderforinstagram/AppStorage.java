/*
 * Saves downloads to the public Pictures folder and shares a saved file with another app. Both
 * share methods pass a MIME type to one private helper. That helper turns the path into a content
 * URI under the app's FileProvider authority, grants read access on it, and opens a chooser.
 */
package com.obrilia.videodownloaderforinstagram;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where downloads are saved (the public Pictures folder) and how a saved file is shared.
 */
public class AppStorage {

    /**
     * Resolved once, when the class first loads, so later changes to the external storage location
     * do not move it.
     */
    public static File downloadDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*");
    }

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*");
    }

    private static void share(Context context, String path, String type) {
        Uri uri = FileProvider.getUriForFile(context,
                "com.obrilia.videodownloaderforinstagram.fileProvider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share via"));
    }
}
