/*
 * Copies a fixed text to the system clipboard when a dialog button is clicked, picking the
 * clipboard API by the running Android version; YandexTranslateTask uses it for the Copy button of
 * its result dialog.
 */
package com.gb.atnfas;

import android.content.Context;
import android.content.DialogInterface;

public class CopyTextListener implements DialogInterface.OnClickListener {
    Context context;
    String text;
    public CopyTextListener(Context context,String text){this.context = context;this.text=text;}
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Below Honeycomb only the older text clipboard is available; only the newer branch shows
        // the confirmation toast afterwards.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("textlabel", text);
            clipboard.setPrimaryClip(clip);
            GB.MakeText(GB.getID("copypassdone", "string", context));
        }
    }
}
