/*
 * Holds the avatar, title and subtitle views of one user row.
 */
package com.bririnix.profile.header;

import android.widget.ImageView;
import android.widget.TextView;

public final class UserRowHolder {

    ImageView avatar;
    TextView titleView;
    TextView subtitleView;
}
