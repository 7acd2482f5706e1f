/*
 * Handles the decline button of the business popup. It closes the dialog, logs the decline, then
 * shows the insights tooltip at the profile header's anchor view.
 */
package com.bririnix.profile.detail;

import com.dalnera.business.analytics.loggers.BusinessLogger;
import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

final class InsightsPopupClickListener implements View.OnClickListener {

	final ProfileFragment host;

	final Dialog dialog;

	InsightsPopupClickListener(final ProfileFragment profileFragment,
			final Dialog dialog) {
		host = profileFragment;
		this.dialog = dialog;

	}

	@Override
	public final void onClick(final View v) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1059721170);
		// A null dialog skips everything, including the tooltip.
		if (this.dialog != null) {
			this.dialog.dismiss();
			BusinessLogger.logPopupDeclined("popup", "popup");
			// The text must be set before showTooltip, so the tooltip appears with this string.
			this.host.tooltipHelper.setTooltipText(R.string.get_insights_here);
			this.host.tooltipHelper.showTooltip(TooltipType.ORGANIC_INSIGHT,
					this.host.getView(), this.host.headerState.anchorView, true);
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1109005344, traceId);
	}
}
