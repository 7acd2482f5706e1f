/*
 * When a panel completes, shows the broadcaster's ssi button if the owner's controller has ssi
 * enabled, and builds the button's drag-and-tap handling only the first time. The tap handler
 * keeps the owner's extras map as it is at that first setup.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;
import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.android.R;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.ui.panel.PanelCallback;

import java.util.HashMap;

public final class BroadcasterButtonHandler implements PanelCallback {
    final BroadcastView owner;

    public BroadcasterButtonHandler(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }

    @Override
    public final void onComplete() {
        BroadcasterCommentsController controller = this.owner.controller;
        HashMap<String, String> extras = this.owner.extras;
        if (controller.ssiEnabled) {
            // The button is set up once, on first show
            if (controller.ssiButton == null) {
                controller.ssiButton = controller.rootView.findViewById(R.id.ssi_broadcaster_button);
                DragStateBuilder builder = new DragStateBuilder(controller.ssiButton);
                builder.listener = new SsiButtonTapHandler(controller, extras);
                builder.build();
                // Runs only on first setup, so e.b receives the controller's handler, a new
                // timeout runnable and the value 2000 once per button.
                e.b(controller.handler, new SsiButtonTimeoutRunnable(controller), 2000L, 2013706165);
            }
            controller.ssiButton.setVisibility(View.VISIBLE);
        }
    }
}
