/*
 * Collapses the comments controller when run, but only if the controller still reports being at
 * the top at that moment; otherwise it does nothing.
 */
package com.bririnix.video.live.ui.comments;

final class AutoHideRunnable implements Runnable {
    AutoHideRunnable(AbstractCommentsController abstractcommentscontroller) {
        controller = abstractcommentscontroller;
    }

    @Override
    public final void run() {
        if(AbstractCommentsController.isAtTop(controller)) {
            controller.collapse();
            return;
        } else {
            return;
        }
    }

    final AbstractCommentsController controller;
}
