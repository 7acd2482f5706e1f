/*
 * Clickable text span that, when tapped, opens the URL of an insights link's target through
 * UriLauncher in the given activity.
 */
package com.dalnera.business.insights;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.launcher.UriLauncher;
import com.dalnera.graphql.facebook.InsightsLink;

public final class LinkClickableSpan extends StyledClickableSpan {

  final FragmentActivity activity;
  final InsightsLink item;

  public LinkClickableSpan(int linkColor, InsightsLink item, FragmentActivity activity) {
    super(true, linkColor);
    this.item = item;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The target URL is parsed at click time, so item.target must be set by then.
    UriLauncher.launch(Uri.parse(item.target.url), activity);
  }
}
