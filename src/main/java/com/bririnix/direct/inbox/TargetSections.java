/*
 * Immutable holder of four lists of DirectMessage targets: recent, favorite, suggested and other.
 * The constructor takes recent first, which differs from the order the fields are declared in.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;

import java.util.List;

final class TargetSections {
    public final List<DirectMessage> favoriteTargets;
    public final List<DirectMessage> recentTargets;
    public final List<DirectMessage> suggestedTargets;
    public final List<DirectMessage> otherTargets;

    TargetSections(List<DirectMessage> recentTargets, List<DirectMessage> favoriteTargets, List<DirectMessage> suggestedTargets, List<DirectMessage> otherTargets) {
        this.recentTargets = recentTargets;
        this.favoriteTargets = favoriteTargets;
        this.suggestedTargets = suggestedTargets;
        this.otherTargets = otherTargets;
    }
}
