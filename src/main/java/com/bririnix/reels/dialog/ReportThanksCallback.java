/*
 * Lifecycle listener registered on the report fragment. When that fragment is destroyed, it shows
 * a long thanks toast using the context of the menu host's fragment.
 */
package com.bririnix.reels.dialog;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.common.base.lifecycle.SimpleLifecycleListener;

final class ReportThanksCallback extends SimpleLifecycleListener {
    final MenuItemClickListener menuListener;

    ReportThanksCallback(final MenuItemClickListener menuListener) {
        super();
        this.menuListener = menuListener;
    }

    @Override
    public final void onDestroy() {
        Toast.makeText(this.menuListener.menuHost.fragment.getContext(), R.string.report_thanks_toast_msg_ads, Toast.LENGTH_LONG).show();
    }
}
