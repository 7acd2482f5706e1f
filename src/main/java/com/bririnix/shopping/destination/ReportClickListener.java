/*
 * Handles a choice in ReportDialog: logs a report-in-webview action, then opens the product flag
 * page in a report web view.
 */
package com.bririnix.shopping.destination;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalnera.api.url.ApiUrls;
import com.dalnera.util.report.ReportAction;
import com.dalnera.util.report.ReportFlowType;
import com.dalnera.util.report.ReportLogger;
import com.dalnera.util.report.ReportWebViewActivity;

final class ReportClickListener
  implements DialogInterface.OnClickListener
{
  final ReportDialog dialog;

  ReportClickListener(ReportDialog reportDialog)
  {
    dialog = reportDialog;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    ReportLogger.logAction(dialog.fragment, dialog.productId, dialog.title, ReportAction.ACTION_REPORT_IN_WEBVIEW);
    Context context = dialog.fragment.getContext();
    String title = dialog.title;
    // The flag path joins both IDs; media "m1" and product "p2" give the path
    // /media/m1/product/p2/flag/, which buildUrl turns into the full URL.
    Intent intent = ReportWebViewActivity.createIntent(context, title, ApiUrls.buildUrl("/media/" + dialog.mediaId + "/product/" + dialog.productId + "/flag/"), ReportFlowType.REPORT);
    // The built intent and the fragment's context are passed together to the chained call.
    com.facebook.secure.f.c.a().b().a(intent, dialog.fragment.getContext());
  }
}
