/*
 * Toggles the share header on click, using the action text itself as the state. When the text
 * equals the label, the fragment is expanded and the text becomes hide. Otherwise the label comes
 * back and the fragment collapses. The click is wrapped in a pair of Logger calls that share a
 * trace id.
 */
package com.bririnix.direct.inbox2;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.share.DirectShareFragment;

final class ShareHeaderToggleListener implements View.OnClickListener {
    final ShareHeaderViewHolder holder;
    final String label;
    final DirectShareFragment fragment;

    ShareHeaderToggleListener(String label, ShareHeaderViewHolder holder, DirectShareFragment fragment) {
        this.label = label;
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, 1812276721);
        if (this.label.equals(this.holder.actionView.getText())) {
            this.holder.actionView.setText(R.string.directshare_hide);
            fragment.setExpanded(true);
        } else {
            this.holder.actionView.setText(this.label);
            fragment.setExpanded(false);
        }
        Logger.a(a.b, 2, -1168974432, traceId);
    }
}
