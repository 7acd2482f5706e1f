/*
 * Click listener that asks the fragment to refresh with true, and does nothing while it is already
 * loading so repeated taps start no second load.
 */
package com.bririnix.newsfeed.ads;

import android.view.View;

final class AdToggleClickListener
    implements android.view.View.OnClickListener
{

    AdToggleClickListener(NewsfeedYouFragment newsfeedyoufragment)
    {
        adController = newsfeedyoufragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1193587054);
        if (!adController.isLoading())
        {
            adController.refresh(true);
        }
        com.facebook.profilo.logger.Logger.a(com.facebook.profilo.provider.a.a.b, 2, -480207436, i);
    }

    final NewsfeedYouFragment adController;
}
