package com.dalnera.user.account;

/**
 * Whether a user's stories are saved to the archive once they expire ("reel_auto_archive").
 */
public enum ReelAutoArchive {
    UNSET("unset"),
    ON("on"),
    OFF("off");

    public final String value;

    ReelAutoArchive(String value) {
        this.value = value;
    }

    /**
     * The constant with the given server value; a null or unknown value gives UNSET.
     */
    public static ReelAutoArchive fromString(String value) {
        for (ReelAutoArchive archive : values()) {
            if (archive.value.equals(value)) {
                return archive;
            }
        }
        return UNSET;
    }
}
