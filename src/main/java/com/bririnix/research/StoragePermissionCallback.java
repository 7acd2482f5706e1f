/*
 * Handles the result of a write-external-storage permission request made for a
 * ResearchTraceExporter. When the permission is granted it passes the exporter to
 * ResearchTraceExporter.access$2100, and otherwise it logs that the permission is required.
 */
package com.bririnix.research;

import android.Manifest;

import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;

import java.util.Map;

public final class StoragePermissionCallback implements PermissionCallback {

    final ResearchTraceExporter exporter;

    public StoragePermissionCallback(ResearchTraceExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> permissions) {
        // A missing entry gives null, which takes the not-granted branch.
        PermissionStatus permissionState = permissions.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState == PermissionStatus.GRANTED) {
            ResearchTraceExporter.access$2100(this.exporter);
        } else {
            com.facebook.c.a.a.b(ResearchTraceExporter.TAG, "Must grant permission to store txt file");
        }
    }
}
