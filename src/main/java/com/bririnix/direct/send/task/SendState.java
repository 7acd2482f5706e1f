/*
 * Snapshot of a task's status and the milliseconds since it was scheduled, plus three fixed
 * instances.
 */
package com.bririnix.direct.send.task;

public final class SendState
{
	public final int status;
	public final long elapsed;
	
	SendState(int status, long elapsed)
	{
		this.status = status;
		this.elapsed = elapsed;
	}
	
	/**
	 * These constants use their own codes; getState reports a task's raw state, where sent is 2.
	 */
	public static final SendState idle = new SendState(-1, -1L);
	public static final SendState ready = new SendState(0, -1L);
	public static final SendState sent = new SendState(1, 0L);
}
