/*
 * Opens a cancelable options dialog for a business ad when a view is tapped. The click builds an
 * ActionSheet and an AdDialogBuilder from the ad and its hidden-item state, and wires an
 * AdComponents callback into the builder. It then builds the dialog from the builder's options and
 * shows it.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.mainfeed.feedloader.AdComponents;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.business.insights.AdDialogBuilder;
import com.dalnera.business.insights.AdDialogListener;
import com.dalnera.ui.dialog.DialogBuilder;

final class BusinessDialogClickListener implements View.OnClickListener {
  final FeedItem ad;
  final FeedCallbackDelegate callback;
  final HiddenItemState item;
  final BusinessConversionAdapter adapter;

  BusinessDialogClickListener(
      BusinessConversionAdapter adapter,
      FeedCallbackDelegate callback,
      FeedItem ad,
      HiddenItemState item
  ) {
    this.adapter = adapter;
    this.callback = callback;
    this.ad = ad;
    this.item = item;
  }

  public final void onClick(View view) {
    // Profilo trace markers around the click handling
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1298651072);
    ActionSheet actionSheet = new ActionSheet(ad, item);
    // Fragment.getContext returns null once the fragment is detached, so this expects the
    // callback's fragment to still be attached when the tap arrives.
    AdDialogBuilder adDialogBuilder = new AdDialogBuilder(callback.fragment.getContext(), ad, item);
    adDialogBuilder.callback = new AdComponents(callback, actionSheet, item);
    DialogBuilder dialogBuilder = new DialogBuilder(adDialogBuilder.context)
        .setItems(adDialogBuilder.getOptions(), new AdDialogListener(adDialogBuilder));
    dialogBuilder.dialog.setCancelable(true);
    dialogBuilder.dialog.setCanceledOnTouchOutside(true);
    // The created dialog is stored on adDialogBuilder before it is shown; that is the same object
    // the AdDialogListener wraps.
    adDialogBuilder.dialog = dialogBuilder.create();
    adDialogBuilder.dialog.show();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 655245516, traceId);
  }
}
