package com.dalnera.model.sticker;

/** Shell. */
public class Sticker {
}
