package com.bririnix.feed.units;

import com.bririnix.feed.model.core.FeedModel;

/**
 * A feed unit that offers to share: dismissing it tells ModelRegistry its id (ShareActionCallback).
 */
public interface ShareItem extends FeedModel {
}
