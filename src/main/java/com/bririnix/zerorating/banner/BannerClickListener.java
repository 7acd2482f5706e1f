/*
 * Handles taps on the video setting banner. It resolves a navigation host from the tapped view's
 * context, then navigates to a destination that MediaNavigationFactory builds for the session
 * stored at construction.
 */
package com.bririnix.zerorating.banner;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.navigation.NavigationHost;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class BannerClickListener implements View.OnClickListener {
    final UserSession userSession;

    BannerClickListener(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final void onClick(View v) {
    	int startMark = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1563703603);
    	
        Context context = v.getContext();
        UserSession session = this.userSession;
        
        NavigationHost navHost = NavigationHost.from(context);
        // When no host is found for the context, the tap performs no navigation.
        if (navHost != null) {
            navHost.navigate(MediaNavigationFactory.instance.createNavigation(session));
        }
        
    	Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1668743661, startMark);
    }
}
