/*
 * Calls cancel(true) on the DownloadThemes object given at construction whenever the dialog it is
 * attached to is cancelled.
 */
package com.gb.atnfas;

import android.content.DialogInterface;

import com.gb.DownloadThemes;

public class DownloadCancelListener implements DialogInterface.OnCancelListener {
    DownloadThemes dt;
    public DownloadCancelListener(DownloadThemes ff){
        this.dt = ff;
    }
    @Override
    public void onCancel(DialogInterface arg0) {
        dt.cancel(true);
    }
}
