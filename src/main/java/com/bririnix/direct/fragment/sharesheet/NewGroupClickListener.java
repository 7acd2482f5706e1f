/*
 * Opens the create-group flow in a transparent modal for the sheet's user, started for a result
 * with request code 2001. DirectReshareSheetFragment.onActivityResult handles that result by
 * adding the returned target to recents, rebuilding the list and selecting it.
 */
package com.bririnix.direct.fragment.sharesheet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.util.ActivityLookup;

final class NewGroupClickListener implements View.OnClickListener {
	final DirectReshareSheetFragment sheet;

	NewGroupClickListener(DirectReshareSheetFragment sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View view) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -450567972);
		// The hosting Activity is found from the sheet's context.
		new TransparentModalRequest(TransparentModalActivity.class, "direct_story_create_group", new Bundle(), ActivityLookup.find(this.sheet.getContext(), Activity.class), this.sheet.userSession.userId).startForResult(this.sheet, 2001);
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 698356958, traceId);
	}
}
