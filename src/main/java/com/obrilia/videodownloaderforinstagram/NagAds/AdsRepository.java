/*
 * Saves ads of three kinds to SQLite and loads them back. Each read builds a new
 * AdsDatabaseHelper, runs SELECT * on one table and maps each row by column position into an
 * AdItem, AppAdTwo or AppAdThree. The image BLOB is turned back into a Bitmap by
 * AppImageConverter. Each insert runs the same mapping the other way. The helper and database
 * fields are scratch state that every public method assigns again before use.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Keeps ads of three kinds in three tables of the same shape: an id, one image BLOB, then app
 * name, package name, appUrl and adTypeUrl as non-null text.
 */
public class AdsRepository {

    AdsDatabaseHelper helper;
    SQLiteDatabase database;
    /**
     * AdsDatabaseHelper.onUpgrade drops tables by these names, so after a rename the old table
     * would stay behind.
     */
    String adsTableName="AdsTablee";
    String nativeTableName="AdsnativeTable";
    String bannerTableName="AdsbannerTable";
    String columnAppName="appname";
    String columnPackageName="packagename";
    /**
     * Holds the app URL: every insert puts getAppUrl() here, and every read sets appUrl from
     * column 4.
     */
    String columnCPackageName="cpackagename";
    /**
     * Holds the banner image bytes: the banner table declares it BLOB and insertBannerAd writes
     * the converted Bitmap into it.
     */
    String columnBannerUrl="banner_url";
    String columnAppImageFull="appimagefull";
    String columnAppImageNative="appimagenative";
    String columnAdTypeUrl="adtype_url";

    /**
     * The column order fixes the indexes the readers use: 0 id, 1 image, 2 appname, 3 packagename,
     * 4 cpackagename, 5 adtype_url.
     */
    String createAdsTableSql ="CREATE TABLE IF NOT EXISTS "+ adsTableName+" (id INTEGER PRIMARY KEY, "+ columnAppImageFull+
            " BLOB, "+ columnAppName+" text not null, "+ columnPackageName+" text not null, "+ columnCPackageName+
            " text not null, "+ columnAdTypeUrl+" text not null );";

    String createNativeTableSql ="CREATE TABLE IF NOT EXISTS "+ nativeTableName+" (id INTEGER PRIMARY KEY, " +
            columnAppImageNative+" BLOB, "+ columnAppName+" text not null, "+ columnPackageName+" text not null, "+ columnCPackageName+
            " text not null, "+ columnAdTypeUrl+" text not null );";

    String createBannerTableSql ="CREATE TABLE IF NOT EXISTS "+ bannerTableName+" (id INTEGER PRIMARY KEY, "+ columnBannerUrl+
            " BLOB, "+ columnAppName+" text not null, "+ columnPackageName+" text not null, " +
            columnCPackageName+" text not null, "+ columnAdTypeUrl+" text not null );";



    /**
     * Because each statement uses IF NOT EXISTS, a repeat call keeps existing tables and rows.
     */
    public void createTables(SQLiteDatabase db) {
        db.execSQL(createAdsTableSql);
        db.execSQL(createNativeTableSql );
        db.execSQL(createBannerTableSql );
    }

    /**
     * Each call builds a new helper and replaces the helper and database fields, and closes both
     * cursor and database before it returns. A table with no rows gives an empty list, not null.
     */
    public ArrayList<AdItem> getAppAds(Context context) {

        helper=new AdsDatabaseHelper(context);
        database=helper.getReadableDatabase();
        ArrayList<AdItem> adItemArrayList=new ArrayList<>();
        String getAllAdsSql="SELECT * FROM "+adsTableName;
        // SELECT * returns columns in table order, so indexes 1 to 5 match createAdsTableSql.
        // Inserting a column before adtype_url would shift every index below.
        Cursor cursor=database.rawQuery(getAllAdsSql,null);
        if(cursor!=null){
            if(cursor.moveToFirst()) {
                do {
                    AdItem adItem=new AdItem();
                    // Column 0, the id, is never read; column 1 is the image BLOB.
                    adItem.setBitmap(AppImageConverter.toBitmap(cursor.getBlob(1)));
                    adItem.setAppName(cursor.getString(2));
                    adItem.setPackageName(cursor.getString(3));
                    // Column 4 is cpackagename, where insertAppAd stored the app URL.
                    adItem.setAppUrl(cursor.getString(4));
                    adItem.setAdTypeUrl(cursor.getString(5));
                    adItemArrayList.add(adItem);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        database.close();
        return adItemArrayList;
    }

    /**
     * Same as getAppAds, but for banner rows.
     */
    public ArrayList<AppAdThree> getBannerAds(Context context) {

        helper=new AdsDatabaseHelper(context);
        database=helper.getReadableDatabase();
        ArrayList<AppAdThree> appAds=new ArrayList<>();
        String getAllAdsSql="SELECT * FROM "+bannerTableName;
        Cursor cursor=database.rawQuery(getAllAdsSql,null);
        if(cursor!=null){
            if(cursor.moveToFirst()) {
                do {
                    AppAdThree appAdThree=new AppAdThree();
                    // In this table, column 1 is banner_url, the banner image BLOB.
                    appAdThree.setBitmap(AppImageConverter.toBitmap(cursor.getBlob(1)));
                    appAdThree.setAppName(cursor.getString(2));
                    appAdThree.setPackageName(cursor.getString(3));
                    appAdThree.setAppUrl(cursor.getString(4));
                    appAdThree.setAdTypeUrl(cursor.getString(5));
                    appAds.add(appAdThree);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        database.close();
        return appAds;
    }

    /**
     * Same as getAppAds, but for native rows.
     */
    public ArrayList<AppAdTwo> getNativeAds(Context context) {

        helper=new AdsDatabaseHelper(context);
        database=helper.getReadableDatabase();
        ArrayList<AppAdTwo> appAds=new ArrayList<>();
        String getAllAdsSql="SELECT * FROM "+nativeTableName;
        Cursor cursor=database.rawQuery(getAllAdsSql,null);
        if(cursor!=null){
            if(cursor.moveToFirst()) {
                do {
                    AppAdTwo appAdTwo=new AppAdTwo();
                    // In this table, column 1 is appimagenative.
                    appAdTwo.setBitmap(AppImageConverter.toBitmap(cursor.getBlob(1)));
                    appAdTwo.setAppName(cursor.getString(2));
                    appAdTwo.setPackageName(cursor.getString(3));
                    appAdTwo.setAppUrl(cursor.getString(4));
                    appAdTwo.setAdTypeUrl(cursor.getString(5));
                    appAds.add(appAdTwo);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        database.close();
        return appAds;
    }


    /**
     * insertOrThrow throws SQLException when a NOT NULL column gets null, so appName, packageName,
     * appUrl and adTypeUrl must all be set. The image column may stay null. The download
     * threads insert at the same time, so inserts run one at a time, and the database is closed
     * even when one fails.
     */
    public void insertAppAd(Context context, AdItem adItem) {

        synchronized (AdsRepository.class) {
            helper=new AdsDatabaseHelper(context);
            // getWritableDatabase first runs onCreate or onUpgrade if the file is new or older
            // than DATABASE_VERSION.
            database=helper.getWritableDatabase();
            ContentValues contentValues=new ContentValues();
            contentValues.put(columnAppImageFull,AppImageConverter.toByteArray(adItem.getBitmap()));
            contentValues.put(columnAppName,adItem.getAppName());
            contentValues.put(columnPackageName,adItem.getPackageName());
            // The URL goes into cpackagename, not packagename.
            contentValues.put(columnCPackageName,adItem.getAppUrl());
            contentValues.put(columnAdTypeUrl,adItem.getAdTypeUrl());
            try {
                database.insertOrThrow(adsTableName,null,contentValues);
            } finally {
                database.close();
            }
        }

    }

    public void insertNativeAd(Context context, AppAdTwo appAdTwo) {

        // It locks the same class object as the other two inserts. Inserts of all three kinds
        // therefore run one after another, not only inserts of one kind.
        synchronized (AdsRepository.class) {
            helper=new AdsDatabaseHelper(context);
            database=helper.getWritableDatabase();
            ContentValues contentValues=new ContentValues();
            contentValues.put(columnAppImageNative,AppImageConverter.toByteArray(appAdTwo.getBitmap()));
            contentValues.put(columnAppName,appAdTwo.getAppName());
            contentValues.put(columnPackageName,appAdTwo.getPackageName());
            contentValues.put(columnCPackageName,appAdTwo.getAppUrl());
            contentValues.put(columnAdTypeUrl,appAdTwo.getAdTypeUrl());
            try {
                // insertOrThrow throws SQLException if a NOT NULL text column is null; the finally
                // block still closes the database.
                database.insertOrThrow(nativeTableName,null,contentValues);
            } finally {
                database.close();
            }
        }

    }


    public void insertBannerAd(Context context, AppAdThree appAdThree) {

        synchronized (AdsRepository.class) {
            helper=new AdsDatabaseHelper(context);
            database=helper.getWritableDatabase();
            ContentValues contentValues=new ContentValues();
            // The banner image bytes go into banner_url.
            contentValues.put(columnBannerUrl,AppImageConverter.toByteArray(appAdThree.getBitmap()));
            contentValues.put(columnAppName,appAdThree.getAppName());
            contentValues.put(columnPackageName,appAdThree.getPackageName());
            contentValues.put(columnCPackageName,appAdThree.getAppUrl());
            contentValues.put(columnAdTypeUrl,appAdThree.getAdTypeUrl());
            try {
                // insertOrThrow throws SQLException if a NOT NULL text column is null; the finally
                // block still closes the database.
                database.insertOrThrow(bannerTableName,null,contentValues);
            } finally {
                database.close();
            }
        }

    }

    /**
     * Counts only the app-ad table, as the number of rows the SELECT * cursor holds. An empty
     * table gives 0.
     */
    public int getAppAdCount(Context context){
        helper=new AdsDatabaseHelper(context);
        database=helper.getReadableDatabase();
        String getAllAdsSql="SELECT * FROM "+adsTableName;
        Cursor cursor=database.rawQuery(getAllAdsSql,null);
        int count=cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }



}
