package com.dalnera.model.filter;

/** Shell. */
public enum FilterType {
    DEFAULT, REEL;
}
