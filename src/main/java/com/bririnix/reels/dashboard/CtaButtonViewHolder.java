/*
 * Caches a CTA button row's root view and its dashboard_cta_button TextView, so
 * DashboardCtaAdapter does not repeat the lookup.
 */
package com.bririnix.reels.dashboard;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

final class CtaButtonViewHolder {
    final TextView button;
    final View root;

    CtaButtonViewHolder(View view) {
        this.root = view;
        this.button = (TextView) view.findViewById(R.id.dashboard_cta_button);
    }
}
