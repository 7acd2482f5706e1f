/*
 * Click handler for the composer text field. It makes the field focusable and focuses it, records
 * the bound item as the active one on the feed callbacks, and registers the holder's event
 * receiver for caption events on the shared event bus.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.util.DisplayUtil;

final class ComposerFocusClickListener implements View.OnClickListener {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerFocusClickListener(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 268510763);
        // Both focusable flags are set before requesting focus, because requestFocus does not give
        // focus to a view that cannot take it.
        this.holder.editText.setFocusable(true);
        this.holder.editText.setFocusableInTouchMode(true);
        this.holder.editText.requestFocus();
        if (controller.feedCallbacks != null && holder.item != null) {
            controller.feedCallbacks.activeItemId = holder.item.id;
        }
        if (this.holder.hasFocus) {
            // The keyboard is shown here only when the holder already counts as expanded;
            // otherwise the expand animation's end hook shows it.
            DisplayUtil.showKeyboard((View) this.holder.editText);
        }
        EventBus.instance.register(CaptionMoreEvent.class, holder.eventListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 580456828, traceId);
    }
}
