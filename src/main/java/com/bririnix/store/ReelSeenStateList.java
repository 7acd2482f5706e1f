/*
 * Mutable holder of reel seen items, starting as an empty list rather than null.
 */
package com.bririnix.store;

import java.util.ArrayList;
import java.util.List;

public final class ReelSeenStateList {
    public List<ReelSeenItem> items = new ArrayList<>();
}
