/*
 * Handles the share control. In carousel mode with a carousel present, it logs the edit_carousel
 * step and dispatches EditCarouselEvent. Otherwise it logs share_screen and builds a ShareTask for
 * the session's photo, with a ShareNavigationCallback for completion. It then submits the task to
 * the edit host with the photo's metadata and the allowed output targets.
 */
package com.dalnera.creation.photo.edit.controls;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.CreationStateTracker;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.creation.photo.edit.output.OutputTarget;
import com.dalnera.creation.photo.edit.render.ShareTask;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.EditCarouselEvent;
import com.dalnera.util.creation.modes.CreationMode;

final class ShareClickListener implements View.OnClickListener {
  final PhotoEditFragment fragment;

  ShareClickListener(PhotoEditFragment fragment1) {
      this.fragment = fragment1;
  }

  @Override // View.OnClickListener
  public final void onClick(View view) {
    int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 84019116);
    // Both conditions are required; carouselMode with a null carousel falls through to the normal
    // share path.
    if (fragment.carouselMode && fragment.session.carousel != null) {
      CreationStateTracker.getInstance().logStep("edit_carousel", false);
      CreationStateStore.dispatch(new EditCarouselEvent());
    } else {
      CreationStateTracker.getInstance().logStep("share_screen", false);
      ShareTask shareDialog = new ShareTask(fragment.getContext(),
          fragment.session.photoData.photo,
          fragment.processingHost.getProcessingController(),
          new ShareNavigationCallback(this),
          fragment.session.creationMode,
          fragment.session.extras);
      // Profile photos may go to UPLOAD or GALLERY; every other creation mode gets UPLOAD only.
      OutputTarget[] supportedTypes = fragment.session.creationMode == CreationMode.PROFILE_PHOTO ?
          (new OutputTarget[] { OutputTarget.UPLOAD, OutputTarget.GALLERY }) :
          (new OutputTarget[] { OutputTarget.UPLOAD });
      boolean dialogShown = fragment.editHost.submit(
          shareDialog, fragment.session.photoData.photo.metadata, supportedTypes);
      // The processing controller enters PROCESSING only when submit returns true. On false, its
      // state is left unchanged.
      if (dialogShown) {
        fragment.processingHost.getProcessingController().setState(
            ProcessingState.PROCESSING);
      }
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1273974478, annotation);
  }
}
