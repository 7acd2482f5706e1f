/*
 * Share callback that turns a successful ShareLinkResult into a WhatsApp share. Video items send
 * only the link; other items send a templated message naming the poster's "@" handle, a newline,
 * then the link. The text goes into EXTRA_TEXT and is passed to MediaOptionsMenu.shareToApp with
 * the "com.whatsapp" package and the result's screenshot URI.
 */
package com.bririnix.feed.mediaoptions;

import android.content.Intent;
import android.os.Bundle;

import com.bririnix.android.R;
import com.dalnera.model.mediatype.MediaType;

final class WhatsAppShareCallback extends ShareCallbackBase {
	final MediaOptionsClickListener owner;

	WhatsAppShareCallback(MediaOptionsClickListener owner) {
		super(owner.owner);
		this.owner = owner;
	}

	@Override
	public final void shareToWhatsApp(ShareLinkResult shareLinkResult) {
		super.shareToWhatsApp(shareLinkResult);
		Bundle whatsAppShareExtraBundle = new Bundle();
		String shareToWhatsAppTitleAndUrl = shareLinkResult.url;
		if (owner.owner.feedItem.mediaType != MediaType.VIDEO) {
			shareToWhatsAppTitleAndUrl = owner.owner.activity.getString(R.string.share_on_whatsapp_message_template,
					"@" + owner.owner.feedItem.getUser().userId) + "\n" + shareLinkResult.url;
		}
		whatsAppShareExtraBundle.putString(Intent.EXTRA_TEXT, shareToWhatsAppTitleAndUrl);
		MediaOptionsMenu.shareToApp(owner.owner, "com.whatsapp", "share_to_whatsapp", shareLinkResult.screenshotUri,
				whatsAppShareExtraBundle);
	}

	@Override
	public final void onSuccess(Object result) {
		// Assumes the result is a ShareLinkResult; any other type throws ClassCastException.
		shareToWhatsApp((ShareLinkResult) result);
	}
}
