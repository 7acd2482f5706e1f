/*
 * Tests two pieces of the sign-up step screen separately, each built by hand with no activity.
 * ReelTransition ties a ProgressButton to an input field and to a TransitionListener, which judges
 * whether the input is valid and records the loading and submit events. The first test runs it
 * through onViewCreated, onResume, loading and onPause. The second test checks that
 * PasswordVisibilityToggle changes the field's input type and keeps the cursor.
 */
package com.dalnera.nux.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A sign-up step's next button is enabled only for valid input while nothing loads, and a tap
 * submits the step; the password box shows or hides the typed password.
 */
@RunWith(RobolectricTestRunner.class)
public class NextButtonTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private final EditText input = new EditText(context);

    private final TransitionListener listener = new TransitionListener() {
        public SignupMethod getSignupMethod() { return null; }
        public SignupStep getSignupStep() { return SignupStep.USERNAME_STEP; }
        // Valid means at least three characters: "ann" is valid, and "a" is not.
        public boolean isInputValid() { return input.getText().length() >= 3; }
        public void onLoadingFinished() { calls.add("finished"); }
        public void onLoadingStarted() { calls.add("started"); }
        public void onNextEnabledChanged(boolean enabled) { }
        public void onSubmit() { calls.add("submit"); }
    };

    @Test
    public void buttonFollowsInputAndLoading() {
        ProgressButton button = new ProgressButton(context);
        ReelTransition transition = new ReelTransition(listener, input, button);
        // The transition must see its view and be resumed before it follows the field's text.
        transition.onViewCreated(new FrameLayout(context));
        transition.onResume();
        assertFalse(button.isEnabled());
        input.setText("ann");
        assertTrue(button.isEnabled());
        // While loading, the button is disabled even though the input is valid; showLoading and
        // hideLoading record "started" and "finished".
        transition.showLoading();
        assertFalse(button.isEnabled());
        transition.hideLoading();
        button.performClick();
        transition.onPause();
        // After onPause, a one-character input leaves the button enabled, so the button stops
        // following the field once paused.
        input.setText("a");
        assertTrue(button.isEnabled());
        assertEquals(List.of("started", "finished", "submit"), calls);
    }

    @Test
    public void passwordBoxShowsAndHidesThePassword() {
        CheckBox box = new CheckBox(context);
        input.setText("secret");
        // The cursor at position 3 must stay where it is when the box changes the input type.
        input.setSelection(3);
        new PasswordVisibilityToggle(input, box, PasswordVisibilityState.HIDDEN, PasswordToggleLabel.SHOW);
        assertFalse(box.isChecked());
        assertEquals(129, input.getInputType());
        box.setChecked(true);
        assertEquals(145, input.getInputType());
        assertNull(input.getTransformationMethod());
        assertEquals(3, input.getSelectionEnd());
    }
}
