/*
 * Opens the fragment's pending media in a viewer shown on a bottom sheet. It also arranges for the
 * recipients list to refresh when that sheet is dismissed.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.archive.entry.ArchiveManager;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;

public final class MediaPreviewOpener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    MediaPreviewOpener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    public final void showMediaPreview() {
        // pendingMedia must be set; a null value fails fast here, before any sheet is touched.
        if (this.fragment.pendingMedia == null) {
            throw new NullPointerException();
        }
        String mediaUrl;
        // Videos use the stitched video's file path; any other media type uses the image file
        // path.
        if (this.fragment.pendingMedia.mediaType == MediaType.VIDEO) {
            mediaUrl = this.fragment.pendingMedia.stitchedVideoInfo.filePath;
        }
        else {
            mediaUrl = this.fragment.pendingMedia.imageFilePath;
        }
        final BottomSheetNavigator overlayController = BottomSheetNavigator.from(this.fragment.getActivity());
        // The dismiss listener is added before show, so a dismissal of this sheet reaches
        // AdapterRefreshListener.
        overlayController.dismissListeners.add(new AdapterRefreshListener(this));
        overlayController.show(ArchiveManager.instance.getController().createMediaViewer(this.fragment.userSession.userId, mediaUrl, this.fragment.pendingMedia.mediaType == MediaType.VIDEO, this.fragment.pendingMedia.originalWidth, this.fragment.pendingMedia.originalHeight, true));
    }
}
