package com.bririnix.profile.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * The account spinner's touch: as the drop-down is about to open, the other accounts' counts are
 * read again. The touch itself goes on to the spinner.
 */
final class AccountSpinnerTouchListener implements View.OnTouchListener {
    final AccountSwitcherState state;

    AccountSpinnerTouchListener(AccountSwitcherState state) {
        this.state = state;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.state.fetchBadgeCounts();
        }
        return false;
    }
}
