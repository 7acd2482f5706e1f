/*
 * Caches a user row's full-name, username and avatar views so recycled rows need no lookups.
 */
package com.bririnix.hashtag.autocomplete;

import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

public final class UserRowHolder {
    TextView fullName;
    TextView username;
    CircularImageView avatar;
}
