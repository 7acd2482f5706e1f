package com.dalnera.creation.capture.quickcapture;

import android.text.format.DateFormat;

import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.text.TextStyle;
import com.dalnera.ui.widget.interactive.DrawableParams;
import com.dalnera.ui.widget.interactive.DrawableParamsBuilder;

import java.util.Date;

/**
 * Puts the date that gallery media was taken on it, as a sticker of the sticker layer, unless the
 * layer was hidden meanwhile.
 */
final class TimestampStickerRunnable implements Runnable {
    /** The catalog id of the date sticker. */
    static final String STICKER_ID = "timestamp";

    final StickerEventBus bus;

    TimestampStickerRunnable(StickerEventBus bus) {
        this.bus = bus;
    }

    @Override
    public final void run() {
        if (this.bus.timestampRunnable != this) {
            return;
        }
        this.bus.timestampRunnable = null;
        TextDrawable drawable = this.bus.createTextDrawable(this.bus.context, TextStyle.CLASSIC);
        drawable.setText(DateFormat.getMediumDateFormat(this.bus.context).format(new Date(this.bus.mediaTimestamp)));
        DrawableParamsBuilder builder = new DrawableParamsBuilder();
        builder.isSticker = true;
        builder.tag = "TextOverlayController";
        int id = this.bus.addSticker(STICKER_ID, drawable, new DrawableParams(builder));
        this.bus.drawableContainer.moveDrawable(id, drawable.getIntrinsicWidth(),
                this.bus.drawableContainer.getWidth() / 2.0f, this.bus.drawableContainer.getHeight() * 0.75f);
    }
}
