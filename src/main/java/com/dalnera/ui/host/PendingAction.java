package com.dalnera.ui.host;

/** Work held back while an overlay covers the tabs, run once it is gone. */
public interface PendingAction {
    void execute();
}
