package com.bririnix.reels.api.model;

/**
 * One story item the viewer showed, which the story survey asks about once the viewer closes:
 * the reel and the item in it. Two targets are the same when both ids match.
 */
public final class ReelSurveyTarget {
    public final String reelId;
    public final String itemId;

    public ReelSurveyTarget(String reelId, String itemId) {
        this.reelId = reelId;
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ReelSurveyTarget)) {
            return false;
        }
        ReelSurveyTarget target = (ReelSurveyTarget) other;
        return String.valueOf(reelId).equals(String.valueOf(target.reelId))
                && String.valueOf(itemId).equals(String.valueOf(target.itemId));
    }

    @Override
    public int hashCode() {
        return 31 * String.valueOf(reelId).hashCode() + String.valueOf(itemId).hashCode();
    }
}
