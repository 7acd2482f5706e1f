/*
 * Receives the result of the request that removes the selected tagged photos. On failure it shows
 * a toast, and on finish it hands a dialog-dismissing runnable to a Handler. On success it removes
 * each pending media id from the grid's collection, clears the pending set, and redraws the grid
 * if anything was removed. In edit-only mode it also dismisses the dialog and leaves the fragment.
 */
package com.bririnix.profile.detail;

import android.os.Handler;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.collection.MediaCollection;
import com.bririnix.profile.grid.ProfileGridAdapter;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

public final class HidePhotosCallback extends ApiCallback {
    final PhotosOfYouFragment fragment;

    public HidePhotosCallback(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        Toasts.showToast(R.string.photos_of_you_fail_to_hide_photos);
    }

    @Override
    public final void onFinish() {
        // The Handler is created on the calling thread's looper; the runnable only closes the
        // progress dialog.
        com.facebook.tools.dextr.runtime.a.e.a(new Handler(), new DismissDialogRunnable(this), 1781258369);
    }

    @Override
    public final void onSuccess(Object response) {
        ProfileGridAdapter profileGridAdapter = this.fragment.adapter;
        boolean changed = false;
        // Remove every hidden media item from the grid's collection
        for (String mediaId : profileGridAdapter.pendingIds) {
            if (mediaId != null) {
                MediaCollection collection = profileGridAdapter.loader;
                // Ids are mapped to positions through indexById, and an id missing from the
                // collection counts as not removed. For pending ids {a, b} where only a is loaded,
                // one item is removed and changed becomes true.
                Integer index = (Integer) collection.indexById.get(mediaId);
                boolean removed;
                if (index != null) {
                    removed = collection.removeItem(collection.items.get(index));
                } else {
                    removed = false;
                }
                if (removed) {
                    changed = true;
                }
            }
        }
        // The pending set is cleared even for ids that were not found, so the next selection
        // starts empty.
        profileGridAdapter.pendingIds.clear();
        if (changed) {
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1118673355);
            profileGridAdapter.notifyDataSetChanged();
        }
        // Only edit-only mode leaves the screen; otherwise the user stays on the grid, which
        // HidePhotosClickListener already switched out of selection mode.
        if (this.fragment.editOnlyMode) {
            com.facebook.tools.dextr.runtime.a.e.a(new Handler(), new DismissDialogAndGoBackRunnable(this), -455481597);
        }
    }
}
