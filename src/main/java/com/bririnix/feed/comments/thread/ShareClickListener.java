/*
 * Opens the direct-share bottom sheet for the thread's media. If no BottomSheetNavigator is found
 * for the context, it reports an error and stops. Otherwise it logs the share and reshare taps,
 * reports sponsored media to the event tracker, and shows a MEDIA_SHARE request built for the
 * current user.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.tracking.EventTracker;
import com.dalnera.common.tracking.TrackerKey;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;

final class ShareClickListener
    implements android.view.View.OnClickListener
{

    final CommentThreadFragment fragment;

    ShareClickListener(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -201845770);
        BottomSheetNavigator sheetnavigator = BottomSheetNavigator.from(fragment.getContext());
        if (sheetnavigator == null)
        {
            // A missing navigator is reported instead of crashing, and the tap is then ignored.
            ErrorLogger.report("CommentThreadFragmentWithReplies", "Didn't find any BottomSheetNavigator where one was expected.");
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2105536050, traceId);
            return;
        }
        CommentThreadFragment commentthreadfragment = fragment;
        FeedAnalytics.logShareTap("share_button", fragment.media, commentthreadfragment, 0);
        DirectAnalytics.logReshareTap(commentthreadfragment, fragment.media, fragment.moduleInfo);
        // sponsored media also reports the share to the tracker
        if (fragment.media.sponsoredInfo != null)
        {
            // The tracker receives the hashCode of the media id string as the key for this
            // sponsored share action.
            EventTracker.getInstance().onAction(TrackerKey.SPONSORED, fragment.media.id.hashCode(), "share");
        }
        sheetnavigator.show(DirectManager.instance.getInboxController().buildShareRequest(fragment.media, DirectItemType.MEDIA_SHARE, 0, commentthreadfragment, fragment.userSession.userId));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1662253043, traceId);
    }
}
