/*
 * Editor state saved for one media item: stickers, drawing, and the branded-content tag with its
 * web link. It is captured in onItemSelected and put back in showPreview.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import com.dalnera.creation.capture.quickcapture.BrandedContentWebLink;

public final class PreviewSnapshot {
    public final InteractiveState interactiveState;
    public final DrawingHolder drawingHolder;
    public final BrandedContentWebLink brandedContent;

    public PreviewSnapshot(InteractiveState interactiveState, DrawingHolder drawingHolder, BrandedContentWebLink brandedContent) {
        this.interactiveState = interactiveState;
        this.drawingHolder = drawingHolder;
        this.brandedContent = brandedContent;
    }
}
