package com.bririnix.direct.model;

/**
 * Activity status of a sender.
 */
public final class ActivityStatus {

	/**
	 * id of user sending activity status.
	 */
	public String senderId;

	/**
	 * Current activity of senderId.
	 */
	public int status;

	/**
	 * Leaves senderId null; parsing must then fill it in.
	 */
	ActivityStatus() {
	}

	/**
	 * Starts with status 0.
	 */
	public ActivityStatus(final String senderId) {
		this.senderId = senderId;
		status = 0;
	}

}
