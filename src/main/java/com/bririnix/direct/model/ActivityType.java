/*
 * Maps the wire strings mention, reaction and reply to enum constants.
 */
package com.bririnix.direct.model;

/**
 * Type of a direct mention.
 */
public enum ActivityType {
	MENTION("mention"), REACTION("reaction"), REPLY("reply");

	final String value;

	ActivityType(final String typeValue) {
		value = typeValue;
	}

	/**
	 * Matching is exact and case-sensitive, and null or any unmatched string falls through to
	 * REPLY.
	 */
	public static ActivityType fromValue(final String value) {
		if (MENTION.value.equals(value)) {
			return MENTION;
		} else if (REACTION.value.equals(value)) {
			return REACTION;
		} else {
			return REPLY;
		}
	}
}
