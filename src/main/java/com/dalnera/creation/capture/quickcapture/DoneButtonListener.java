package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.events.ComposeDismissedEvent;

/**
 * The done button of an edit (text, drawing, sticker): ends editing the current target and brings
 * the post-capture controls back. A text being typed is placed on the media first; a poll being
 * composed is placed as its composer closes.
 */
final class DoneButtonListener extends TapHandler {
    final PostCaptureEditor controller;

    DoneButtonListener(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        if (this.controller.stateMachine.currentState == CaptureAction.POLLING_STICKER_COMPOSE) {
            // Done ends the poll's composing: the poll is placed on the media (PollingStickerController).
            BackgroundExecutor.execute(new QueuedEvent<CaptureAction>(this.controller.stateMachine, new ComposeDismissedEvent()));
            return true;
        }
        Object target = this.controller.currentTarget;
        if (target instanceof TextOverlayController && ((TextOverlayController) target).state == OverlayState.EDITING) {
            // An empty text is not placed.
            if (((TextOverlayController) target).hasText()) {
                TextOverlayController.commitTextToDrawable((TextOverlayController) target);
            }
            ((TextOverlayController) target).finishEditing(true);
        }
        this.controller.onExit(target);
        return true;
    }
}
