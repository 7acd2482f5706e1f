/*
 * A send task that tells the server one story item was seen. doSend builds a signed POST to the
 * visual thread's item_seen path with the item id list as a parameter, attaches a
 * VisualItemSeenRequest holding this task, and hands the built request to the task scheduler. That
 * callback reports back through fail and finish, which forward to the base class's reportResult
 * and notifyDone.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.send.error.SendError;
import com.bririnix.direct.thread.json.VisualItemSeenResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSession;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MarkItemSeenRequest extends SendTask {
	public final SeenTaskStore store;
	public final SeenTask task;

	public MarkItemSeenRequest(UserSession userSession, SeenTaskStore store, SeenTask task) {
		super(userSession);
		this.store = store;
		this.task = task;
	}

	/** The retry flag logged when the request starts. */
	final boolean getStartParams() {
		return isRetrying();
	}

	/** The retry flag logged when the request fails. */
	final boolean getEndParams() {
		return canRetry();
	}

	/** Hands a failure to the queue's listener, which retries or drops the task. */
	final void fail(SendError error) {
		reportResult(error);
	}

	/** Tells the queue's listener that the task is done. */
	final void finish() {
		notifyDone();
	}

	@Override
	protected final void doSend() {
		UserSession userSession = this.userSession;
		SeenTask task = this.task;
		ApiRequest request = new ApiRequest(userSession);
		request.signed = true;
		request.method = HttpMethod.POST;
		request.responseHandler = new JsonResponseHandler(VisualItemSeenResponse.class);
		// The story id fills the %s in the path.
		request.setPath("direct_v2/visual_threads/%s/item_seen/", new Object[]{task.storyId});
		// Always a one-element list, so the loop writes no comma; an item id of 123 becomes
		// "[123]", with ids written unquoted.
		List<String> ids = Arrays.asList(task.itemId);
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		Iterator iterator = ids.iterator();
		for (boolean first = true; iterator.hasNext(); first = false) {
			String id = (String) iterator.next();
			if (!first) {
				builder.append(",");
			}
			builder.append(id);
		}
		builder.append("]");
		request.params.add("item_ids", builder.toString());
		ApiRequest apiRequest = request.build();
		// The callback goes on the built request, not on the builder.
		apiRequest.callback = new VisualItemSeenRequest(this, this.userSession);
		TaskScheduler.INSTANCE.schedule(apiRequest);
	}
}
