package com.dalnera.business.ui;

/**
 * Told when a header row (see {@link BusinessHeaderAdapter}) is tapped.
 */
public interface BusinessHeaderDelegate {
    void onHeaderClicked(BusinessHeaderModel model);
}
