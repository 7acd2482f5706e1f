/*
 * Click handler that opens the media preview through the picker's actions, wrapped in a profiling
 * trace.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.recipientpicker.MediaPreviewOpener;

final class PickerActionClickListener implements View.OnClickListener {
    final MediaPreviewOpener pickerActions;

    PickerActionClickListener(MediaPreviewOpener mediaPreviewOpener) {
        this.pickerActions = mediaPreviewOpener;
    }

    @Override
    public final void onClick(View view) {
        // The start call returns an id that the end call receives, pairing both trace points
        // around showMediaPreview.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1941503374);
        this.pickerActions.showMediaPreview();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -808457842, traceId);
    }
}
