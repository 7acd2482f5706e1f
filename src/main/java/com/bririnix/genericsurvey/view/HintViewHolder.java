/*
 * Holds the hint TextView that HintViews looks up and fills with the preview hint string.
 */
package com.bririnix.genericsurvey.view;

import android.widget.TextView;

public final class HintViewHolder {
    TextView hintText;
}
