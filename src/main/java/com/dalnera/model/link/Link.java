package com.dalnera.model.link;

/** Shell. */
public class Link {
}
