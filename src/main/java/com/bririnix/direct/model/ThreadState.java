package com.bririnix.direct.model;

/**
 * State of the current user in a thread.
 */
public final class ThreadState {

	/**
	 * Version of thread state format.
	 */
	public int version;

	/**
	 * Id of the most recent item in the thread.
	 */
	public long lastItemId = -1;

	/**
	 * Timestamp of the most recently seen item in the thread.
	 */
	public long lastSeenTimestamp;

	/**
	 * Number of unseen items.
	 */
	public int unseenCount;

	/**
	 * Thread id of this thread.
	 */
	public String threadId;

	/**
	 * Whether the thread is muted.
	 */
	public boolean muted;

	/**
	 * Number of pending message requests.
	 */
	public int pendingCount;
	/**
	 * Sequence the inbox was seen up to.
	 */
	public long seenCursor;
	/**
	 * Cursor to the inbox's older threads, and whether there are any.
	 */
	public String oldestCursor;
	public boolean hasOlder;
	/**
	 * Latest sync sequence applied.
	 */
	public long latestSequence;

	/**
	 * Leaves version at 0 and lastItemId at -1.
	 */
	ThreadState() {
	}

	/**
	 * The byte argument is ignored; this only marks the state as format version 1.
	 */
	public ThreadState(final byte b) {
		version = 1;
	}

	/**
	 * Copies all fields. A new field must be added here too, or copies silently reset it to its
	 * default.
	 */
	public ThreadState(final ThreadState threadState) {
		version = threadState.version;
		lastItemId = threadState.lastItemId;
		lastSeenTimestamp = threadState.lastSeenTimestamp;
		unseenCount = threadState.unseenCount;
		threadId = threadState.threadId;
		muted = threadState.muted;
		pendingCount = threadState.pendingCount;
		seenCursor = threadState.seenCursor;
		oldestCursor = threadState.oldestCursor;
		hasOlder = threadState.hasOlder;
		latestSequence = threadState.latestSequence;
	}
}
