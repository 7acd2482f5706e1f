/*
 * Adds the preview grid's entry for the current creation session; it runs later, after being
 * posted to the media cache. An album session gets its own cached record, paired with the first
 * child's file URI as its thumbnail. Any other session gets its single media record and that
 * record's own file URI.
 */
package com.dalnera.creation.fragment;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaCache;

import java.util.Collections;

final class AddPreviewItemRunnable implements Runnable {
    final PreviewSectionAdapter adapter;
    final PendingMediaCache mediaCache;

    AddPreviewItemRunnable(PreviewSectionAdapter previewSectionAdapter, PendingMediaCache pendingMediaCache) {
        this.adapter = previewSectionAdapter;
        this.mediaCache = pendingMediaCache;
    }

    @Override
    public final void run() {
        if (this.adapter.session.albumKey != null) {
            // Albums use the first item's file as the preview thumbnail
            this.adapter.previewItems.add(new PreviewItem(this.mediaCache.get(this.adapter.session.albumKey), PreviewSectionAdapter.toFileUri(this.mediaCache.get(Collections.unmodifiableList(this.adapter.session.mediaSessions).get(0).getKey()))));
            return;
        }
        // For a non-album session, one cache lookup supplies both the item and its thumbnail path.
        PendingMedia media = this.mediaCache.get(this.adapter.session.getMediaKey());
        this.adapter.previewItems.add(new PreviewItem(media, PreviewSectionAdapter.toFileUri(media)));
    }
}
