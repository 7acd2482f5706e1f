/*
 * Show listener for the profile tagging intro dialog. It logs an impression with the user id, nux
 * type and bio-link flag, and records in the user's analytics prefs that the intro has been seen.
 */
package com.bririnix.profile.detail;

import com.dalnera.prefs.user.AnalyticsPrefs;
import android.content.DialogInterface;

import com.bririnix.profile.analytics.ProfileTaggingAnalytics;

final class NuxShowListener implements DialogInterface.OnShowListener {
  final EditableProfileHeader fragment;
  final boolean hasBioLinks;
  final String nuxType;

  NuxShowListener(EditableProfileHeader fragment, String nuxType, boolean hasBioLinks) {
    this.fragment = fragment;
    this.nuxType = nuxType;
    this.hasBioLinks = hasBioLinks;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    ProfileTaggingAnalytics.logNuxImpression(this.fragment, this.fragment.userSession.userId, this.nuxType, this.hasBioLinks);
    // apply writes the flag asynchronously; nothing in this code resets it to false.
    AnalyticsPrefs.getInstance(this.fragment.userSession).prefs.edit().putBoolean("has_seen_profile_tagging_nux", true).apply();
  }
}
