/*
 * Call-to-action kinds for sponsored content, each carrying the lowercase label that toString
 * returns; fromSponsoredAction maps tap types onto them.
 */
package com.bririnix.sponsored;

import com.bririnix.feed.sponsored.tap.TapType;

public enum CtaType {
    UNKNOWN("unknown"),
    DEEP_LINK("deep_link"),
    DIRECT_LINK("direct_link"),
    ROW_CTA("row_cta"),
    PROFILE_CTA("profile_cta"),
    COMMENT_CTA("comment_cta"),
    CANVAS_CTA("canvas_cta"),
    REEL_CTA("reel_cta"),
    PROFILE_LINK("profile_link"),
    /**
     * Its label is "wam_cta", which does not follow the constant name.
     */
    WATCH_AND_MORE_CTA("wam_cta"),
    BRANDED_CONTENT_ABOUT("branded_content_about"),
    BRANDED_CONTENT_VIOLATION_CTA("branded_content_violation_cta"),
    BRANDED_CONTENT_LEARN_MORE("branded_content_learn_more"),
    PBIA_HEADER("pbia_header"),
    FAMILY_BRIDGES_CTA("family_bridges_cta"),
    POLITICAL_AD_PAGE_HEADER("political_ad_page_header"),
    PRIVATE_DEVELOPER_OPTION("private_developer_option"),
    PRODUCT_CTA("product_cta"),
    REACT_NATIVE_OPEN_URL("react_native_open_url"),
    REEL_WEB_LINK_FROM_USER("reel_web_link_from_user"),
    SSI_RESOURCE_CONTENT("ssi_resource_content"),
    BROWSER_URL_EXTERNAL_HANDLER("browser_url_external_handler");

    /**
     * Only row, profile and comment taps have a match; any other tap type, null included, gives
     * UNKNOWN. Example: TapType.ROW_TAP gives ROW_CTA, whose toString is "row_cta".
     */
    public static CtaType fromSponsoredAction(TapType tapType) {
        if (tapType == TapType.ROW_TAP) {
            return ROW_CTA;
        }
        if (tapType == TapType.PROFILE_CTA) {
            return PROFILE_CTA;
        }
        return tapType == TapType.COMMENT_CTA ? COMMENT_CTA : UNKNOWN;
    }

    private String label;

    private CtaType(String label) {
        this.label = label;
    }

    /**
     * Returns the label rather than the constant name, so string conversion yields values such as
     * "deep_link".
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
