/*
 * Base for a send that waits before it runs. schedule sets state 1 and records the start time. run
 * sends only while state is still 1, then sets state 2 and refreshes the recipient picker's
 * targets. cancel resets state to 0, so a later run does nothing. Subclasses supply doSend.
 */
package com.bririnix.direct.send.task;

import android.os.Handler;
import android.os.SystemClock;

import com.bririnix.direct.fragment.recipientpicker.DirectPrivateStoryRecipientFragment;
import com.bririnix.direct.fragment.recipientpicker.ViewHolderRef;

public abstract class DelayedSendTask implements Runnable
{
	private final Handler handler;
	// 0: not scheduled, 1: scheduled, 2: sent
	int state;
	private long startTime;
	private final TargetKey key;
	private final ViewHolderRef picker;

	public DelayedSendTask(TargetKey key, Handler handler, ViewHolderRef picker, int initialState)
	{
		// -1 means no start time, which getState reports as an elapsed time of -1.
		startTime = -1L;
		state = 0;
		this.key = key;
		this.handler = handler;
		this.picker = picker;
		// The caller's initial state replaces the 0 set above.
		state = initialState;
	}

	public final void cancel()
	{
		startTime = -1L;
		state = 0;
	}

	public final SendState getState()
	{
		// Elapsed is milliseconds since schedule; scheduled at 10000 and read at 12500 gives 2500.
		return new SendState(state, startTime == -1L ? -1L : SystemClock.elapsedRealtime() - startTime);
	}

	@Override
	public void run()
	{
		// Only a task that is still scheduled gets sent
		if (state == 1)
		{
			doSend();
			// Set only after doSend returns, so if doSend throws the task stays scheduled.
			state = 2;
			DirectPrivateStoryRecipientFragment.updateTargets(picker.fragment, null, null);	
		}

	}
	protected abstract void doSend();
	
	public final void schedule()
	{
		state = 1;
		startTime = SystemClock.elapsedRealtime();
		com.facebook.tools.dextr.runtime.a.e.b(handler, this, 3600L, 419030147);
	}
}
