package com.dalnera.user.recommended.adapter;

import android.view.View;

import com.dalnera.share.facebook.widget.FindPeopleButton;

/**
 * The views of a find-people buttons row (FindPeopleRowAdapter), kept as the row's tag.
 */
final class FindPeopleViewHolder {
    FindPeopleButton facebookButton;
    FindPeopleButton contactsButton;
    FindPeopleButton scanButton;
    View bottomDivider;
}
