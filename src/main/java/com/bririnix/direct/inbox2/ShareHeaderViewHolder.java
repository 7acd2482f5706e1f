/*
 * Holds the share header's title and action text views for reuse.
 */
package com.bririnix.direct.inbox2;

import android.widget.TextView;

final class ShareHeaderViewHolder {
    TextView titleView;
    TextView actionView;
}
