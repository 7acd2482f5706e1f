/*
 * Click handler that opens the nametag screen as a transparent modal over the fragment's activity.
 * The request uses a new bundle from the shared bundle factory and the session token, and it plays
 * the default modal animations. The two Logger.a calls share the cookie that the first one
 * returns.
 */
package com.bririnix.explore.feed;

import android.graphics.RectF;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.fragments.FragmentBundleFactory;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.dalnera.common.util.DisplayUtil;

final class NametagClickListener implements View.OnClickListener {
	final ExploreGridFragment owner;

	NametagClickListener(ExploreGridFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 803013918);
		// The rectangle is filled with the clicked view's bounds.
		RectF rectF = new RectF();
		DisplayUtil.getViewRect(view, rectF);
		TransparentModalRequest request = new TransparentModalRequest(TransparentModalActivity.class, "nametag", FragmentBundleFactory.instance.getBundleProvider().createBundle(), owner.getActivity(), owner.userSession.token);
		request.animations = ModalActivity.DEFAULT_ANIMATIONS;
		request.launch(this.owner.getContext());
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1164958164, traceCookie);
	}
}
