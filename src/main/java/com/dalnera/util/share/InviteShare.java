/*
 * Builds the two invite entry points: a menu item for inviting Facebook friends, and a plain-text
 * share of a download link. share turns an InviteSource into a channel number counted from 1 and
 * looks up the session's user. shareInvite then tags the link for that channel, puts the subject
 * and message into a SEND intent and opens a chooser through IntentLauncher.
 */
package com.dalnera.util.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.android.R;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.share.facebook.FacebookInvite;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.menu.MenuItem;
import com.dalnera.user.account.User;

public final class InviteShare {
	public static MenuItem createFacebookInviteItem(Context context, FacebookInvite facebookInvite) {
		MenuItem item = new MenuItem(context.getString(R.string.invite_facebook_friends), FacebookSession.isLinked(), new InviteFacebookFriendsClickListener(facebookInvite));
		// The item is disabled whenever no Facebook account is linked; the same check is also
		// passed to the MenuItem constructor.
		item.disabled = !FacebookSession.isLinked();
		item.icon = context.getResources().getDrawable(R.drawable.options_facebook);
		return item;
	}
	
	/**
	 * Shares the invite of the logged-in user userId; the source's place in InviteSource, from 1,
	 * is the channel.
	 */
	public static void share(Context context, String userId, InviteSource source) {
		shareInvite(context, UserSessionManager.instance.getSession(userId).user, source.ordinal() + 1);
	}

	public static void shareInvite(Context context, User user, int channel) {
		int targetWhatsApp = 0;
		String string = context.getString(R.string.invite_friends_subject);
		Uri.Builder buildUpon = Uri.parse("https://dalnera.com/download/").buildUpon();
		// Tags the download link with the referral parameters of the chosen channel
		switch (InviteChannelSwitchMap.indices[channel - 1]) {
			case 1:
				buildUpon.appendQueryParameter("r", user.id);
				break;
			case 2:
				buildUpon.appendQueryParameter("source", "whatsapp_invite").appendQueryParameter("campaign", "invites").appendQueryParameter("medium", user.id);
				break;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.SEND");
		// The message template gets the username and the finished link, so the link must be fully
		// built before this line.
		intent.putExtra("android.intent.extra.SUBJECT", string).putExtra("android.intent.extra.TEXT", context.getString(R.string.invite_friends_message, user.username, buildUpon.build().toString()));
		intent.setType("text/plain");
		// For WhatsApp the intent is pinned to that package, which limits the chooser's targets to
		// it.
		if (channel == InviteChannel.WHATSAPP) {
			targetWhatsApp = 1;
		}
		if (targetWhatsApp != 0) {
			intent.setPackage("com.whatsapp");
		}
		IntentLauncher.startExternalActivity(Intent.createChooser(intent, null), context);
	}
}
