/*
 * Runs when a ShareTask completes and decides where the editor goes next. A profile photo finishes
 * the activity with RESULT_OK. Carousel mode commits the session and returns to the carousel
 * editor. Anything else dispatches ShareEvent.
 */
package com.dalnera.creation.photo.edit.controls;

import android.app.Activity;
import android.content.Intent;

import com.dalnera.creation.base.CompletionCallback;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.EditCarouselEvent;
import com.dalnera.creation.state.ShareEvent;
import com.dalnera.util.creation.modes.CreationMode;

final class ShareNavigationCallback implements CompletionCallback {
  final ShareClickListener clickListener;

  ShareNavigationCallback(ShareClickListener clickListener) {
      this.clickListener = clickListener;
  }

  @Override // com.dalnera.creation.base.CompletionCallback
  public final void onComplete() {
    // The fragment's context must be an android.support.v4.app.FragmentActivity, or this cast throws
    // ClassCastException.
    android.support.v4.app.FragmentActivity activity =
        (android.support.v4.app.FragmentActivity) clickListener.fragment.getContext();
    // Once the support FragmentManager reports its state saved, completion does nothing: no result
    // is set and no event is dispatched.
    if (!activity.getSupportFragmentManager().isStateSaved()) {
      // Profile photo is checked first, so it takes this branch even when carouselMode is also
      // set.
      if (clickListener.fragment.session.creationMode == CreationMode.PROFILE_PHOTO) {
        activity.setResult(Activity.RESULT_OK, new Intent(clickListener.fragment.session.photoData.photo.filePath));
        activity.finish();
      } else if (clickListener.fragment.carouselMode) {
          // Return to the carousel editor.
          clickListener.fragment.session.commit();
          // The session is committed before the event is dispatched.
          CreationStateStore.dispatch(new EditCarouselEvent());
      } else {
          CreationStateStore.dispatch(new ShareEvent());
      }
    }
  }
}
