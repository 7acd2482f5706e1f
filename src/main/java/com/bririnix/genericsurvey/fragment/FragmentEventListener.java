/*
 * Receives viewer callbacks from a reel; progress is ignored, and each completion appends the
 * answer to the fragment's list and updates its view, whatever the selected flag says.
 */
package com.bririnix.genericsurvey.fragment;

import com.bririnix.reels.ui.ViewerCallback;

final class FragmentEventListener implements ViewerCallback {
    final AdBakeOffFragment fragment;

    FragmentEventListener(AdBakeOffFragment fragment) {
        this.fragment = fragment;
    }

    public final void onProgress(float progress) {
    }

    public final void onComplete(boolean selected, String answer) {
        this.fragment.answers.add(answer);
        AdBakeOffFragment.updateView(this.fragment, false, false);
    }
}
