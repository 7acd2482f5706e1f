/*
 * Maps the selected age radio button to a consent state on the owning ConsentStepController: the
 * over-age button sets CONSENT, while the between-age and under-age buttons both set WITHDRAW.
 */
package com.dalnera.consent;

import android.widget.RadioGroup;

import com.bririnix.android.R;

public final class AgeChoiceListener implements RadioGroup.OnCheckedChangeListener {
    final ConsentStepController owner;

    public AgeChoiceListener(ConsentStepController ageChoiceController) {
        this.owner = ageChoiceController;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id, including -1 when the group is cleared, leaves the state
        // unchanged.
        if (i == R.id.over_age_button) {
            this.owner.setState(ConsentState.CONSENT);
        } else if (i == R.id.between_age_button) {
            this.owner.setState(ConsentState.WITHDRAW);
        } else if (i == R.id.under_age_button) {
            this.owner.setState(ConsentState.WITHDRAW);
        }
    }
}
