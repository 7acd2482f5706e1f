/*
 * Reads a promoted post from a Jackson stream, positioned on the value's first token, into a
 * PromotionNode. parseFromJson walks the top-level fields and hands a "boosted_component" object
 * to parseComponent, which fills the status, text, click insights, link and appeal state, each
 * from its own nested object or scalar. Unknown fields and unread nested values are skipped with
 * skipChildren, so each loop ends on its own object's closing brace. The nested types expose
 * read-only getters and are written only by these parsers. boostStatus also serves
 * MediaPromotionInfo.
 */
package com.dalnera.graphql.facebook;

import com.dalnera.graphql.facebook.enums.AppealStatus;
import com.dalnera.graphql.facebook.enums.BoostedPostStatus;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A promoted post as the insights screens read it: its boosted component (status, the server's
 * text for an active one, its click insights, its link and the state of an appeal).
 */
public final class PromotionNode {
    /** The promotion's results. */
    public static final class Insights {
        public int clicks;
    }

    /** A promotion's link. */
    public static final class Link {
        private String url;

        public String getUrl() {
            return this.url;
        }
    }

    /** Where the promotion's page is. */
    public static final class LinkInfo {
        private Link link;

        public Link getLink() {
            return this.link;
        }
    }

    /** The boosted part of a promotion. */
    public static final class BoostedComponent {
        /**
         * These fields are private but written directly by PromotionNode's static parsers, which
         * Java allows within the enclosing class. Outside code only reads them through the
         * getters.
         */
        private BoostedPostStatus status;
        private String activeStatusText;
        private Insights insights;
        private LinkInfo linkInfo;
        private AppealStatus appealStatus;

        public BoostedPostStatus getStatus() {
            return this.status;
        }

        public String getActiveStatusText() {
            return this.activeStatusText;
        }

        public Insights getInsights() {
            return this.insights;
        }

        public LinkInfo getLinkInfo() {
            return this.linkInfo;
        }

        public AppealStatus getAppealStatus() {
            return this.appealStatus;
        }
    }

    private BoostedComponent boostedComponent;
    /** The promoted post's media id. */
    public String mediaId;

    public BoostedComponent getBoostedComponent() {
        return this.boostedComponent;
    }

    /** The status of the given name; null for a name this app does not know. */
    static BoostedPostStatus boostStatus(String value) {
        // This is an exact, case-sensitive match on each constant's name: "PAUSED" gives PAUSED,
        // while "paused" or a null value gives null, since equals never matches null.
        for (BoostedPostStatus status : BoostedPostStatus.values()) {
            if (status.name().equals(value)) {
                return status;
            }
        }
        return null;
    }

    public static PromotionNode parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PromotionNode node = new PromotionNode();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // Only an object builds a component. A null or scalar boosted_component leaves it
            // null, and skipChildren below passes over it.
            if ("boosted_component".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                node.boostedComponent = parseComponent(parser);
            } else if ("media_id".equals(field)) {
                node.mediaId = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return node;
    }

    private static BoostedComponent parseComponent(JsonParser parser) throws IOException {
        BoostedComponent component = new BoostedComponent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // The value's token is kept so the branches can check for an object. A non-object
            // insights or link_info falls through every branch and is skipped.
            JsonToken token = parser.nextToken();
            if ("status".equals(field)) {
                component.status = boostStatus(parser.getValueAsString());
            } else if ("active_status_text".equals(field)) {
                component.activeStatusText = parser.getValueAsString();
            } else if ("appeal_status".equals(field)) {
                component.appealStatus = AppealStatus.fromValue(parser.getValueAsString());
            } else if ("insights".equals(field) && token == JsonToken.START_OBJECT) {
                component.insights = new Insights();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("clicks".equals(name)) {
                        // clicks stays 0 when absent or not convertible to an int.
                        component.insights.clicks = parser.getValueAsInt();
                    }
                    parser.skipChildren();
                }
            } else if ("link_info".equals(field) && token == JsonToken.START_OBJECT) {
                component.linkInfo = new LinkInfo();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    // A Link exists only if link_info holds a "url" key. Otherwise getLinkInfo()
                    // returns a LinkInfo whose getLink() is null.
                    if ("url".equals(name)) {
                        component.linkInfo.link = new Link();
                        component.linkInfo.link.url = parser.getValueAsString();
                    }
                    parser.skipChildren();
                }
            }
            // Skips any nested value no branch read. After the insights or link_info loops the
            // parser is on their END_OBJECT, so this does nothing there, and the loop ends on the
            // component's own closing brace.
            parser.skipChildren();
        }
        return component;
    }
}
