/*
 * Click handler that shares to followers through the activity's share helper, tagging the share
 * button as the source.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.common.share.ShareSource;
import com.bririnix.pendingmedia.model.types.ShareType;

final class ShareButtonClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    ShareButtonClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The index returned here is handed to the closing call after the share, keeping the pair
        // matched.
        int traceManagerIndex = Logger.a(a.b, 1, -575545640);
        activity.getShareHelper().share(ShareType.FOLLOWERS_SHARE, ShareSource.SHARE_BUTTON);
        Logger.a(a.b, 2, -1176409151, traceManagerIndex);
    }
}
