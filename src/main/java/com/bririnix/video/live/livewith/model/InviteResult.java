/*
 * Ways a pending co-broadcast invite can end, reported through onInviteEnded.
 */
package com.bririnix.video.live.livewith.model;

public enum InviteResult
{
	BROADCASTER_CANCEL,
	GUEST_REJECT,
	INVITE_EXPIRED,
	CANDIDATE_INELIGIBLE
}
