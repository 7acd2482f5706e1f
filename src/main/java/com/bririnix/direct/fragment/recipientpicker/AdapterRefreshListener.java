/*
 * Refreshes the recipients list when the media preview bottom sheet closes: MediaPreviewOpener
 * registers it as a dismiss listener, and onDismiss reaches the fragment's recipientsAdapter
 * through that opener.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.bottomsheet.BottomSheetDismissListener;

final class AdapterRefreshListener implements BottomSheetDismissListener
{
    final MediaPreviewOpener holder;
    
    AdapterRefreshListener(final MediaPreviewOpener holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    public final void onDismiss() {
        // The adapter is looked up through the opener's fragment when the sheet is dismissed, not
        // stored here.
        final BaseAdapter recipientsAdapter = this.holder.fragment.recipientsAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -222303665);
        recipientsAdapter.notifyDataSetChanged();
    }
}
