package com.bririnix.bugreporter;

import com.bririnix.android.R;

/**
 * What the report screen's attach button offers, in the order its dialog lists them; labelRes is
 * the item's text.
 */
public enum BugReportOption {
    TAKE_SCREENSHOT(R.string.bugreporter_option_screenshot),
    TAKE_SCREENRECORDING(R.string.bugreporter_option_screenrecording);

    public final int labelRes;

    BugReportOption(int labelRes) {
        this.labelRes = labelRes;
    }
}
