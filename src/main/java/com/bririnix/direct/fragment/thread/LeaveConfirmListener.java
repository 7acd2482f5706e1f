/*
 * Runs when the user confirms leaving the conversation. It stops listening for leave events, logs
 * the action, queues a POST request that leaves the thread on a background executor, and refreshes
 * the header. The response goes to HideThreadCallback, which is given the session, the thread
 * store, the thread key, the shortcut manager and the application context.
 */
package com.bririnix.direct.fragment.thread;

import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.HideThreadCallback;
import com.bririnix.direct.inbox.ThreadLeftEvent;
import com.bririnix.direct.shortcuts.DirectShortcutManager;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

public final class LeaveConfirmListener implements DialogInterface.OnClickListener {
	final ThreadFragment fragment;
	
	public LeaveConfirmListener(ThreadFragment threadFragment) {
		this.fragment = threadFragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// After this, ThreadLeaveEventFilter no longer receives ThreadLeftEvent for this fragment,
		// including any raised by this leave.
		EventBus.instance.unregister(ThreadLeftEvent.class, this.fragment.leaveEventFilter);
		ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_thread_leave", this.fragment));
		UserSession userSession = this.fragment.userSession;
		Context context = this.fragment.getContext();
		DirectThreadKey directThreadKey = this.fragment.threadKey;
		DirectThreadStore threadStore = DirectThreadStore.getInstance(userSession);
		DirectShortcutManager shortcutManager = DirectShortcutManager.getInstance(userSession);
		// The application context is handed on rather than the fragment's, because the request
		// completes asynchronously and its callback may outlive the fragment.
		context = context.getApplicationContext();
		ApiRequest requestBuilder = new ApiRequest<>(userSession);
		requestBuilder.method = HttpMethod.POST;
		// The thread id fills the %s placeholder, giving a path such as
		// direct_v2/threads/123/leave/.
		requestBuilder = requestBuilder.setPath("direct_v2/threads/%s/leave/", new Object[]{directThreadKey.threadId});
		requestBuilder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
		ApiRequest apiRequest = requestBuilder.build();
		apiRequest.callback = new HideThreadCallback(userSession, threadStore, directThreadKey, shortcutManager, context);
		AnalyticsPoster.schedule(apiRequest, BackgroundExecutors.getDefault());
		ThreadFragment.refreshHeader(this.fragment);
	}
}
