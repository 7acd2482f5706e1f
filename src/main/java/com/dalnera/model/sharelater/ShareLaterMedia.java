package com.dalnera.model.sharelater;

/** Shell. */
public class ShareLaterMedia {
}
