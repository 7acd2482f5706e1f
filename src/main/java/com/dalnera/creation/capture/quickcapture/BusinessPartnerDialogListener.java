/*
 * Handles a choice in the partner options dialog: remove clears the controller's tag and tells the
 * editor presenter, and edit relaunches the modal prefilled with the current tag and link.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.bririnix.android.R;

final class BusinessPartnerDialogListener implements DialogInterface.OnClickListener {
    final BrandedContentTagController controller;

    public BusinessPartnerDialogListener(BrandedContentTagController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence option = this.controller.getPartnerOptions()[which];
        Resources resources = this.controller.fragment.getResources();
        // The tapped label is matched against string resources, so a label equal to neither does
        // nothing.
        if (option.equals(resources.getString(R.string.remove_business_partner))) {
            this.controller.brandedContentTag = null;
            this.controller.editorPresenter.onOptionHandled(this);
        } else if (option.equals(resources.getString(R.string.edit_partner))) {
            this.controller.launchModal();
        }
    }
}
