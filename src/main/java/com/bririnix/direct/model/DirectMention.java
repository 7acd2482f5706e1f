/*
 * Holds a parsed mention and resolves its user ids to User records from UserCache when asked.
 */
package com.bririnix.direct.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.ReelStoryType;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;

/**
 * Mention data.
 */
public final class DirectMention {

	public ActivityType type;
	public String text;
	public FeedItem media;

	public ReelStoryType reelType;

	String mentionedUserId;
	String sponsorUserId;

	User mentionedUser;

	/**
	 * The cache lookup runs only while mentionedUser is unset, and a found user is kept for later
	 * calls. A miss leaves the field null, so the next call looks again. The result is that User's
	 * userId field, or null.
	 */
	public final String getMentionedUsername() {
		if (mentionedUserId != null && mentionedUser == null) {
			mentionedUser = UserCache.instance.getUser(mentionedUserId);
		}

		return mentionedUser != null ? mentionedUser.userId : null;
	}

	/**
	 * Unlike the mentioned user, the sponsor is looked up on every call and never kept.
	 */
	public final String getSponsorUsername() {
		if (sponsorUserId != null) {
			User sponsorUser = UserCache.instance.getUser(sponsorUserId);

			return sponsorUser != null ? sponsorUser.userId : null;
		}
		return null;
	}

}
