/*
 * Handles a choice in the reel options menu by comparing the chosen label with the host's
 * sponsored, hide-ad and report-ad labels, checked in that order. The sponsored label pushes the
 * media's fragment. Hide logs a click and then either hides the item at once or opens a reason
 * picker. Report logs a click, hides the item and pushes a report fragment whose destruction shows
 * a thanks toast.
 */
package com.bririnix.reels.dialog;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.fragment.HideResponseHandler;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.navigation.MediaNavigationFactory;

public final class MenuItemClickListener implements DialogInterface.OnClickListener
{
    final HideResponseHandler fragment;
    final ReelDialogHelper menuHost;
    
    public MenuItemClickListener(final ReelDialogHelper menuHost, final HideResponseHandler fragment) {
        this.menuHost = menuHost;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Labels are compared with equals, so a null label never matches; if two labels were
        // equal, the earlier branch would win.
        final CharSequence charSequence = this.menuHost.getReelOptions()[n];
        if (this.menuHost.sponsoredLabel != null && this.menuHost.sponsoredLabel.equals(charSequence)) {
            final BackStackRequest backStackRequest = new BackStackRequest(this.menuHost.fragmentManager);
            backStackRequest.fragment = MediaNavigationFactory.instance.newFragment(this.menuHost.reel.media);
            backStackRequest.commit(BackStackTransition.PUSH);
        } else if (this.menuHost.hideAdLabel != null && this.menuHost.hideAdLabel.equals(charSequence)) {
            FeedAnalytics.logButtonClick("hide_button", this.menuHost.sponsoredAd, this.menuHost.reel.getTrackingToken(), this.menuHost.feedItem);
            // Without hide reasons the ad is hidden directly, otherwise the user picks a reason first
            if (this.menuHost.reelState.getCurrentItem().media.getHideReasons() == null) {
                this.fragment.onHideResponse(this.menuHost.reelState, null);
            } else {
                // HideAdOptions supplies the reason list and its click listener. The picker can be
                // cancelled, including by a touch outside it, and HideAdDismissListener receives
                // its dismissal.
                final HideAdOptions fetchHideResponse = new HideAdOptions(this.menuHost.activity, this.menuHost.sponsoredAd, this.menuHost.reelState, this.fragment, this.menuHost.fragmentManager);
                final DialogBuilder builder = new DialogBuilder(fetchHideResponse.context).setTitle(R.string.report_option_dialog_title_for_hide_ad);
                builder.titleView.setTextAppearance(builder.context, R.style.DialogTitleText);
                final DialogBuilder itemsBuilder = builder.setItems(fetchHideResponse.getOptions(), fetchHideResponse.clickListener);
                itemsBuilder.dialog.setCancelable(true);
                itemsBuilder.dialog.setCanceledOnTouchOutside(true);
                itemsBuilder.dialog.setOnDismissListener(new HideAdDismissListener(fetchHideResponse));
                // The built dialog is stored on the options object before it is shown.
                fetchHideResponse.dialog = itemsBuilder.build();
                fetchHideResponse.dialog.show();
            }
        } else if (this.menuHost.reportAdLabel != null && this.menuHost.reportAdLabel.equals(charSequence)) {
            FeedAnalytics.logButtonClick("report_button", this.menuHost.sponsoredAd, this.menuHost.reel.getTrackingToken(), this.menuHost.feedItem);
            // The current media is captured before onHideResponse is called, so the report targets
            // the item that was current when the menu was used.
            final FeedItem reportedItem = this.menuHost.reelState.getCurrentItem().media;
            this.fragment.onHideResponse(this.menuHost.reelState, null);
            final BaseFragment fragment = (BaseFragment)MediaNavigationFactory.instance.newReportFragment(reportedItem.id, -1, reportedItem.getUser(), "report_button");
            // ReportThanksCallback shows the thanks toast when this report fragment is destroyed.
            fragment.registerLifecycleListener(new ReportThanksCallback(this));
            final BackStackRequest backStackRequest2 = new BackStackRequest(this.menuHost.fragmentManager);
            backStackRequest2.fragment = fragment;
            backStackRequest2.commit(BackStackTransition.PUSH);
        }
        // Runs after every branch, including a choice that matches no label.
        this.menuHost.dismissListener = null;
    }
}
