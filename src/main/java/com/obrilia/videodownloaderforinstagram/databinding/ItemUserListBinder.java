/*
 * Binds a layout root with no child views exposed; the zero passed up means no observable fields
 * are tracked.
 */
package com.obrilia.videodownloaderforinstagram.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemUserListBinder extends ViewDataBinding {

  public ItemUserListBinder(DataBindingComponent component, View root) {
    super(component, root, 0);
  }
}
