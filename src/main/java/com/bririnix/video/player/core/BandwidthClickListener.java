/*
 * Opens the bandwidth picker when the set-bandwidth button of the debug dialog is tapped. It
 * builds the option list and wraps it in a cancelable list dialog. It hands the same array to
 * BandwidthSelectListener, so a chosen index maps back to its label.
 */
package com.bririnix.video.player.core;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

final class BandwidthClickListener
    implements android.view.View.OnClickListener
{

    final BandwidthDialog dialog;

    BandwidthClickListener(BandwidthDialog bandwidthdialog)
    {
        dialog = bandwidthdialog;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1870990145);
        BandwidthDialog bandwidthdialog = dialog;
        List list = new ArrayList<>();
        list.add("Disable Throttling");
        // Ten rates run from 3000 down to 300 Kbps in steps of 300, so index k (1 to 10) is 3000 -
        // 300 * (k - 1); e.g. index 2 is 2700.
        for (int j = 3000; j >= 300; j -= 300)
        {
            list.add(Integer.toString(j));
        }

        CharSequence[] options = (CharSequence[])list.toArray(new CharSequence[0]);
        DialogBuilder builder = new DialogBuilder(bandwidthdialog.getContext())
            .setItems(options, new BandwidthSelectListener(bandwidthdialog, options)).setMessage("Set Bandwidth (Kbps)");
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        builder.create().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2119761527, i);
    }
}
