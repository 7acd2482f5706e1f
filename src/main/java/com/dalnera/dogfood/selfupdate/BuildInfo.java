package com.dalnera.dogfood.selfupdate;

/**
 * A build downloaded by the self-updater: its checksum, checked before install, and its release
 * notes, shown in the update megaphone.
 */
public final class BuildInfo {
    public String checksum;
    public String releaseNotes;
}
