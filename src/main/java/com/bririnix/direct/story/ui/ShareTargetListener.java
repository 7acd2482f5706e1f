/*
 * Callbacks from share-target rows: every bind, selection toggles that return the new state, and
 * the start and finish of one-tap sends.
 */
package com.bririnix.direct.story.ui;

import com.dalnera.model.direct.DirectShareTarget;

public interface ShareTargetListener {
    void onBound(DirectShareTarget target, int position);

    boolean toggleSelected(DirectShareTarget target, int position, int sortIndex);

    void onSendStarted(DirectShareTarget target, int position, int sortIndex);

    void onSendFinished(DirectShareTarget target, int position, int sortIndex);
}
