package com.dalnera.ui.host;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether an overlay (a bottom sheet, for one) covers the main tabs, and the actions that wait
 * for it to go: they run in the order they were added when setOverlayShowing(false) is called.
 */
public final class TabHostState {

    public boolean overlayShowing;
    public final List<PendingAction> pendingActions = new ArrayList<>();

    public void setOverlayShowing(boolean showing) {
        this.overlayShowing = showing;
        if (!showing) {
            List<PendingAction> actions = new ArrayList<>(this.pendingActions);
            this.pendingActions.clear();
            for (PendingAction action : actions) {
                action.execute();
            }
        }
    }
}
