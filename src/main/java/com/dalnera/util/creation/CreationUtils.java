package com.dalnera.util.creation;

/** Shell. */
public class CreationUtils {
}
