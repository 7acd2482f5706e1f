/*
 * Contract for the host of a recipient picker, on top of list and scroll delegation. It reports
 * the current audience and whether selection is allowed. It also receives notices when a target is
 * clicked, selected, toggled or moved, or when the selection limit is reached.
 */
package com.bririnix.direct.story.ui;

import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.ui.list.ListDelegate;
import com.dalnera.ui.list.ListScrollDelegate;

public interface RecipientPickerListener extends ListDelegate, ListScrollDelegate {
    ReelShareType getAudience();

    void showLimitReached();

    void onTargetClick(DirectShareTarget target, int position);

    void onTargetMoved(DirectShareTarget target, int position, int section);

    void onTargetSelected(DirectShareTarget target, int position, int section);

    void onTargetToggled(DirectShareTarget target, int position, int section, boolean selected);

    boolean isSelectionEnabled();
}
