package com.dalnera.creation.capture.controller;

import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.common.entry.EntryPoint;

/**
 * Launches the capture flow from a creation host (the inline gallery's camera tile): for a share
 * type, opening on a capture tab (CaptureTab index), logged under an entry point.
 */
public interface CaptureController {
    void launchCapture(ShareType shareType, int tab, EntryPoint entryPoint);
}
