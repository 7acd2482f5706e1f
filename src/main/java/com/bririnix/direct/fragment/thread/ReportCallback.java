/*
 * Listener handed to the report sheet; it keeps its parent listener but ignores the chosen option.
 */
package com.bririnix.direct.fragment.thread;

import com.dalnera.util.report.ReportListener;

final class ReportCallback implements ReportListener {
	final ReportClickListener parent;
	
	ReportCallback(ReportClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onReportChosen(int option) {
	}
}
