/*
 * Turns a link into profile-tab parameters and picks the suggestions or members section from the
 * link's query. The section is stored as a Serializable under "type", where AudienceTypeHandler
 * reads it back to build the fragment.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.audience.AudienceSection;
import com.bririnix.navigation.MainTab;
import com.dalnera.service.session.UserSession;

final class AudienceLinkHandler implements UriHandler {

    final MainController navigator;

    AudienceLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        final AudienceSection type;
        String typeString = uri.getQueryParameter("suggestions");
        // Only the exact value "1" selects suggestions; a missing parameter or any other value,
        // such as "true", falls back to members.
        if (typeString != null && typeString.equals("1")) {
            type = AudienceSection.SUGGESTIONS;
        } else {
            type = AudienceSection.MEMBERS;
        }

        params.tab = MainTab.PROFILE;
        params.extras.putString("screen", uri.getHost());
        params.extras.putSerializable("type", type);
    }

}
