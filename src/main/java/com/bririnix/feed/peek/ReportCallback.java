package com.bririnix.feed.peek;

import android.content.DialogInterface;

import com.dalnera.util.report.ReportSheet;

/**
 * The peek's options menu (PeekController.access$2500): its one entry reports the peeked media,
 * opening the report sheet with its reasons.
 */
final class ReportCallback implements DialogInterface.OnClickListener {
    final PeekGestureListener listener;

    ReportCallback(PeekGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PeekController controller = this.listener.card;
        new ReportSheet(controller.fragment.getActivity(), controller.analyticsModule, controller.media,
                controller.media.id, null, controller.userSession, null, null, null).show();
    }
}
