/*
 * Binds a layout root and exposes no child views; passing zero to ViewDataBinding means no
 * observable fields are watched.
 */
package com.obrilia.videodownloaderforinstagram.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBinding extends ViewDataBinding {

  public ActivityLoginBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
  }
}
