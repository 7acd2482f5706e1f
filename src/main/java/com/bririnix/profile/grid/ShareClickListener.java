/*
 * Action behind the own-profile empty-state button. It builds a main activity intent whose data is
 * a share URI tagged with the ShareSource.PROFILE_NUX value, then launches it with the owning
 * tab's context.
 */
package com.bririnix.profile.grid;

import android.content.Intent;
import android.net.Uri;

import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.share.ShareSource;
import com.dalnera.ui.listview.ListAction;
import com.dalnera.util.intents.main.MainActivityIntents;

final class ShareClickListener implements ListAction {

  final SelfProfileTab owner;

  ShareClickListener(final SelfProfileTab tab) {
    this.owner = tab;
  }

  @Override
  public final void onAction() {
    final Intent intent = MainActivityIntents.createIntent(
        this.owner.context,
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.setData(Uri.parse("ig://share").buildUpon().appendQueryParameter(
        "source",
        ShareSource.PROFILE_NUX.value).build());
    IntentLauncher.launch(intent, this.owner.context);
  }
}
