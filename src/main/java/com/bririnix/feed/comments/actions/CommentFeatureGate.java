/*
 * Returns true unless the argument is true and the adThreadedCommentsEnabled experiment peeks
 * false.
 */
package com.bririnix.feed.comments.actions;

import com.dalnera.experiments.AccessExperiments;

public final class CommentFeatureGate {

    public static boolean isAllowed(boolean isAdMedia) {
        if (!isAdMedia || AccessExperiments.adThreadedCommentsEnabled.peek().booleanValue()) {
            return true;
        }
        return false;
    }
}
