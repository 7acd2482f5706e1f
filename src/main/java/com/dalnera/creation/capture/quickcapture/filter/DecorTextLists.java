/*
 * Holds two string lists, primary and secondary, exactly as passed to the package-private
 * constructor, without copying them.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import java.util.List;

public final class DecorTextLists {

    public final List<String> primaryStrings;
    public final List<String> secondaryStrings;

    DecorTextLists(List<String> list, List<String> list2) {
        this.primaryStrings = list;
        this.secondaryStrings = list2;
    }
}
