/*
 * Opens a list dialog of post options for the owner's pending media, cancelable by back or an
 * outside touch. A new PostOptionsMenu supplies the item labels, and a
 * PostOptionsItemClickListener built over that same menu handles the selection.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.dialog.DialogBuilder;

public final class PostOptionsClickListener implements View.OnClickListener {
    final PendingMediaHolder owner;

    public PostOptionsClickListener(PendingMediaHolder pendingMediaHolder) {
        this.owner = pendingMediaHolder;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1805122791);
        PostOptionsMenu menu = new PostOptionsMenu(this.owner);
        DialogBuilder builder = new DialogBuilder(menu.owner.view.getContext()).setItems(menu.getOptions(), new PostOptionsItemClickListener(menu));
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.create().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1334563126, traceId);
    }
}
