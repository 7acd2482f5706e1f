/*
 * On click, calls ShowCaptionEvent.show for the single user of a Direct thread, taking context,
 * session and analytics from the DirectItemContext and passing the extra analytics module through.
 */
package com.bririnix.direct.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.Collections;

public final class DirectShareClickListener implements View.OnClickListener {
    final DirectItemContext viewContext;
    final DirectThread item;
    final AnalyticsSession analyticsModule;

    public DirectShareClickListener(DirectItemContext viewContext, DirectThread item, AnalyticsSession analyticsModule) {
        this.viewContext = viewContext;
        this.item = item;
        this.analyticsModule = analyticsModule;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1070409412);
        // The recipient list is an immutable one-element list holding the thread user's id; the
        // constants 1 and 3 are passed through unchanged.
        ShowCaptionEvent.show(this.viewContext.context, this.viewContext.session, Collections.singletonList(this.item.getUser().id), this.viewContext.analytics, 1, 3, this.analyticsModule);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1789233895, traceId);
    }
}
