package com.dalnera.ui.widget.share;

import com.dalnera.share.target.ShareTarget;

/** Told when the user turns sharing to a target (a network) on or off in the share table. */
public interface OnSharingToggleListener {
    void onSharingToggled(ShareTarget target);
}
