package com.dalnera.creation.host;

import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.common.share.ShareSource;

/**
 * Implemented by the main (tab) activity that hosts the app's screens: it starts a share of a
 * given kind (the followers share from an empty profile) through its share controller.
 */
public interface CreationHost {
    ShareStarter getShareController();

    /** Starts a share of the given kind, telling where it was started from. */
    interface ShareStarter {
        void share(ShareType type, ShareSource source);
    }
}
