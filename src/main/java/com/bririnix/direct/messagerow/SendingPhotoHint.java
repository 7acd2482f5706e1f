/*
 * Shows a toast saying a photo is still sending, placed using the fragment's input view. Returns
 * false without acting on the message.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.util.Toasts;

final class SendingPhotoHint implements MessageAction {
    final Context context;
    final DirectThreadFragment owner;

    SendingPhotoHint(DirectThreadFragment directThreadFragment, Context context) {
        this.owner = directThreadFragment;
        this.context = context;
    }

    @Override
    public final boolean handle(ThreadMessageItem item) {
        int[] rawLocation = new int[2];
        // rawLocation[1] receives the input view's top on screen. The toast offset is the screen
        // height minus that top minus the view's height, e.g. 2000 - 1800 - 120 = 80.
        this.owner.inputView.getLocationOnScreen(rawLocation);
        // Show the toast just above the input view
        Toasts.showToastAt(this.context, this.context.getString(R.string.direct_visual_media_sending_photo), 0, (DisplayUtil.getScreenHeight(this.owner.rootView.getContext()) - rawLocation[1]) - this.owner.inputView.getHeight());
        return false;
    }
}
