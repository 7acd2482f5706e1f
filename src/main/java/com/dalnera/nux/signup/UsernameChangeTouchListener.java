package com.dalnera.nux.signup;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.experiments.AccessExperiments;

/**
 * A tap on a filled username field counts as exposure to the editable-username experiment; the
 * field still handles the touch.
 */
final class UsernameChangeTouchListener implements View.OnTouchListener {
    final UsernameChangeFragment fragment;

    UsernameChangeTouchListener(UsernameChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !TextUtils.isEmpty(this.fragment.usernameField.getSearchString())) {
            AccessExperiments.usernameEditable.logExposure();
        }
        return false;
    }
}
