package com.bririnix.profile.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the form as changed when a gender other than the loaded one is picked, so that the choice
 * is kept with the saved state ("bundle_saved_change"). The spinner's own report of the loaded
 * gender, once it is laid out, is no change.
 */
final class GenderSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditProfileFragment fragment;

    GenderSelectedListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != GenderSpinnerAdapter.toSpinnerIndex(this.fragment.profileInfo.gender)) {
            EditProfileFragment.markChangeSaved(this.fragment);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
