/*
 * Keeps one delayed send task per target key and requires the UI thread for every call that
 * asserts it. startStory cancels any earlier task for the same story type, stores the new one and
 * schedules it. The cancel methods only reset a task's state and leave it in the map. runAll runs
 * every stored task at once, so only scheduled ones send. The queries report whether any task is
 * scheduled or sent, and a story type's state.
 */
package com.bririnix.direct.send.task;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.direct.fragment.recipientpicker.ViewHolderRef;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.common.threading.ThreadChecks;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SendTaskManager
{
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final String namespace;
	public final ViewHolderRef recipientPicker;
	/**
	 * Insertion order sets runAll's order, and putting a task under an existing key keeps that
	 * key's first position.
	 */
	public final Map<TargetKey, DelayedSendTask> tasks = new LinkedHashMap<>();
	public final UserSession session;

	public SendTaskManager(String namespace, UserSession session, ViewHolderRef picker)
	{
		this.namespace = namespace;
		this.session = session;
		recipientPicker = picker;
	}

	public final void cancelStory(ReelShareType type)
	{
		ThreadChecks.assertOnUiThread();
		// A fresh key finds the stored task because TargetKey compares namespace and value.
		DelayedSendTask task = tasks.get(new TargetKey<>("story", type));
		if (task != null)
		{
			task.cancel();
			type.name();
		}
	}

	public final void startStory(ReelShareType type)
	{
		ThreadChecks.assertOnUiThread();
		TargetKey key = new TargetKey<>("story", type);
		// Cancelling first means that if the old task's delayed run still fires, it sees state 0
		// and sends nothing.
		cancelStory(type);
		DelayedSendTask storyTask = new StorySendTask(key, namespace, type, mainHandler, session, recipientPicker, 0);
		tasks.put(key, storyTask);
		storyTask.schedule();
	}

	public final void cancelForTarget(DirectShareTarget target)
	{
		ThreadChecks.assertOnUiThread();
		// keyFor throws for a multi-recipient target with no thread key.
		DelayedSendTask task = tasks.get(TargetKeyFactory.keyFor(target));
		if (task != null)
			task.cancel();
	}

	public final void runAll()
	{
		ThreadChecks.assertOnUiThread();
		Iterator<DelayedSendTask> iterator = tasks.values().iterator();
		while (true)
		{
			if (!iterator.hasNext())
				return;
			// Tasks in state 0 or 2 are left unchanged by run.
			iterator.next().run();
		}
	}

	// A task is active while it is scheduled or already sent
	public static boolean isActive(DelayedSendTask task)
	{
		int state = task.state;
		return state == 2 || state == 1;
	}

	public final boolean hasActive()
	{
		ThreadChecks.assertOnUiThread();
		int i = 0;
		for (DelayedSendTask task : tasks.values())
		{
			if (isActive(task))
				i++;
		}
		// True when at least one task is scheduled or sent.
		return i > 0;
	}

	public final SendState stateOf(ReelShareType type)
	{
		ThreadChecks.assertOnUiThread();
		DelayedSendTask task = tasks.get(new TargetKey<>("story", type));
		SendState state;
		// A story type with no stored task reports the idle constant.
		if (task == null)
			state = SendState.idle;
		else
			state = task.getState();
		return state;
	}
}
