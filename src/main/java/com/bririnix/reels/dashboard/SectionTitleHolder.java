/*
 * Caches a section title row's TextView for SectionTitleAdapter.
 */
package com.bririnix.reels.dashboard;

import android.widget.TextView;

public final class SectionTitleHolder {
    final TextView title;

    SectionTitleHolder(TextView title) {
        this.title = title;
    }
}
