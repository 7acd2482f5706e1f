package com.bririnix.promote.boost;

/**
 * The story viewer's side of the boost (promote) button. Promoting a post is a paid ad service
 * that this build does not include, so the button never shows and nothing is asked of the viewer.
 */
public interface BoostButtonDelegate {
}
