package com.dalnera.business.insights;

/**
 * The two levels of business categories that the category step loads: the top-level ones, and
 * those under a chosen top-level category.
 */
final class CategoryConstants {
    static final int SUPER_CATEGORY = 0;
    static final int SUB_CATEGORY = 1;

    private CategoryConstants() {
    }
}
