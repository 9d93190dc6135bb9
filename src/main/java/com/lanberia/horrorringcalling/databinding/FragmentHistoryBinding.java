/*
 * Holds a history layout's root RelativeLayout as a final field, with a RelativeLayout named
 * empty, a RecyclerView and a ShimmerFrameLayout; getRoot returns the root. There is no inflate or
 * bind, so the public constructor stores whatever views the caller finds and passes in, unchecked.
 */
package com.lanberia.horrorringcalling.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  public FragmentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout empty,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
