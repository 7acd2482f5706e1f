/*
 * Runs when the viewer's entry animation ends. It releases the fragment's resources, marks
 * playback as auto-started, and starts playback with the reason "autoplay". It then shows the
 * video indicator if the current pager item's media type is VIDEO. When auto-advance is on, it
 * also rebinds the current item at the pager's index.
 */
package com.bririnix.direct.fragment.visual;

import android.view.View;
import com.dalnera.model.mediatype.MediaType;

final class AutoplayAnimationListener implements com.dalnera.ui.animation.AnimationEndListener {
    final VisualMessageFragment fragment;
    
    AutoplayAnimationListener(VisualMessageFragment invoker) {
        fragment = invoker;
    }

    @Override
    public final void onAnimationEnd() {
        VisualMessageFragment.releaseResources(this.fragment);
        VisualMessageFragment fragment = this.fragment;
        fragment.autoStarted = true;
        VisualMessageFragment.playWithReason(fragment, "autoplay");
        boolean video = (fragment.pager.getCurrentItem().content.media.mediaType == MediaType.VIDEO);
        if(video) {
            fragment.viewHolder.videoIndicator.setVisibility(View.VISIBLE);
        }
        if(fragment.autoAdvance) {
            VisualMessageFragment.bindItem(fragment, fragment.pager, fragment.pager.index, fragment.pager.getCurrentItem());
        }
    }
}
