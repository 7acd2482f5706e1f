package com.dalnera.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an information row, kept as the row's tag by {@link InfoRowInflater}.
 */
final class InfoRowViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
}
