/*
 * Holds the schema and insert logic for the ads database that SaiAdsLoader opens. All three tables
 * share the same columns: an integer id, a BLOB for the image and three non-null text columns for
 * the app, package and click URLs. SaiAdsLoader.onCreate calls createTables, and saveAd writes an
 * AdItem into AdsTable.
 */
package com.obrilia.videodownloaderforinstagram.saiadds;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obrilia.videodownloaderforinstagram.NagAds.AppImageConverter;

public class SaiAdsHelper {

    SQLiteDatabase database;
    String adsTable = "AdsTable";
    String adsIconTable = "AdsiconTable";
    String adsNativeTable = "AdsnativeTable";
    String imageUrlColumn = "image_url";
    String appUrlColumn = "app_url";
    String packageUrlColumn = "package_url";
    String clickUrlColumn = "click_url";
    SaiAdsLoader dbHelper;

    /**
     * IF NOT EXISTS lets createTables run on a database that already has the tables without
     * raising an error.
     */
    String createAdsTableSql = "CREATE TABLE IF NOT EXISTS " +
            adsTable + " (id INTEGER PRIMARY KEY, " +
            imageUrlColumn + " BLOB, " +
            appUrlColumn + " text not null, " +
            packageUrlColumn + " text not null, " +
            clickUrlColumn + " text not null" + ");";

    String createAdsIconTableSql = "CREATE TABLE IF NOT EXISTS " +
            adsIconTable + " (id INTEGER PRIMARY KEY, " +
            imageUrlColumn + " BLOB, " +
            appUrlColumn + " text not null, " +
            packageUrlColumn + " text not null, " +
            clickUrlColumn + " text not null" + ");";

    String createAdsNativeTableSql = "CREATE TABLE IF NOT EXISTS " +
            adsNativeTable + " (id INTEGER PRIMARY KEY, " +
            imageUrlColumn + " BLOB, " +
            appUrlColumn + " text not null, " +
            packageUrlColumn + " text not null, " +
            clickUrlColumn + " text not null" + ");";

    /**
     * Runs the three CREATE statements on the database it is given; it neither opens nor closes
     * that database.
     */
    public void createTables(SQLiteDatabase database) {
        database.execSQL(createAdsTableSql);
        database.execSQL(createAdsIconTableSql);
        database.execSQL(createAdsNativeTableSql);
    }

    /**
     * Opens the database, inserts into AdsTable only, and closes it on every call, also when the
     * insert fails. The download threads save at the same time, so saves run one at a time.
     */
    public void saveAd(Context context, AdItem ad) {
        synchronized (SaiAdsHelper.class) {
            dbHelper = new SaiAdsLoader(context);
            database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Despite its name, the image_url column holds the image bytes returned by
            // AppImageConverter, not a URL.
            contentValues.put(imageUrlColumn, AppImageConverter.toByteArray(ad.getImage()));
            contentValues.put(appUrlColumn, ad.getAppUrl());
            contentValues.put(packageUrlColumn, ad.getPackageUrl());
            // A null app, package or click URL breaks a not-null constraint, and insertOrThrow
            // raises that as an SQLException to the caller.
            contentValues.put(clickUrlColumn, ad.getClickUrl());

            try {
                database.insertOrThrow(adsTable, null, contentValues);
            } finally {
                database.close();
            }
        }
    }

}
