/*
 * Handles the gallery's camera button: it closes the gallery and then asks the fragment's
 * CaptureController to start capture on the photo tab, with the inline gallery as the entry point.
 */
package com.dalnera.creation.inlinegallery;

import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.entry.EntryPoint;
import com.dalnera.creation.capture.CaptureTab;
import com.dalnera.creation.capture.controller.CaptureController;
import com.bririnix.pendingmedia.model.types.ShareType;

final class LaunchCameraClickListener implements OnClickListener {
    final InlineGalleryFragment owner;

    LaunchCameraClickListener(InlineGalleryFragment inlineGalleryFragment) {
        this.owner = inlineGalleryFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -245650293);
        // closeGallery runs first, so the default style is pending and the back press has been
        // issued before capture launches. captureCallback is the controller stored in onAttach.
        InlineGalleryFragment.closeGallery(this.owner);
        CaptureController controller = this.owner.captureCallback;
        ShareType shareType = ShareType.FOLLOWERS_SHARE;
        int tab = CaptureTab.photoTab.index;
        EntryPoint entryPoint = EntryPoint.INLINE_GALLERY;
        controller.launchCapture(shareType, tab, entryPoint);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 588579153, traceToken);
    }
}
