/*
 * When clicked, opens a cancelable report dialog that lists the report options built for the given
 * fragment and sends the chosen item back to that fragment.
 */
package com.bririnix.explore.feed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class ReportClickListener implements View.OnClickListener {

    final BusinessProfileFragment owner;
    final Fragment fragment;

    ReportClickListener(BusinessProfileFragment businessProfileFragment, Fragment fragment) {
        owner = businessProfileFragment;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The Logger calls bracket the handler for profiling, and the id returned at entry is
        // passed back at exit.
        int callId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1760004401);
        // Each click replaces any earlier ReportOptions on the owner, so the owner always holds
        // the options of the latest dialog.
        this.owner.reportOptions = new ReportOptions(this.fragment);
        ReportOptions reportOptions = this.owner.reportOptions;
        // The fragment must also implement DialogInterface.OnClickListener, or this cast throws
        // ClassCastException.
        DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) this.fragment;
        DialogBuilder builder = new DialogBuilder(reportOptions.owner.getContext()).setItems(reportOptions.getItems(), onClickListener);
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        // The dialog is stored on the options before it is shown, so code holding reportOptions
        // can reach it later.
        reportOptions.dialog = builder.setTitle(R.string.related_business_report_title).create();
        reportOptions.dialog.show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -204082525, callId);
    }
}
