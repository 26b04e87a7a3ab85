/*
 * Holds one media entry's name, path, type, index, timestamp and an optional thumbnail bitmap, and
 * can be passed between components as a Parcelable. Five fields go into the parcel and are read
 * back by the Parcel constructor that CREATOR calls. The thumbnail is never written, so an item
 * rebuilt from a parcel has a null thumbnail until setThumbnail is called.
 */
package com.obrilia.videodownloaderforinstagram;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {

  private String name;
  private String path;
  private int type;
  private Bitmap thumbnail;
  private int index;
  private long timestamp;

  public MediaItem() {
  }

  public void setThumbnail(Bitmap thumbnail) {
    this.thumbnail = thumbnail;
  }

  public Bitmap getThumbnail() {
    return thumbnail;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  /**
   * Used by Android to rebuild items, and arrays of items, from a parcel.
   */
  public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {

    @Override
    public MediaItem createFromParcel(Parcel source) {
      return new MediaItem(source);
    }

    @Override
    public MediaItem[] newArray(int size) {
      return new MediaItem[size];
    }
  };

  public String getPath() {
    return path;
  }

  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public int describeContents() {
    // Returns 0 because nothing in the parcel is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

    // Fields are read back by position, so any change to this order needs the same change in the
    // Parcel constructor.
    dest.writeInt(type);
    dest.writeInt(index);
    dest.writeLong(timestamp);
    dest.writeString(name);
    dest.writeString(path);
  }


  // Reads fields in the same order writeToParcel writes them
  public MediaItem(Parcel in) {
    type = in.readInt();
    index = in.readInt();
    timestamp = in.readLong();
    name = in.readString();
    path = in.readString();
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPath(String path1) {
    this.path = path1;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
