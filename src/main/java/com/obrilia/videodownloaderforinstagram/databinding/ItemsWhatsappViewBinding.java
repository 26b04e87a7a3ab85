/*
 * Holds just the layout's root and exposes no child views; passing zero means no observable fields
 * are tracked here.
 */
package com.obrilia.videodownloaderforinstagram.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemsWhatsappViewBinding extends ViewDataBinding {

  public ItemsWhatsappViewBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
  }
}
