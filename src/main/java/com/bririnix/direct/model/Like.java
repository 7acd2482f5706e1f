/*
 * Identifies a like by its sender id alone: two likes are equal, and hash alike, when their
 * senderId strings match.
 */
package com.bririnix.direct.model;

public final class Like {

	String senderId;

	@Override
	public final boolean equals(final Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Like)) {
			return false;
		} else {
			Like other = (Like) o;
			return senderId.equals(other.senderId);
		}
	}

	@Override
	public final int hashCode() {
		return senderId.hashCode();
	}

	Like() {
	}

}
