/*
 * Handles an API request that updates a feed item's media. onStart shows a progress dialog.
 * onSuccess stores the returned media and posts a MediaEvent for the item, and onFail shows an
 * error toast. onFinish hands a FinishUpdateRunnable, together with the context's main-looper
 * handler, to a runtime call. That runnable reads the viewer fragment, dismiss listener and
 * progress dialog held here.
 */
package com.bririnix.reels.tray;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaEvent;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.response.MediaResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.ui.dialog.ProgressDialogFragment;

public final class BrandedContentCallback extends ApiCallback {
    final ReelUpdateContext context;
    final DialogInterface.OnDismissListener dismissListener;
    final ProgressDialogFragment progressDialog;
    final ReelViewerFragment viewerFragment;

    public BrandedContentCallback(ReelUpdateContext reelUpdateContext, DialogInterface.OnDismissListener onDismissListener, ReelViewerFragment reelViewerFragment) {
        this.context = reelUpdateContext;
        this.dismissListener = onDismissListener;
        // One progress dialog is made per callback, up front, with isUpdating set, so the instance
        // shown in onStart is the same one FinishUpdateRunnable dismisses.
        this.progressDialog = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdating", true);
        this.progressDialog.setArguments(bundle);
        this.viewerFragment = reelViewerFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        Toast.makeText(this.context.appContext, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        com.facebook.tools.dextr.runtime.a.e.a(this.context.mainHandler, new FinishUpdateRunnable(this), 1079488235);
    }

    @Override
    public final void onStart() {
        this.progressDialog.show(this.context.fragmentManager, "ProgressDialog");
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to MediaResponse, so the request must produce that type; the store is
        // updated before the event is posted.
        MediaStore.instance.update(((MediaResponse) result).media);
        FeedItem feedItem = this.context.feedItem;
        EventBus.instance.post(new MediaEvent(feedItem, true));
    }
}
