package com.dalnera.util.creation.render;

/** Shell. */
public class OutputSettings {
}
