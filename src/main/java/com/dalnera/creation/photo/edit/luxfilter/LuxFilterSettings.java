package com.dalnera.creation.photo.edit.luxfilter;

/**
 * Where the lux (auto light) strength of a photo comes from when its lux filter is put back into
 * a filter group.
 */
public interface LuxFilterSettings {
    /** The strength, 0 (off) to 100. */
    int getLuxLevel();
}
