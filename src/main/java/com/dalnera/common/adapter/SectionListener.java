package com.dalnera.common.adapter;

/**
 * Told when the display mode of a sectioned list changes (for example grid or list).
 */
public interface SectionListener {
    void onModeChanged(int mode);
}
