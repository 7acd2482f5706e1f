/*
 * Records exposure to the usernameEditable experiment when the user lifts a finger on a non-empty
 * username field.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.experiments.AccessExperiments;

final class UsernameTouchListener implements View.OnTouchListener {
    final UsernameSignUpFragment fragment;

    UsernameTouchListener(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !TextUtils.isEmpty(this.fragment.usernameField.getSearchString())) {
            AccessExperiments.usernameEditable.logExposure();
        }
        // Returning false leaves the touch unconsumed, so the field still handles it normally.
        return false;
    }
}
