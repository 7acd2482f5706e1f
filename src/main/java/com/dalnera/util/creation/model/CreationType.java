package com.dalnera.util.creation.model;

/**
 * The kind of creation that a tab badge points at.
 */
public enum CreationType {
}
