/*
 * Posts a direct-message notification only when an async lookup does not already list the current
 * user. onSuccess treats the result as a Map. A null map, or one without the session's userId as a
 * key, leads to DirectNotificationManager.postNotification. That call uses the thread, user, text,
 * image, video and group flags and fallback text captured at construction.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.notifications.DirectNotificationManager;
import java.util.Map;

final class ConditionalResendCallback extends com.dalnera.common.callback.AsyncCallback
{

	final com.dalnera.service.session.UserSession session;
	final String threadId;
	final String userId;
	final String title;
	final String subtitle;
	final String imageUrl;
	final boolean isVideo;
	final boolean isGroup;
	final String fallbackText;

    ConditionalResendCallback(com.dalnera.service.session.UserSession userSession, String thread, String user, String titleText, String subtitleText, String image, boolean video, boolean group, 
    		String fallback)
    {
        super();
        session = userSession;
        threadId = thread;
        userId = user;
        title = titleText;
        subtitle = subtitleText;
        imageUrl = image;
        isVideo = video;
        isGroup = group;
        fallbackText = fallback;
    }

    @Override
    public final void onSuccess(Object result)
    {
        // This is only a cast; a result that is not a Map throws ClassCastException here.
        result = (Map)result;
        if(result == null || !((Map) (result)).containsKey(session.userId))
            DirectNotificationManager.postNotification(session, threadId, userId, title, subtitle, imageUrl, isVideo, isGroup, fallbackText);
    }
}
