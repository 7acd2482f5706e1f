/*
 * Lists the surfaces an ad tap can come from. Each value's toString returns its fixed label, which
 * AdClickHandler uses as the tap label in its logs.
 */
package com.bririnix.feed.sponsored.tap;

// all possible types of ad taps
public enum TapType {
        ROW_TAP("row_tap"),
        HON_CTA("hon_tap"),
        PROFILE_CTA("profile_cta_v2"),
        COMMENT_CTA("comment_cta"),
        COLLECTION_MAIN_MEDIA_TAP("main_media_tap"),
        COLLECTION_THUMBNAIL_TAP("thumbnail_tap"),
        COLLECTION_CTA_TAP("cta_tap");

    private String label;

    TapType(String label) {
            this.label = label;
        }

        @Override
        public final String toString() {
            return label;
        }
}
