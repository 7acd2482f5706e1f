package com.bririnix.direct.inbox;

import com.bririnix.direct.notifications.DirectNotificationManager;
import java.util.Map;

/**
 * Posts the notification unless the result map contains this session's user id. A null result also
 * posts.
 */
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

    ConditionalResendCallback(com.dalnera.service.session.UserSession userSession, String s, String s1, String s2, String s3, String s4, boolean flag, boolean flag1, 
    		String s5)
    {
        super();
        session = userSession;
        threadId = s;
        userId = s1;
        title = s2;
        subtitle = s3;
        imageUrl = s4;
        isVideo = flag;
        isGroup = flag1;
        fallbackText = s5;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // The result must be a Map or null; any other type throws ClassCastException.
        obj = (Map)obj;
        if(obj == null || !((Map) (obj)).containsKey(session.userId))
            DirectNotificationManager.postNotification(session, threadId, userId, title, subtitle, imageUrl, isVideo, isGroup, fallbackText);
    }
}
