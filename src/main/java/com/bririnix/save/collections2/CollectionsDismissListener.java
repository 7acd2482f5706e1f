/*
 * Bottom-sheet dismiss listener added by CollectionSaveController.showCollectionsSheet. On dismiss
 * it posts the sheet-dismissed event that pairs with the shown event posted when the sheet opens.
 */
package com.bririnix.save.collections2;

import com.bririnix.explore.events.ExploreToggleEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.ui.bottomsheet.BottomSheetDismissListener;

final class CollectionsDismissListener implements BottomSheetDismissListener
{
    final CollectionSaveController owner;
    
    CollectionsDismissListener(final CollectionSaveController controller) {
        super();
        this.owner = controller;
    }
    
    @Override
    public final void onDismiss() {
        EventBus.instance.post(ExploreToggleEvent.sheetDismissed());
    }
}
