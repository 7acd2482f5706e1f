package com.dalnera.model.ads;

/** Shell. */
public class AdAction {
}
