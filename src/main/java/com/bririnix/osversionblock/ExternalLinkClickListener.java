/*
 * Click handler for the OS version block screen's button. It opens, in a browser, the redirect URL
 * read from an experiment setting, and shows a toast if the URL can't be opened. The work sits
 * between a start trace call and an end trace call on the profiling logger.
 */
package com.bririnix.osversionblock;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.common.http.web.browser.BrowserLauncher;
import com.dalnera.experiments.AccessExperiments;

final class ExternalLinkClickListener implements View.OnClickListener {
  final OsVersionBlockingActivity activity;

  ExternalLinkClickListener(OsVersionBlockingActivity osVersionBlockingActivity) {
    activity = osVersionBlockingActivity;
  }

  @Override
  public final void onClick(View view) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1730680664);
    Context applicationContext = activity.getApplicationContext();
    if (!BrowserLauncher.openUrl(Uri.parse(AccessExperiments.osVersionBlockingRedirectUrl.get()),
        applicationContext)) {
      // A duration of 0 is Toast.LENGTH_SHORT, and the application context keeps the toast from
      // depending on the activity.
      Toast.makeText(applicationContext, R.string.os_version_block_toast_message,
          0).show();
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 9850734, traceId);
  }
}
