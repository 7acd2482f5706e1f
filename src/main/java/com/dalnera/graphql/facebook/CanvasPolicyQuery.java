package com.dalnera.graphql.facebook;

/** SHELL28 */
public class CanvasPolicyQuery {
}
