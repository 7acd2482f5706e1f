/*
 * Handles taps on the suggested-recipients header's action text by asking the recipient fragment
 * to open group creation.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.recipientpicker.DirectPrivateStoryRecipientFragment;

final class HeaderActionClickListener implements View.OnClickListener {
    final RecipientHeaderAdapter adapter;

    HeaderActionClickListener(RecipientHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int traceTag = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 585130366);
        // The adapter stores whatever callback it is given, so this may be null; in that case a
        // tap does nothing.
        if (this.adapter.pickerCallback != null) {
            DirectPrivateStoryRecipientFragment.openCreateGroup(this.adapter.pickerCallback.fragment);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 475976844, traceTag);
    }
}
