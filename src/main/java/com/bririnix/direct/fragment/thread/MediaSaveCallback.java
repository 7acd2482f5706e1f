/*
 * Reports the outcome of saving a message's photo or video to the device. Success hands the saved
 * file to the media scanner helper, shows a type-specific toast and logs a media-save analytics
 * event with saved set to true; failure shows a generic error toast and logs the same event with
 * saved false and, when an exception is given, its text as the reason.
 */
package com.bririnix.direct.fragment.thread;

import android.content.Context;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.media.MediaFileHelper;

import java.io.File;

public final class MediaSaveCallback extends TaskCallback
{
    final DirectMessage message;
    final Context context;
    final ThreadFragment fragment;

    public MediaSaveCallback(final ThreadFragment fragment, final Context context, final DirectMessage message)
    {
        this.fragment = fragment;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onFail(final Exception ex)
    {
        Toast.makeText(this.context, R.string.error, Toast.LENGTH_SHORT).show();
        final ThreadFragment fragment = this.fragment;
        final DirectMessage message = this.message;
        String reason;
        // A null exception is tolerated: the event then carries no reason field.
        if (ex != null)
        {
            reason = ex.toString();
        }
        else
        {
            reason = null;
        }
        final AnalyticsEvent event = DirectAnalytics.createMediaSaveEvent(fragment, message);
        event.addBoolean("saved", false);
        if (reason != null)
        {
            event.addString("reason", reason);
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
    }

    @Override
    public void onSuccess(final Object result)
    {
        // The task result must be the saved File; any other type fails this cast.
        final File file = (File) result;
        MediaFileHelper.scanMediaFile(this.context, file);
        // VIDEO gets the video-saved text, any other media type the photo-saved text.
        Toast.makeText(this.context, (this.message.getMediaType() == MediaType.VIDEO) ? R.string.video_saved : R.string.photo_saved, Toast.LENGTH_SHORT).show();
        final AnalyticsEvent event = DirectAnalytics.createMediaSaveEvent(this.fragment, this.message);
        event.addBoolean("saved", true);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
