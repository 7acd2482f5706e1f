/*
 * Shows a one-item dialog offering to report a product and logs that it opened; selecting the item
 * triggers ReportClickListener, which reads this object's fragment and IDs.
 */
package com.bririnix.shopping.destination;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.report.ReportAction;
import com.dalnera.util.report.ReportLogger;

public final class ReportDialog
{
  /**
   * Field initializers run before the constructor body, but the listener only reads the fields on
   * click, after they are set.
   */
  private final DialogInterface.OnClickListener clickListener = new ReportClickListener(this);
  final ShoppingViewerFragment fragment;
  final String mediaId;
  final String productId;
  final String title;
  private final CharSequence[] items;
  
  public ReportDialog(ShoppingViewerFragment fragment, String mediaId, String productId, String title)
  {
    this.fragment = fragment;
    this.mediaId = mediaId;
    this.productId = productId;
    this.title = title;
    items = new CharSequence[] { fragment.getString(R.string.report_product_text) };
  }
  
  public final void showDialog() {
    DialogBuilder dialogBuilder = new DialogBuilder(fragment.getContext()).setItems(items, clickListener);
    // Tapping outside dismisses the dialog without reporting.
    dialogBuilder.dialog.setCanceledOnTouchOutside(true);
    dialogBuilder.create().show();
    ReportLogger.logAction(fragment, productId, title, ReportAction.ACTION_OPEN_PRODUCT_DIALOG);
  }
}
