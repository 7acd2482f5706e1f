package com.bririnix.feed.carousel;

import android.content.DialogInterface;

/**
 * Acts on the option picked in a pending post's menu: retry, or the discard confirmation.
 */
public final class PostOptionsItemClickListener implements DialogInterface.OnClickListener {
    final PostOptionsMenu menu;

    public PostOptionsItemClickListener(PostOptionsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.menu.isRetry(which)) {
            this.menu.owner.setRetrying(true);
        } else {
            new DoomedMediaClickListener(this.menu.owner).onClick(this.menu.owner.view);
        }
    }
}
