package com.dalnera.creation.d;

import android.net.Uri;

import java.io.File;

/**
 * One file for the camera's asset downloader to fetch: its asset type, source url, asset name,
 * the target file (set with a(File)), an optional MD5 checksum the download must match, and the
 * listener told once this file alone has arrived (j).
 */
public class h {
    public final int assetType;
    public final Uri uri;
    public final String name;
    public final int flags;
    public File file;
    public String checksum;
    public d j;

    public h(int assetType, Uri uri, String name, int flags) {
        this.assetType = assetType;
        this.uri = uri;
        this.name = name;
        this.flags = flags;
    }

    /** Sets the file the download is written to. */
    public void a(File target) {
        this.file = target;
    }
}
