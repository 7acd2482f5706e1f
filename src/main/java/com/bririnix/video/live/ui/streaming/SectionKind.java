package com.bririnix.video.live.ui.streaming;

/**
 * The sections of the live-with invite list that a recipient row belongs to. A row's item keeps
 * its section, and the adapter remembers the section of the last tapped row, so an invite sent
 * from the requests section is logged as such.
 */
final class SectionKind {
    static final int REQUESTS = 0;
    static final int VIEWERS = 1;
    static final int SUGGESTED = 2;

    private SectionKind() {
    }
}
