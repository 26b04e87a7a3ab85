/*
 * Finds the list and refresh views once, when the binding is built, and keeps them in final fields
 * so callers need no repeated lookups. No observable fields are tracked.
 */
package com.obrilia.videodownloaderforinstagram.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrilia.videodownloaderforinstagram.R;

/**
 * Binding for fragment_history: the file list and the pull-to-refresh layout around it.
 */
public class FragmentHistoryBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentHistoryBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    // Either field is null if the root holds no view with that id.
    recyclerView = root.findViewById(R.id.recycler_view);
    swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
  }
}
