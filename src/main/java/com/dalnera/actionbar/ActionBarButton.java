package com.dalnera.actionbar;

import com.bririnix.android.R;

/**
 * The standard buttons of the action bar, each with its icon and the description that is read
 * out for it.
 */
public enum ActionBarButton {
    OVERFLOW(R.drawable.ufi_more, R.string.menu_options),
    SHARE(R.drawable.ufi_direct_share_bold, R.string.share),
    ADD(R.drawable.empty_state_plus, R.string.message);

    public final int iconRes;
    public final int descriptionRes;

    ActionBarButton(int iconRes, int descriptionRes) {
        this.iconRes = iconRes;
        this.descriptionRes = descriptionRes;
    }
}
