package com.bririnix.login.backupcodes;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.android.R;

/**
 * Lets the multi-line details field take touches from a scrolling parent.
 */
final class AdditionalDetailsTouchListener implements View.OnTouchListener {
    final TwoFacContactFormFragment owner;

    AdditionalDetailsTouchListener(TwoFacContactFormFragment twoFacContactFormFragment) {
        this.owner = twoFacContactFormFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.additional_details_edittext) {
            // While the field is touched, the parent is asked not to steal the gesture.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 255 keeps only the action code, and 1 is ACTION_UP. Lifting the finger hands
            // interception back to the parent.
            if ((motionEvent.getAction() & 255) == 1) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the EditText still handle the event itself.
        return false;
    }
}
