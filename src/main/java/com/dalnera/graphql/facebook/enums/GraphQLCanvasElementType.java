package com.dalnera.graphql.facebook.enums;

/**
 * The kind of an element of a canvas (an ad's full-screen page).
 */
public enum GraphQLCanvasElementType {
    RICH_TEXT,
    PHOTO
}
