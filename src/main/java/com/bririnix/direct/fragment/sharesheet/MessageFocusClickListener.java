/*
 * Click handler for the sheet's bottom controls that focuses the message field and opens the
 * keyboard on it, between paired profiler markers; it reads messageView at click time, so the view
 * must already exist.
 */
package com.bririnix.direct.fragment.sharesheet;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;

final class MessageFocusClickListener implements View.OnClickListener {
	final DirectReshareSheetFragment sheet;

	MessageFocusClickListener(DirectReshareSheetFragment sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View view) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1420120718);
		this.sheet.messageView.requestFocus();
		DisplayUtil.showKeyboard(this.sheet.messageView);
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1607905505, traceId);
	}
}
