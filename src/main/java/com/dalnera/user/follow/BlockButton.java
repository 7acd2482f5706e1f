package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.user.account.User;

/**
 * The Block / Unblock button of a user row: it shows the action that a tap would take for the
 * user it is bound to, from its blocked flag.
 */
public class BlockButton extends TextView {
    /** Whether the bound user is blocked now; updateState redraws from it. */
    public boolean blocked;
    User user;

    public BlockButton(Context context) {
        super(context);
    }

    public BlockButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindUser(User user) {
        this.user = user;
    }

    /** Redraws the label and the look for the blocked flag. */
    public void updateState() {
        setText(this.blocked ? R.string.menu_label_unblock_user : R.string.menu_label_block_user);
        setSelected(this.blocked);
    }
}
