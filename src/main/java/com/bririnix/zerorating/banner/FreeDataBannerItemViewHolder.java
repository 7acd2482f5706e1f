/*
 * Caches the banner title TextView so recycled rows skip findViewById.
 */
package com.bririnix.zerorating.banner;

import android.widget.TextView;

final class FreeDataBannerItemViewHolder {
    TextView titleView;
}
