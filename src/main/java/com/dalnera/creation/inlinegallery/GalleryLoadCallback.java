/*
 * Receives the media list produced by the gallery loader, rebuilds the fragment's strip of
 * thumbnails from it, and then logs a gallery launch event. It writes straight into the fragment's
 * scrollerContent and uses its thumbSize and thumbnail factory, so it depends on the fragment's
 * view being alive.
 */
package com.dalnera.creation.inlinegallery;

import android.widget.LinearLayout.LayoutParams;

import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.common.executor.BackgroundExecutor;

import java.util.List;

final class GalleryLoadCallback extends TaskCallback {
    final InlineGalleryFragment owner;

    GalleryLoadCallback(InlineGalleryFragment inlineGalleryFragment) {
        this.owner = inlineGalleryFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        List<Medium> list = (List) result;
        InlineGalleryFragment inlineGalleryFragment = this.owner;
        // A result that arrives while the fragment is not resumed is dropped and no event is
        // logged. This also keeps the callback from touching scrollerContent after onDestroyView
        // has set it to null.
        if (inlineGalleryFragment.isResumed()) {
            BackgroundExecutor.assertOnUiThread();
            // Clearing first means a repeated load replaces the strip instead of appending to it;
            // an empty list leaves the strip empty.
            inlineGalleryFragment.scrollerContent.removeAllViews();
            // One square LayoutParams instance is shared by every thumbnail added below.
            LayoutParams layoutParams = new LayoutParams(inlineGalleryFragment.thumbSize, inlineGalleryFragment.thumbSize);
            for (Medium medium : list) {
                inlineGalleryFragment.scrollerContent.addView(InlineGalleryFragment.createThumbnail(inlineGalleryFragment, medium, layoutParams));
            }
            Medium lastMedium;
            GalleryThumbnailView viewAllTile;
            // A full page of 10 gets an extra "view all" tile showing the last medium
            if (list.size() == 10) {
                // The last medium is thus shown twice: once as a normal thumbnail and once as the
                // view-all tile, which InlineGalleryFragment.onClick handles differently.
                lastMedium = list.get(list.size() - 1);
                viewAllTile = InlineGalleryFragment.createThumbnail(inlineGalleryFragment, lastMedium, layoutParams);
                viewAllTile.viewAllMode = true;
                inlineGalleryFragment.scrollerContent.addView(viewAllTile);
            }
            AnalyticsEvents.init();
            AnalyticsEvent event = AnalyticsEvents.InlineGalleryLaunch.createEvent().addExtra("user_initiated", true);
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
    }
}
