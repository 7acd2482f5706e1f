/*
 * Completion listener that, once a highlight deletion finishes, removes the parent listener's reel
 * id from the presenter's reel store.
 */
package com.bririnix.profile.detail;

import com.bririnix.archive.highlight.CompletionListener;

final class ArchiveDeleteCallback implements CompletionListener {
  final HighlightOptionClickListener parent;

  ArchiveDeleteCallback(HighlightOptionClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onComplete() {
    this.parent.presenter.reelsStore.removeReel(this.parent.reelId);
  }
}
