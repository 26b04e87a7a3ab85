/*
 * Keeps one integer in the app's private shared preferences under the key fileName, read back with
 * a default of 0 and written with a synchronous commit.
 */
package com.obrilia.videodownloaderforinstagram;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadCounter {

  private static String fileNameKey = "fileName";
  Context context;
  SharedPreferences preferences;
  SharedPreferences.Editor editor;

  int currentIndex = 0;

  public DownloadCounter(Context context) {
    this.context = context;
    preferences = context.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
  }


  public int getFileIndex() {
    return preferences.getInt(fileNameKey, 0);
  }

  /**
   * Replaces the stored value outright; the caller supplies the new number.
   */
  public void setFileIndex(int fileName) {
    editor = preferences.edit();
    editor.putInt(fileNameKey, fileName);
    editor.commit();
  }


}
