/*
 * SQLiteOpenHelper for the ads database at version 1. On first creation it builds the three ad
 * tables through SaiAdsHelper. On a version change it drops all three tables and recreates them,
 * so stored ads are lost. Errors in either step are logged, not rethrown.
 */
package com.obrilia.videodownloaderforinstagram.saiadds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SaiAdsLoader extends SQLiteOpenHelper {
    SaiAdsHelper adStore;
    static String databaseName = "pixoplayads.db";
    static int databaseVersion = 1;


    public SaiAdsLoader(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            adStore = new SaiAdsHelper();
            adStore.createTables(db);
        } catch (Exception e) {
            Log.e("test", "the table is not created" + e);
            e.printStackTrace();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            adStore = new SaiAdsHelper();
            // Table names come from a new SaiAdsHelper, so the drop list matches the names used to
            // create the tables.
            for (String table : new String[] {adStore.adsTable, adStore.adsIconTable, adStore.adsNativeTable}) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            // Create tables again
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("table is not upgraded", "" + e);
        }
    }
}
