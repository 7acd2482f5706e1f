/*
 * Starts a followers share from the share-button entry point through the activity's share
 * controller, with the call wrapped between a pair of trace markers.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.common.entry.EntryPoint;
import com.bririnix.pendingmedia.model.types.ShareType;

final class FollowersShareClickListener implements View.OnClickListener {
  final MainActivity activity;

  FollowersShareClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The cookie from the start marker is handed to the end marker below, so the two markers pair
    // up.
    int traceCookie = Logger.a(a.b, 1, -580258921);
    
    activity.getShareController().startShare(ShareType.FOLLOWERS_SHARE, EntryPoint.SHARE_BUTTON);
    
    Logger.a(a.b, 2, -1789162722, traceCookie);
  }
}
