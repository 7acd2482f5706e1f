/*
 * Click handler that opens a report sheet for one user, bound to the fragment's activity and
 * session, with a ReportCallback that receives the chosen option.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.account.User;
import com.dalnera.util.report.ReportSheet;

public final class ReportClickListener implements View.OnClickListener {
	final ThreadFragment fragment;
	final User user;
	
	public ReportClickListener(ThreadFragment threadFragment, User user) {
		this.fragment = threadFragment;
		this.user = user;
	}
	
	@Override
	public final void onClick(View view) {
		// The returned traceId ties the closing trace entry to this opening one.
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -841600053);
		new ReportSheet(this.fragment.getActivity(), this.fragment, this.user, this.fragment.userSession, new ReportCallback(this)).show();
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -60257988, traceId);
	}
}
