package com.dalnera.graphql.facebook.enums;

/** SHELL28 */
public class AppealStatus {
}
