/*
 * Opens the user picker for choosing a branded-content partner, passing the name of the fragment's
 * current tag when one is set. The picker reports back through the listener given at construction.
 * In this package that can be a BrandedContentTagListener, which writes the choice into the
 * fragment.
 */
package com.bririnix.reels.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.people.picker.UserPickerListener;
import com.bririnix.tagging.picker.TaggingNavigator;

final class BrandedContentTagClickListener implements View.OnClickListener {
    final ReelMoreOptionsFragment fragment;
    final UserPickerListener listener;
    
    BrandedContentTagClickListener(ReelMoreOptionsFragment reelSettingsFragment, UserPickerListener listener) {
        this.fragment = reelSettingsFragment;
        this.listener = listener;
    }
    
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1658493314);
        String tagName;
        // With no tag yet there is no name to pass, so null goes to the picker instead.
        if (this.fragment.brandedContentTag == null) {
            tagName = null;
        } else {
            tagName = this.fragment.brandedContentTag.name;
        }
        TaggingNavigator.showUserPicker(this.fragment.getFragmentManager(), this.fragment.userSession.userId,
                this.listener, true, tagName);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2071941316, traceId);
    }
}
