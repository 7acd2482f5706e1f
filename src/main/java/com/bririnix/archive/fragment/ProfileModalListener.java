/*
 * Opens the owner's profile in a transparent modal when an in-app notification is tapped, and does
 * nothing on dismiss.
 */
package com.bririnix.archive.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.notifications.inapp.InAppNotificationListener;

final class ProfileModalListener implements InAppNotificationListener {

	final StoryHighlightsManager owner;

	ProfileModalListener(StoryHighlightsManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(Context context) {
		Bundle bundle = new Bundle();
		// The session's user id is used both as the extra and as a request argument, and
		// owner.context must be an Activity or the cast fails.
		bundle.putString("UserDetailFragment.EXTRA_USER_ID", owner.userSession.userId);
		new TransparentModalRequest(ModalActivity.class, "profile", bundle,
				(Activity) owner.context, owner.userSession.userId).launch(owner.context);
	}

	@Override
	public void onDismiss() {}
}
