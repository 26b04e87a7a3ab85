/*
 * Records each finished download in one SQLite table, which SQLiteOpenHelper creates the first
 * time the database is opened. insertDownload turns a thumbnail into lossless PNG bytes before
 * storing it. It returns the new row id, or -1 when the insert fails. The writable database is
 * opened on the first insert.
 */
package com.obrilia.videodownloaderforinstagram;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Finished downloads: one row per file with its title, local path, size in bytes and a thumbnail
 * stored as PNG bytes (null when there is none).
 */
public class DownloadDatabase extends SQLiteOpenHelper {

    static String databaseName = "downloads.db";
    static int databaseVersion = 1;
    static String tableName = "downloads";

    public DownloadDatabase(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (id INTEGER PRIMARY KEY, "
                + "title TEXT, path TEXT, size INTEGER, thumbnail BLOB);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored row before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }

    public long insertDownload(String title, String path, long sizeBytes, Bitmap thumbnail) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("path", path);
        values.put("size", sizeBytes);
        if (thumbnail != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument, so 100 here and 0 elsewhere give
            // the same bytes.
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
            values.put("thumbnail", stream.toByteArray());
        } else {
            values.putNull("thumbnail");
        }
        return getWritableDatabase().insert(tableName, null, values);
    }
}
