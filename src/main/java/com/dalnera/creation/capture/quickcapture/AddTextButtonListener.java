package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.text.TextStyle;
import com.dalnera.ui.widget.interactive.DrawableParams;
import com.dalnera.ui.widget.interactive.DrawableParamsBuilder;

/**
 * The post-capture text button: a text in the classic style is laid, centred, on the sticker
 * layer (the one the media carries, unless it has one already), and the layer becomes the edit
 * target.
 */
final class AddTextButtonListener implements DragCallbacks {
    final QuickCaptureController3 controller;

    AddTextButtonListener(QuickCaptureController3 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onClick(View view) {
        StickerEventBus bus = this.controller.stickerEventBus;
        if (bus.textDrawable == null) {
            TextDrawable textDrawable = bus.createTextDrawable(bus.context, TextStyle.CLASSIC);
            textDrawable.setVisible(true, false);
            bus.textDrawable = textDrawable;
            DrawableParamsBuilder paramsBuilder = new DrawableParamsBuilder();
            paramsBuilder.maxScale = TextStyle.CLASSIC.config.maxScale;
            bus.drawableContainer.addDrawable(textDrawable, new DrawableParams(paramsBuilder));
            bus.positionText(textDrawable);
        }
        bus.post(StickerEvent.COMPOSE_STARTED);
        bus.setState(StickerEvent.VISIBLE);
        return true;
    }
}
