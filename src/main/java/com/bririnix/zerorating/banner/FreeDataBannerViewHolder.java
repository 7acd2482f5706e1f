/*
 * Caches the title TextView so reused banner views skip the lookup.
 */
package com.bririnix.zerorating.banner;

import android.widget.TextView;

final class FreeDataBannerViewHolder {
    TextView titleView;
}
