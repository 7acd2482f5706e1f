/*
 * Click handler that joins the backup codes into one plain-text string and puts it on the system
 * clipboard. It then shows a confirmation toast. Each call opens a profiling trace and closes it
 * with the same trace id.
 */
package com.bririnix.login.backupcodes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.util.Toasts;

import java.util.ArrayList;

/**
 * Copies the backup codes to the clipboard.
 */

final class CopyCodesClickListener implements View.OnClickListener {
    final BackupCodesFragment fragment;
    /**
     * Raw list that is read as strings when copied; it is iterated on each click, not copied in
     * the constructor.
     */
    final ArrayList codes;

    CopyCodesClickListener(BackupCodesFragment fragment, ArrayList codes) {
        this.fragment = fragment;
        this.codes = codes;
    }

    @Override
    public final void onClick(View view) {
        // Begin marker of a trace; the returned id is passed to the end marker, so both must stay
        // paired.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 121346338);
        Fragment fragment = this.fragment;
        ArrayList codes = this.codes;
        ClipboardManager systemService = (ClipboardManager)fragment.getContext().getSystemService("clipboard");
        StringBuilder builder = new StringBuilder();
        // Every code is followed by a newline, so ["a", "b"] becomes "a\nb\n" with a trailing
        // newline, and an empty list gives an empty clip.
        for (String code : (ArrayList<String>)codes) {
            builder.append(code).append("\n");
        }
        ClipData clipData = ClipData.newPlainText("backup_codes", builder.toString());
        systemService.setPrimaryClip(clipData);
        Toasts.showToast(R.string.backup_codes_to_clipboard_toast);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 227640720, traceId);
    }
}
