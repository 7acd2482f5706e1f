package com.bririnix.shopping.tags;

import android.app.Dialog;
import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Tells the poster that a tagged product is still under review and not shown to others yet.
 */
public final class ProductPendingDialog {
    public final Dialog dialog;

    public ProductPendingDialog(Context context) {
        DialogBuilder builder = new DialogBuilder(context).setTitle(R.string.product_pending_dialog_title).setMessage(R.string.product_pending_dialog_message);
        builder.cancelable = true;
        builder.setPositiveButton(R.string.ok, null);
        this.dialog = builder.create();
    }
}
