/*
 * Caches a text-with-arrow CTA row's root view and its dashboard_cta_text TextView for reuse by
 * DashboardCtaAdapter.
 */
package com.bririnix.reels.dashboard;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

final class CtaTextViewHolder {
    final View root;
    final TextView textView;

    CtaTextViewHolder(View view) {
        this.root = view;
        this.textView = (TextView) view.findViewById(R.id.dashboard_cta_text);
    }
}
