/*
 * Click handler for the static action bar's touch target: it scrolls the owner's fragment back to
 * the top.
 */
package com.bririnix.feed.ui.pill;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.ScrollableToTop;

final class PillClickListener implements View.OnClickListener {
    final StaticActionBarController owner;

    PillClickListener(StaticActionBarController staticActionBarController) {
        this.owner = staticActionBarController;
    }

    @Override
    public final void onClick(View view) {
        // The two Logger calls open and close a trace around the click; the second call takes the
        // id returned by the first.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1009744035);
        // A fragment that does not implement ScrollableToTop ignores the click.
        if (this.owner.fragment instanceof ScrollableToTop) {
            ((ScrollableToTop) this.owner.fragment).scrollToTop();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1813118092, traceId);
    }
}
