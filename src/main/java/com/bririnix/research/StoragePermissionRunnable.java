/*
 * Checks whether the exporter's context holds write-external-storage permission. If it does, it
 * calls ResearchTraceExporter.access$2100 at once; if not, it requests the permission with a
 * StoragePermissionCallback that makes the same call once granted.
 */
package com.bririnix.research;

import android.Manifest;
import android.app.Activity;

import com.dalnera.permissions.PermissionHelper;

public final class StoragePermissionRunnable implements Runnable {

    final ResearchTraceExporter fragment;

    public StoragePermissionRunnable(ResearchTraceExporter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PermissionHelper.hasPermission(this.fragment.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ResearchTraceExporter.access$2100(this.fragment);
        } else {
            // The cast requires the exporter's context to be an Activity.
            PermissionHelper.requestPermissions((Activity) this.fragment.context, new StoragePermissionCallback(this.fragment), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
