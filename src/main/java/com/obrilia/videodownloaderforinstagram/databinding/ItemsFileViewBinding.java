/*
 * Abstract base for one grid cell's binding. The concrete subclass only passes its arguments up,
 * and this constructor finds the play icon, thumbnail and container views in the root once.
 */
package com.obrilia.videodownloaderforinstagram.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilia.videodownloaderforinstagram.R;

/**
 * Binding for items_file_view: one grid cell with its thumbnail and play icon.
 */
public abstract class ItemsFileViewBinding extends ViewDataBinding {

  public final ImageView playIcon;

  public final ImageView imageView;

  public final View itemContainer;

  protected ItemsFileViewBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    // A missing id leaves its field null.
    playIcon = root.findViewById(R.id.play_icon);
    imageView = root.findViewById(R.id.image_view);
    itemContainer = root.findViewById(R.id.item_container);
  }
}
