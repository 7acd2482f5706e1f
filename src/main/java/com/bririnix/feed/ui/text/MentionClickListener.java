/*
 * Resolves a clicked mention to its badge by prefixing @ and lowercasing, looks it up in the map
 * MentionLinker built, and passes the result, null when absent, to the profile handler; nothing
 * happens without a handler.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.profile.header.ProfileTagClickHandler;
import com.dalnera.user.account.Badge;

import java.util.Map;

final class MentionClickListener implements OnMentionClickListener {
    final ProfileTagClickHandler profileHandler;
    final Map userMap;

    MentionClickListener(ProfileTagClickHandler profileHandler, Map userMap) {
        this.profileHandler = profileHandler;
        this.userMap = userMap;
    }

    @Override
    public final void onMentionClicked(String mention) {
        if (this.profileHandler != null) {
            String userName = "@" + mention;
            Badge userBadge = (Badge) userMap.get(userName.toLowerCase());
            this.profileHandler.handle(userBadge);
        }
    }
}
