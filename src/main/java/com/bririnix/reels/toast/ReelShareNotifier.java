/*
 * Reports a finished direct share of a story as a short toast. isShareable accepts only requests
 * whose content type is "reel" or "live_replay_reel". shareToRecipients builds the confirmation
 * text and passes a ToastRunnable carrying it, together with a handler on the main looper, to e.a.
 */
package com.bririnix.reels.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectShareHandler;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.Collections;
import java.util.List;

public final class ReelShareNotifier implements DirectShareHandler {

    final Context appContext;

    private final Handler mainHandler;


    public ReelShareNotifier(Context context) {
        // The handler is bound to the main looper, so anything run through it executes on the UI
        // thread whichever thread called shareToRecipients.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Holding the application context keeps the notifier from pinning an activity;
        // ToastRunnable reads this field when it shows the toast.
        this.appContext = context.getApplicationContext();
    }


    @Override
    public final void shareToRecipients(UserSession userSession, List<String> list, DirectShareRequest share) {
        List recipients = Collections.unmodifiableList(share.targets);
        // A reaction selects the reaction confirmation string and anything else the message one;
        // both are formatted with the title built from the request's targets.
        final String shareToastMessage = appContext.getString(share.isReaction ? R.string.reel_reaction_composer_sent_confirmation : R.string.reel_message_composer_sent_confirmation, DirectTitleUtil.getShareTargetsTitle(recipients));
        e.a(mainHandler, new ToastRunnable(this, shareToastMessage), -1446430799);
    }

    @Override
    public final boolean isShareable(DirectShareRequest share) {
        String contentType = share.contentType;
        // A null content type returns false instead of throwing.
        return contentType != null && (contentType.equals("reel") || contentType.equals("live_replay_reel"));
    }
}
