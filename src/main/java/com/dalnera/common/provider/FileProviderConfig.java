package com.dalnera.common.provider;

/**
 * The app's one FileProvider (declared in the manifest; res/xml/self_update_paths.xml lists the
 * folders it shares): files are handed to other apps under this authority.
 */
public final class FileProviderConfig {
    public static final String authority = "com.bririnix.android.selfupdate";

    private FileProviderConfig() {
    }
}
