/*
 * Callback that receives an action item together with the mode state of its row.
 */
package com.bririnix.feed.simpleaction;

import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.ui.visibility.ModeState;

public interface ActionListener {
    void onAction(ActionItem action, ModeState bucket);
}
