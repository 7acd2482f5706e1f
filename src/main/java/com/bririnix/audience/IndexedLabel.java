/*
 * An immutable pairing of a position with its label text.
 */
package com.bririnix.audience;

public final class IndexedLabel {

    public final int position;

    public final String label;

    public IndexedLabel(int position, String label) {

        this.position = position;
        this.label = label;
    }
}
