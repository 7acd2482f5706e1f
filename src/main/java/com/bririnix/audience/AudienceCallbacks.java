/*
 * Callbacks a user row uses to read the current selection and to report row clicks and toggles.
 */
package com.bririnix.audience;

import com.dalnera.user.account.User;

public interface AudienceCallbacks {
    SelectionModel getSelection();
    void onUserClicked(User user);
    void onUserToggled(UserRowViewHolder holder, User user, boolean checked, SelectionSource source, int position, String key);
}
