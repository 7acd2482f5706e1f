/*
 * Handles a tap on the business contact row. It copies the user's page id, category and public
 * email into a BusinessInfo and adds the edit screen's module as an extra. It then pushes the
 * contact screen built from these onto the back stack.
 */
package com.bririnix.profile.detail;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.model.business.BusinessInfo;

/**
 * The business profile's contact row: opens the contact details screen filled from the user's
 * page, category and public email.
 */
final class BusinessContactClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    BusinessContactClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Paired with the closing Logger call through traceId.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1311862903);
        EditProfileFragment.logBusinessAction("contact_info");
        // The values are read from fragment.user at click time, so the contact screen gets the
        // user's current values, not those from when this listener was built; fragment.user must
        // be set before any click.
        BusinessInfo info = new BusinessInfo();
        info.pageId = this.fragment.user.pageId;
        info.categoryId = this.fragment.user.category;
        info.publicEmail = this.fragment.user.publicEmail;
        Bundle extras = new Bundle();
        extras.putString("edit_profile_entry", this.fragment.getModuleName());
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = new FragmentFactory().createBusinessInfoFragment(this.fragment.getModuleName(), info, extras);
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -775120846, traceId);
    }
}
