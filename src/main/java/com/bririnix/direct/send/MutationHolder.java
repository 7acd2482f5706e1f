/*
 * Holds one DirectSendQueue for ReplaySeenRunnable to read.
 */
package com.bririnix.direct.send;

public final class MutationHolder {
	public final DirectSendQueue mutation;

	public MutationHolder(DirectSendQueue mutation) {
		this.mutation = mutation;
	}
}
