/*
 * Hashtag callback that looks up the tapped tag, with # prefixed and lower-cased, in the badge map
 * and passes the result to the handler.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.profile.header.ProfileTagClickHandler;
import com.dalnera.user.account.Badge;

import java.util.Map;

final class ProfileLinkListener
implements OnHashtagClickListener
{
	final ProfileTagClickHandler handler;
	final Map badges;

	ProfileLinkListener(ProfileTagClickHandler handler, Map badges)
	{
		this.handler = handler;
		this.badges = badges;
	}

	public final void onHashtagClicked(String global)
	{
		if (handler != null)
		{
			// e.g. a tap on "Foo" looks up "#foo"; with no handler set, the tap is ignored.
			String hashtag = "#" + global;
			handler.handle((Badge) badges.get(hashtag.toLowerCase()));
		}
	}
}
