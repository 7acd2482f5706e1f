/*
 * Applies the bandwidth chosen in the picker to the shared ThrottleConfig and confirms the choice
 * with a toast.
 */
package com.bririnix.video.player.core;

import android.content.DialogInterface;
import android.widget.Toast;

import com.facebook.common.stringformat.StringFormatUtil;
import com.dalnera.common.video.ThrottleConfig;

public final class BandwidthSelectListener
    implements android.content.DialogInterface.OnClickListener
{

    final CharSequence options[];
    final BandwidthDialog dialog;

    public BandwidthSelectListener(BandwidthDialog bandwidthdialog, CharSequence acharsequence[])
    {
        dialog = bandwidthdialog;
        options = acharsequence;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // -1 stands for no throttling, and it is the value stored for index 0, the "Disable
        // Throttling" entry.
        int kbps = -1;
        if (i == 0)
        {
            Toast.makeText(dialog.getContext(), "Throttle Disabled", Toast.LENGTH_SHORT).show();
        } else
        {
            // Entries after the first are whole numbers, so the parse gives the rate in Kbps; e.g.
            // index 1 gives 3000.
            kbps = Integer.parseInt(options[i].toString());
            Toast.makeText(dialog.getContext(), StringFormatUtil.formatStrLocaleSafe("Bandwidth Set To %d Kbps", new Object[] {
                Integer.valueOf(kbps)
            }), Toast.LENGTH_SHORT).show();
        }
        // When no ThrottleConfig instance exists, the toast still shows but nothing is stored.
        if (ThrottleConfig.getInstance() != null)
        {
            ThrottleConfig.getInstance().bandwidthKbps = kbps;
        }
    }
}
