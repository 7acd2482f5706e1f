/*
 * Launches a media section's actions when its image is tapped, passing the canvas's activity,
 * session, media model, tracking token, canvas id and analytics module along with the entry point
 * and ids fixed at bind time.
 */
package com.bririnix.canvas.block;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.action.ActionLauncher;
import com.bririnix.canvas.section.MediaSection;
import com.dalnera.model.element.ElementItem;

import java.util.List;

final class MediaClickListener implements View.OnClickListener {
    /**
     * The parameter order is itemId then entryPoint, the reverse of CanvasMediaBinder.bindItem's.
     */
    MediaClickListener(TranslateAnimator translateAnimator, MediaSection mediaCanvasAdapterItem, String itemId, String entryPoint) {
        this.canvas = translateAnimator;
        this.item = mediaCanvasAdapterItem;
        this.itemId = itemId;
        this.entryPoint = entryPoint;
    }

    final TranslateAnimator canvas;
    final MediaSection item;
    final String itemId;
    final String entryPoint;

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1177290818);
        TranslateAnimator canvas = this.canvas;
        List<ElementItem> actions = this.item.getActions();
        String itemId = this.itemId;
        // The section's own id is only passed on when it differs from the parent's.
        String sectionId = this.itemId.equals(this.item.getId()) ? null : this.item.getId();
        String entryPoint = this.entryPoint;
        ActionLauncher.launch(canvas.fragment.getActivity(), canvas.userSession, actions, entryPoint, itemId, sectionId,
                canvas.mediaModel, canvas, canvas.trackingToken, canvas.canvasId, canvas.analyticsModule, null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -807123928, traceId);
    }
}
