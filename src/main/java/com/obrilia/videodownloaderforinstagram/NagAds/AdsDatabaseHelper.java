/*
 * Opens the local ad database through SQLiteOpenHelper. On the first open it hands table creation
 * to AdsRepository.createTables. When DATABASE_VERSION rises it drops the three tables and creates
 * them again, so stored ads are lost on upgrade.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AdsDatabaseHelper extends SQLiteOpenHelper {
    static String DATABASE_NAME="pixoplayads.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open of an older file.
     */
    static int DATABASE_VERSION=1;
    AdsRepository adsDao;

    public AdsDatabaseHelper(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure here is only logged, so the database still opens and later reads then meet a
        // missing table.
        try {
        adsDao=new AdsRepository();
        adsDao.createTables(db);
        } catch (Exception exception){
            Log.e("test","the table is not created"+exception);
            exception.printStackTrace();
        }

    }

    /**
     * Drops the three ad tables and creates them anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // This fresh instance supplies only the default table names to drop.
            adsDao=new AdsRepository();
            for (String table : new String[] {adsDao.adsTableName, adsDao.nativeTableName, adsDao.bannerTableName}) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            onCreate(db);
            Log.d("Errorr table", "nno");
        }catch (Exception e){
            e.printStackTrace();
            Log.d("Errorr table", "yes "+e);
        }
    }
}
