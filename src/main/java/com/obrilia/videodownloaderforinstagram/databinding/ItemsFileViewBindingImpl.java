/*
 * Concrete cell binding that adds nothing and lets the abstract base be created.
 */
package com.obrilia.videodownloaderforinstagram.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemsFileViewBindingImpl extends ItemsFileViewBinding {

  public ItemsFileViewBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
