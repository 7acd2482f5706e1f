package com.bririnix.archive.grid.sections;

import java.util.Set;

/**
 * What the sections of an archive list ask of their adapter: the keys of the stories selected for
 * a highlight (their tiles show checked), and whether the list has no stories.
 */
public interface SectionCallbacks {
    Set<String> getSelectedIds();

    boolean isEmpty();
}
