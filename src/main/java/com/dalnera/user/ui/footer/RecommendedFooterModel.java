package com.dalnera.user.ui.footer;

/**
 * The "see all suggestions" footer row under a list's suggested users, in its style.
 */
public final class RecommendedFooterModel {
    public final FooterStyle style;

    public RecommendedFooterModel(FooterStyle style) {
        this.style = style;
    }
}
