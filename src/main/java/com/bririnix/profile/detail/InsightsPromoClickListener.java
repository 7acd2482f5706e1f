/*
 * Dismisses the insights promo dialog and points the user to insights with a tooltip at the
 * profile header's anchor view.
 */
package com.bririnix.profile.detail;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

final class InsightsPromoClickListener implements View.OnClickListener {
	final ProfileFragment host;
	final Dialog dialog;

	InsightsPromoClickListener(final ProfileFragment profileFragment, final Dialog dialog) {
		host = profileFragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1135859387);
		// The dismiss is unguarded, so the dialog must be non-null.
		this.dialog.dismiss();
		// The experiment flag picks the text. True gives find_insights_promotions_here and false
		// gives find_insights_here; a null flag would throw when unboxed.
		Boolean promotionsEnabled = AccessExperiments.promotionsUnitInsightsLandingEnabled.get();
		int messageResId = promotionsEnabled.booleanValue() ? R.string.find_insights_promotions_here : R.string.find_insights_here;
		this.host.tooltipHelper.setTooltipText(messageResId);
		this.host.tooltipHelper.showTooltip(TooltipType.ORGANIC_INSIGHT, this.host.getView(),
				this.host.headerState.anchorView, true);
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1972268664, traceId);
	}
}
