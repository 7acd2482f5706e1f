package com.dalnera.common.adapter;

/**
 * Told the loading status that a sectioned list shows (0 when it is not loading).
 */
public interface SectionStatusListener {
    void setStatus(int status);
}
