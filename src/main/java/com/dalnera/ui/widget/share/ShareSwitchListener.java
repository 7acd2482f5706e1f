package com.dalnera.ui.widget.share;

import com.dalnera.share.target.ShareTarget;
import com.dalnera.ui.widget.switchbutton.OnToggleListener;

/**
 * A share row's switch: toggling it toggles sharing to the row's target, like a tap on the row's
 * button. Without a table listener nothing is shared and the switch stays as it is.
 */
final class ShareSwitchListener implements OnToggleListener {
    final ShareTableView owner;
    final ShareTableButton button;

    ShareSwitchListener(ShareTableView owner, ShareTableButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final boolean onToggle(boolean checked) {
        if (this.owner.toggleListener == null) {
            return false;
        }
        this.owner.toggleListener.onSharingToggled((ShareTarget) this.button.getTag());
        return true;
    }
}
