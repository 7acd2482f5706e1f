/*
 * Lifecycle-bound helper that preloads images for canvas blocks near the visible range of a
 * RecyclerView. onViewCreated adds a hidden 1x1 PreloadImageView to the host view and registers a
 * scroll listener. That listener drives each ListItemPreloader in listeners (here one
 * CanvasPreloadHandler) and turns loading on or off by scroll state. onDestroyView releases the
 * preload view and removes the listener, so it must follow onViewCreated or preloadView is still
 * null.
 */
package com.bririnix.canvas.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.ui.widget.imageview.PreloadImageView;
import com.dalnera.ui.listview.ListItemPreloader;

import java.util.ArrayList;
import java.util.List;

public final class CanvasImpressionTracker extends ViewModelBase {
   /**
    * First visible position recorded at the last scroll-state change; CanvasScrollListener
    * compares against it to tell the scroll direction.
    */
   int lastVisiblePosition;
   PreloadImageView preloadView;
   private final RecyclerView.OnScrollListener scrollListener;
   private RecyclerView recyclerView;
   final List<ListItemPreloader> listeners;

   public CanvasImpressionTracker(Context context, RecyclerView recyclerView) {
      this.scrollListener = new CanvasScrollListener(this);
      this.lastVisiblePosition = 0;
      this.recyclerView = recyclerView;
      this.listeners = new ArrayList<>();
      this.listeners.add(new CanvasPreloadHandler(this, context));
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onDestroyView() {
      this.preloadView.release();
      this.recyclerView.removeOnScrollListener(this.scrollListener);
      this.preloadView = null;
   }

   @Override
   public final void onViewCreated(View view) {
      this.preloadView = new PreloadImageView(view.getContext());
      ((ViewGroup) view).addView(this.preloadView, new ViewGroup.LayoutParams(1, 1));
      this.preloadView.setVisibility(View.GONE);
      this.recyclerView.addOnScrollListener(this.scrollListener);
   }

   @Override
   public final void onResume() {
   }
}
