/*
 * Moves the view of every pending render surface into the group's container, then empties the
 * pending list so a later run adds nothing twice.
 */
package com.bririnix.igrtc.webrtc;

import android.view.View;

import com.bririnix.video.live.ui.comments.LinearContainer;

public final class RendererAttachTask implements Runnable {

    final RendererGroup manager;


    public RendererAttachTask(RendererGroup manager) {
        this.manager = manager;
    }


    @Override
    public final void run() {
        for (RenderSurface target : this.manager.renderers) {
            if (this.manager.mirror) {
                LinearContainer container = this.manager.container;
                View child = target.asView();
                // Inserting at index 0 reverses the order: pending [A, B] is laid out as B then A.
                container.layout.addView(LinearContainer.addWeighted(container, child), 0);
            } else {
                this.manager.container.addChild(target.asView());
            }
        }

        this.manager.renderers.clear();
    }
}
