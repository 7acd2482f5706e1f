/*
 * Holds the footer row's text view, kept as that row view's tag so it is found again when the row
 * is reused.
 */
package com.bririnix.feed.survey;

import android.widget.TextView;

public final class BrandPollFooterHolder {
    TextView title;
}
