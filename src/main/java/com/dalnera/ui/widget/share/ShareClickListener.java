/*
 * Handles a tap on a share row's button: it reads the ShareTarget stored in the tapped view's tag,
 * logs a share-button-click analytics event named after that target, and passes the target to the
 * owning ShareTableView's toggle listener.
 */
package com.dalnera.ui.widget.share;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.share.target.ShareTarget;

final class ShareClickListener implements View.OnClickListener {
    final ShareTableView owner;

    ShareClickListener(ShareTableView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(a.b, 1, -636104183);
        // With no toggle listener set, the tap only produces the two logger calls, which are
        // paired by the token the first one returns.
        if (this.owner.toggleListener != null) {
            ShareTarget shareTarget = (ShareTarget) v.getTag();
            ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvents.ShareButtonClick.createEvent().putString("name", shareTarget.getAnalyticsName(this.owner.getContext(), this.owner.session.user)));
            this.owner.toggleListener.onSharingToggled(shareTarget);
        }
        Logger.a(a.b, 2, -684165014, traceToken);
    }
}
