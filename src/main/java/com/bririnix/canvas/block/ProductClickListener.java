/*
 * Launches a text section's actions on tap, always with the entry point "product", the section's
 * own id and no separate section id.
 */
package com.bririnix.canvas.block;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.action.ActionLauncher;
import com.bririnix.canvas.section.TextSection;
import com.dalnera.model.element.ElementItem;

import java.util.List;

public final class ProductClickListener implements View.OnClickListener {
    public ProductClickListener(TranslateAnimator translateAnimator, TextSection textSection) {
        this.canvas = translateAnimator;
        this.item = textSection;
    }

    final TranslateAnimator canvas;
    final TextSection item;

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1625027928);
        TranslateAnimator canvas = this.canvas;
        List<ElementItem> actions = this.item.getActions();
        // Unlike MediaClickListener, the item's own id is passed as the parent id, and the section
        // id argument is always null.
        String itemId = this.item.getId();
        ActionLauncher.launch(canvas.fragment.getActivity(), canvas.userSession, actions, "product", itemId, null,
                canvas.mediaModel, canvas, canvas.trackingToken, canvas.canvasId, canvas.analyticsModule, null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -981804592, traceId);
    }
}
